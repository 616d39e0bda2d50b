package daw.systems.mb2b.databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps both the root layout and the toolbar as final fields, each set once at construction.
 */
public final class ActivityLoginBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final Toolbar toolbar;

    public ActivityLoginBinding(
            final ConstraintLayout rootLayout,
            final Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }
}
