/*
 * Links a NestedScrollView-rooted layout to two buttons, a flexbox and a progress indicator. bind
 * looks them up in that order and builds the holder only when all four exist; otherwise the id of
 * the first gap ends up in a NullPointerException message.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import daw.systems.mb2b.R;

/**
 * View binding of layout dialog_orders_filters: its root and the views the code reads.
 */
public final class DialogOrdersFiltersBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Button apply;

    @NonNull
    public final Button cancel;

    /**
     * bind locates this FlexboxLayout but adds no children to it.
     */
    @NonNull
    public final FlexboxLayout filterFlexbox;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    /**
     * Private: bind is the only caller, so all four fields are checked before construction.
     */
    private DialogOrdersFiltersBinding(@NonNull NestedScrollView rootView, @NonNull Button apply, @NonNull Button cancel, @NonNull FlexboxLayout filterFlexbox, @NonNull CircularProgressIndicator progressIndicator) {
        this.rootView = rootView;
        this.apply = apply;
        this.cancel = cancel;
        this.filterFlexbox = filterFlexbox;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOrdersFiltersBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false: no layout params, nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOrdersFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only for layout params; attachToRoot false means
        // the inflated scroll view comes back, which bind needs to cast.
        View root = inflater.inflate(R.layout.dialog_orders_filters, parent, false);
        if (attachToParent) {
            // Called with a null parent and true, this line throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOrdersFiltersBinding bind(@NonNull View rootView) {
        int id;
        // Every break jumps to the error code after the block with id still holding the lookup
        // that failed, e.g. R.id.cancel when apply exists but cancel does not.
        missingId: {
            id = R.id.apply;
            Button apply = ViewBindings.findChildViewById(rootView, id);
            if (apply == null) {
                break missingId;
            }

            id = R.id.cancel;
            Button cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.filterFlexbox;
            FlexboxLayout filterFlexbox = ViewBindings.findChildViewById(rootView, id);
            if (filterFlexbox == null) {
                break missingId;
            }

            id = R.id.progressIndicator;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            // ClassCastException if the layout's top element is not a NestedScrollView.
            return new DialogOrdersFiltersBinding((NestedScrollView) rootView, apply, cancel, filterFlexbox, progressIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
