/*
 * Builds a binding over a NestedScrollView root; bind finds the recycler and then the confirm
 * button, stops at the first one absent, and names its id in a NullPointerException.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daw.systems.mb2b.R;

/**
 * Binding of dialog_multiple_products_ean: the products that share one scanned EAN, and a confirm button.
 */
public final class DialogMultipleProductsEanBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * bind only locates this list; no adapter is set on it here.
     */
    @NonNull
    public final RecyclerView productsRecycler;

    @NonNull
    public final Button confirmButton;

    /**
     * Private constructor; instances come only from bind, after both lookups succeed.
     */
    private DialogMultipleProductsEanBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView productsRecycler, @NonNull Button confirmButton) {
        this.rootView = rootView;
        this.productsRecycler = productsRecycler;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMultipleProductsEanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMultipleProductsEanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the scroll root itself, which bind then casts
        // to NestedScrollView.
        View root = inflater.inflate(R.layout.dialog_multiple_products_ean, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMultipleProductsEanBinding bind(@NonNull View rootView) {
        int id;
        // The recycler is checked first, so when both views are missing the error names the
        // recycler's id.
        missingId: {
            id = R.id.products_recycler;
            RecyclerView productsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (productsRecycler == null) {
                break missingId;
            }
            id = R.id.confirm_button;
            // Button is the declared type; a MaterialButton in the layout also passes, since it
            // extends Button.
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            return new DialogMultipleProductsEanBinding((NestedScrollView) rootView, productsRecycler, confirmButton);
        }
        // getResourceName gives the full resource name of the id that failed, used as the message
        // suffix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
