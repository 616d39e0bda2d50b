/*
 * Creates the shop activity binding: inflate delegates to bind, which requires a bottom navigation
 * child and a CoordinatorLayout root before building the holder.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import daw.systems.mb2b.R;

/**
 * Binding of activity_shop: the CoordinatorLayout root and the bottom navigation view.
 */
public final class ActivityShopBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Set once in the constructor; the public constructor does not check it for null, unlike bind.
     */
    public final BottomNavigationView bottomNavigation;

    /**
     * Callers using this constructor directly skip the lookup checks that bind performs.
     */
    public ActivityShopBinding(
            final CoordinatorLayout rootLayout,
            final BottomNavigationView bottomNavigation
    ) {
        this.rootView = rootLayout;
        this.bottomNavigation = bottomNavigation;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true, so inflate returns the layout's
        // own root; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_shop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShopBinding bind(@NonNull View rootView) {
        int id;
        // Single-id form of the labelled-block pattern: break jumps past the return to the error
        // below.
        missingId: {
            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }
            // ClassCastException if the root is another layout type.
            return new ActivityShopBinding((CoordinatorLayout) rootView, bottomNavigation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
