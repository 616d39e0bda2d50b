package daw.systems.mb2b.databinding;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Keeps only the flexbox and the progress indicator. The root scroll view and the two text views
 * are accepted but not stored.
 */
public final class DialogOrdersFiltersBinding implements ViewBinding {

    public final FlexboxLayout filterFlexbox;

    public final CircularProgressIndicator progressIndicator;

    /**
     * The two TextView parameters share a type, so their order at call sites must match the
     * layout.
     */
    public DialogOrdersFiltersBinding(
        final NestedScrollView ordersFilteringRoot,
        final TextView filterSearchTextLayout,
        final TextView filterUserTextLayout,
        final FlexboxLayout filterFlexbox,
        final CircularProgressIndicator progressIndicator
    ) {
        this.filterFlexbox = filterFlexbox;
        this.progressIndicator = progressIndicator;
    }
}
