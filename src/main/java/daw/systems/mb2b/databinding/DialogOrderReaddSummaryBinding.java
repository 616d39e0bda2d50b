/*
 * Holds typed references to the views of the dialog_order_readd_summary layout: a LinearLayout
 * root, two title/value text pairs, a details title, the products RecyclerView and a confirm
 * button. inflate creates the layout and passes its root to bind. bind looks up each view by id
 * and builds the binding, or throws naming the first id it could not find.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daw.systems.mb2b.R;

/**
 * Binding of dialog_order_readd_summary: the summary of an order added again to the cart.
 */
public final class DialogOrderReaddSummaryBinding implements ViewBinding {
    /**
     * Returned by getRoot. The layout's top view must be a LinearLayout for the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The first title/value pair. cartEditTitle and cartEditValue form the second.
     */
    @NonNull
    public final TextView cartSuccessTitle;

    @NonNull
    public final TextView cartSuccessValue;

    @NonNull
    public final TextView cartEditTitle;

    @NonNull
    public final TextView cartEditValue;

    @NonNull
    public final TextView detailsTitle;

    @NonNull
    public final RecyclerView productsRecycler;

    @NonNull
    public final Button confirmButton;

    /**
     * Private, so an instance comes only from bind, after every view was found.
     */
    private DialogOrderReaddSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView cartSuccessTitle, @NonNull TextView cartSuccessValue, @NonNull TextView cartEditTitle, @NonNull TextView cartEditValue, @NonNull TextView detailsTitle, @NonNull RecyclerView productsRecycler, @NonNull Button confirmButton) {
        this.rootView = rootView;
        this.cartSuccessTitle = cartSuccessTitle;
        this.cartSuccessValue = cartSuccessValue;
        this.cartEditTitle = cartEditTitle;
        this.cartEditValue = cartEditValue;
        this.detailsTitle = detailsTitle;
        this.productsRecycler = productsRecycler;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOrderReaddSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout parameters from the XML have no parent to apply
        // to, and the caller adds the root to its container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOrderReaddSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false always gives bind the layout root itself. The parent, when
        // given, only supplies layout parameters, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_order_readd_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOrderReaddSummaryBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the missing view.
        int id;
        // Every lookup breaks out on null. Only when all seven views are found does the block
        // return a binding.
        missingId: {
            id = R.id.cart_success_title;
            // The assignment casts the found view to TextView, so a view of another type under
            // this id throws ClassCastException instead of breaking out.
            TextView cartSuccessTitle = ViewBindings.findChildViewById(rootView, id);
            if (cartSuccessTitle == null) {
                break missingId;
            }
            id = R.id.cart_success_value;
            TextView cartSuccessValue = ViewBindings.findChildViewById(rootView, id);
            if (cartSuccessValue == null) {
                break missingId;
            }
            id = R.id.cart_edit_title;
            TextView cartEditTitle = ViewBindings.findChildViewById(rootView, id);
            if (cartEditTitle == null) {
                break missingId;
            }
            id = R.id.cart_edit_value;
            TextView cartEditValue = ViewBindings.findChildViewById(rootView, id);
            if (cartEditValue == null) {
                break missingId;
            }
            id = R.id.details_title;
            TextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
            if (detailsTitle == null) {
                break missingId;
            }
            id = R.id.products_recycler;
            RecyclerView productsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (productsRecycler == null) {
                break missingId;
            }
            id = R.id.confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new DialogOrderReaddSummaryBinding((LinearLayout) rootView, cartSuccessTitle, cartSuccessValue, cartEditTitle, cartEditValue, detailsTitle, productsRecycler, confirmButton);
        }
        // getResourceName gives the full "package:id/name" form of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
