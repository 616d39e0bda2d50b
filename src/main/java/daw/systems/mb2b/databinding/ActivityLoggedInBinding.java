package daw.systems.mb2b.databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the toolbar. The root layout argument is not kept in a field.
 */
public final class ActivityLoggedInBinding implements ViewBinding {

    public final Toolbar toolbar;

    public ActivityLoggedInBinding(
            final ConstraintLayout rootLayout,
            final Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
