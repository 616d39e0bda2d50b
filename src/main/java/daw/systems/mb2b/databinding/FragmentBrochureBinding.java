package daw.systems.mb2b.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.victor.loading.rotate.RotateLoading;

/**
 * Two ConstraintLayout parameters come first and last: rootLayout first and contentLayout last.
 * Swapping them compiles but binds the wrong view. The pager between them is not kept.
 */
public final class FragmentBrochureBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final RotateLoading loadingIndicator;

    public final ConstraintLayout contentLayout;

    public FragmentBrochureBinding(
            final ConstraintLayout rootLayout,
            final ViewPager2 pager,
            final RotateLoading loadingIndicator,
            final ConstraintLayout contentLayout
    ) {
        this.rootLayout = rootLayout;
        this.loadingIndicator = loadingIndicator;
        this.contentLayout = contentLayout;
    }
}
