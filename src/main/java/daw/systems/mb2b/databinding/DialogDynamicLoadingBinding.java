package daw.systems.mb2b.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Both fields are final and set only here. The constructor accepts whatever references it is
 * given.
 */
public final class DialogDynamicLoadingBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final CircularProgressIndicator progressIndicator;

    public DialogDynamicLoadingBinding(
        final ConstraintLayout rootLayout,
        final CircularProgressIndicator progressIndicator
    ) {
        this.rootLayout = rootLayout;
        this.progressIndicator = progressIndicator;
    }
}
