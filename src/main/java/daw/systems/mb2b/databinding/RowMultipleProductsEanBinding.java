/*
 * Binds one product row from a scanned-EAN result list to fourteen views: two images, name, price
 * and unit texts, labelled detail texts, an unavailable notice, two cart indicators and an
 * add-to-cart button. Callers get a binding through an inflate overload or bind. bind checks every
 * id in declaration order and throws with the first missing id's resource name, so a returned
 * binding never holds a null view. The root must be a LinearLayout, and all fields are fixed for
 * the life of that row's view tree.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daw.systems.mb2b.R;

/**
 * Binding of row_multiple_products_ean: one product found by a scanned EAN.
 */
public final class RowMultipleProductsEanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * productImage and productThumbnail are two separate required ImageViews, bound from ids
     * product_image and product_thumbnail.
     */
    @NonNull
    public final ImageView productImage;

    @NonNull
    public final ImageView productThumbnail;

    /**
     * productName and productNameText are distinct views with ids product_name and
     * product_name_text, and both are required. The same holds for productPrice and
     * productPriceText.
     */
    @NonNull
    public final TextView productName;

    @NonNull
    public final TextView productPrice;

    @NonNull
    public final TextView productUnit;

    @NonNull
    public final TextView productNameText;

    @NonNull
    public final TextView productEanText;

    @NonNull
    public final TextView productStockText;

    @NonNull
    public final TextView productCodeText;

    @NonNull
    public final TextView productPriceText;

    /**
     * Required even when unused by a row, because bind fails if the id is absent from the layout.
     */
    @NonNull
    public final TextView unavailableText;

    /**
     * cartIndicator and inCartIndicator come from different ids, cart_indicator and
     * in_cart_indicator, and both must exist.
     */
    @NonNull
    public final ImageView cartIndicator;

    @NonNull
    public final ImageView inCartIndicator;

    @NonNull
    public final Button addToCartButton;

    /**
     * Private; bind is the only caller, and it passes only views that were found.
     */
    private RowMultipleProductsEanBinding(@NonNull LinearLayout rootView, @NonNull ImageView productImage, @NonNull ImageView productThumbnail, @NonNull TextView productName, @NonNull TextView productPrice, @NonNull TextView productUnit, @NonNull TextView productNameText, @NonNull TextView productEanText, @NonNull TextView productStockText, @NonNull TextView productCodeText, @NonNull TextView productPriceText, @NonNull TextView unavailableText, @NonNull ImageView cartIndicator, @NonNull ImageView inCartIndicator, @NonNull Button addToCartButton) {
        this.rootView = rootView;
        this.productImage = productImage;
        this.productThumbnail = productThumbnail;
        this.productName = productName;
        this.productPrice = productPrice;
        this.productUnit = productUnit;
        this.productNameText = productNameText;
        this.productEanText = productEanText;
        this.productStockText = productStockText;
        this.productCodeText = productCodeText;
        this.productPriceText = productPriceText;
        this.unavailableText = unavailableText;
        this.cartIndicator = cartIndicator;
        this.inCartIndicator = inCartIndicator;
        this.addToCartButton = addToCartButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowMultipleProductsEanBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the inflated row has no parent-derived layout parameters and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowMultipleProductsEanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with false because inflate(..., true) returns the parent, and bind must receive
        // the row's own LinearLayout root. It attaches by hand afterwards when requested.
        View root = inflater.inflate(R.layout.row_multiple_products_ean, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowMultipleProductsEanBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block shared by all fourteen checks. Any break lands on the exception with id
        // naming the view that was not found, and earlier ids take precedence when several are
        // missing.
        missingId: {
            // Lookups search the root's children and their subtrees, never the root view itself.
            id = R.id.product_image;
            ImageView productImage = ViewBindings.findChildViewById(rootView, id);
            if (productImage == null) {
                break missingId;
            }
            id = R.id.product_thumbnail;
            ImageView productThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (productThumbnail == null) {
                break missingId;
            }
            id = R.id.product_name;
            TextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }
            id = R.id.product_price;
            TextView productPrice = ViewBindings.findChildViewById(rootView, id);
            if (productPrice == null) {
                break missingId;
            }
            id = R.id.product_unit;
            TextView productUnit = ViewBindings.findChildViewById(rootView, id);
            if (productUnit == null) {
                break missingId;
            }
            id = R.id.product_name_text;
            TextView productNameText = ViewBindings.findChildViewById(rootView, id);
            if (productNameText == null) {
                break missingId;
            }
            id = R.id.product_ean_text;
            TextView productEanText = ViewBindings.findChildViewById(rootView, id);
            if (productEanText == null) {
                break missingId;
            }
            id = R.id.product_stock_text;
            TextView productStockText = ViewBindings.findChildViewById(rootView, id);
            if (productStockText == null) {
                break missingId;
            }
            id = R.id.product_code_text;
            TextView productCodeText = ViewBindings.findChildViewById(rootView, id);
            if (productCodeText == null) {
                break missingId;
            }
            id = R.id.product_price_text;
            TextView productPriceText = ViewBindings.findChildViewById(rootView, id);
            if (productPriceText == null) {
                break missingId;
            }
            id = R.id.unavailable_text;
            TextView unavailableText = ViewBindings.findChildViewById(rootView, id);
            if (unavailableText == null) {
                break missingId;
            }
            id = R.id.cart_indicator;
            ImageView cartIndicator = ViewBindings.findChildViewById(rootView, id);
            if (cartIndicator == null) {
                break missingId;
            }
            // in_cart_indicator is checked only after cart_indicator, so a layout missing both
            // reports cart_indicator.
            id = R.id.in_cart_indicator;
            ImageView inCartIndicator = ViewBindings.findChildViewById(rootView, id);
            if (inCartIndicator == null) {
                break missingId;
            }
            // The last check: once add_to_cart_button is found, every required view is present.
            id = R.id.add_to_cart_button;
            Button addToCartButton = ViewBindings.findChildViewById(rootView, id);
            if (addToCartButton == null) {
                break missingId;
            }
            // The cast requires the row root to be a LinearLayout and throws ClassCastException
            // otherwise.
            return new RowMultipleProductsEanBinding((LinearLayout) rootView, productImage, productThumbnail, productName, productPrice, productUnit, productNameText, productEanText, productStockText, productCodeText, productPriceText, unavailableText, cartIndicator, inCartIndicator, addToCartButton);
        }
        // Runs only after a break. getResourceName renders the failing id as package:type/entry
        // for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
