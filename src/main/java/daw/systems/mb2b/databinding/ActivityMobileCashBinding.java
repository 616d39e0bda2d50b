package daw.systems.mb2b.databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Only the toolbar is kept. The root layout argument is accepted but not stored.
 */
public final class ActivityMobileCashBinding implements ViewBinding {

    public final Toolbar toolbar;

    public ActivityMobileCashBinding(
            final ConstraintLayout rootLayout,
            final Toolbar toolbar
    ) {
        this.toolbar = toolbar;
    }
}
