package daw.systems.mb2b.databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Only the bottom navigation view is kept. The CoordinatorLayout root passed in is not stored.
 */
public final class ActivityShopBinding implements ViewBinding {

    public final BottomNavigationView bottomNavigation;

    public ActivityShopBinding(
            final CoordinatorLayout rootLayout,
            final BottomNavigationView bottomNavigation
    ) {
        this.bottomNavigation = bottomNavigation;
    }
}
