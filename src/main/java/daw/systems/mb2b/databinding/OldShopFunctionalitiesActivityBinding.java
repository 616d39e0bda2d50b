/*
 * Wraps an inflated old_shop_functionalities_activity layout so callers reach its FrameLayout
 * without searching by id. Both inflate overloads end in bind, which looks up the container and
 * fails fast with a NullPointerException naming the missing id, so a binding object never holds a
 * null view.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import daw.systems.mb2b.R;

/**
 * View binding of layout old_shop_functionalities_activity: the root and the one container the fragments go into.
 */
public final class OldShopFunctionalitiesActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout shopFrameLayout;

    private OldShopFunctionalitiesActivityBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout shopFrameLayout) {
        this.rootView = rootView;
        this.shopFrameLayout = shopFrameLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OldShopFunctionalitiesActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OldShopFunctionalitiesActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view by hand still lets parent supply layout
        // params; a true attachToParent needs a non-null parent, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.old_shop_functionalities_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OldShopFunctionalitiesActivityBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every failed lookup one exit; id still holds the last id tried,
        // so the message names the view that was missing.
        missingId: {
            id = R.id.shop_frame_layout;
            FrameLayout shopFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (shopFrameLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new OldShopFunctionalitiesActivityBinding((ConstraintLayout) rootView, shopFrameLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
