/*
 * Creates or wraps the logged-in activity's view tree: both inflate overloads end in bind, which
 * checks that the toolbar child exists and pairs it with the root cast to ConstraintLayout.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daw.systems.mb2b.R;

/**
 * Holds the root layout and the toolbar of activity_logged_in.
 */
public final class ActivityLoggedInBinding implements ViewBinding {

    private final ConstraintLayout rootLayout;

    public final Toolbar toolbar;

    public ActivityLoggedInBinding(
            final ConstraintLayout rootLayout,
            final Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityLoggedInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoggedInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params and attachToRoot stays false, so the
        // inflater returns the inflated root rather than the parent, and bind gets the view it
        // expects.
        View root = inflater.inflate(R.layout.activity_logged_in, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoggedInBinding bind(@NonNull View rootView) {
        int id = R.id.toolbar;
        // Searches only below rootView, so the root's own id is never matched.
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            // The error names the missing id by its full resource name rather than the raw
            // integer.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // ClassCastException here if the layout's root is not a ConstraintLayout.
        return new ActivityLoggedInBinding((ConstraintLayout) rootView, toolbar);
    }
}
