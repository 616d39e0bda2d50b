/*
 * Turns the layout into typed view references. inflate always passes attachToRoot false, adds the
 * result to the parent itself when asked, and hands the inflated root to bind. bind looks up forty
 * ids in a fixed order inside a labelled block; the first null lookup breaks out with id still
 * holding that id, and the code after the block throws a NullPointerException naming it. Only when
 * every lookup succeeds does the private constructor run, so a binding from bind has all fields
 * set.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import daw.systems.mb2b.R;

/**
 * Binding of dialog_add_to_cart_v2: the add-to-cart / negotiation bottom sheet of CartDialogV2.
 */
public final class DialogAddToCartV2Binding implements ViewBinding {
    /**
     * Private; reached through getRoot, which returns it typed as LinearLayout so callers need no
     * cast.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is final and assigned once by the private constructor, so a binding never
     * changes which view it refers to.
     */
    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final ImageView productImage;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView basicUnit;

    @NonNull
    public final TextView eanValue;

    @NonNull
    public final TextView taxValue;

    /**
     * bind attaches no adapter or layout manager; it only finds the view.
     */
    @NonNull
    public final RecyclerView recyclerRowsAmount;

    /**
     * Container found by its own id; the pickers inside it are looked up separately, so each must
     * carry its own id too.
     */
    @NonNull
    public final LinearLayout numberPickersHolder;

    /**
     * Both quantity pickers are separate required fields; a layout with only one of them fails in
     * bind at the missing id.
     */
    @NonNull
    public final NumberPicker numberPickerSetQuantity;

    @NonNull
    public final NumberPicker numberPickerSetQuantity2;

    /**
     * Shares NumberPicker with the two quantity pickers, so a type check cannot catch an id mix-up
     * among these three; only their ids tell them apart.
     */
    @NonNull
    public final NumberPicker numberPickerSetUnit;

    /**
     * Required by bind just as numberPickersHolder is; a layout lacking either cannot be bound.
     */
    @NonNull
    public final LinearLayout keyboardPickerHolder;

    /**
     * A plain EditText; since the lookup assigns by type, a TextInputEditText here would also pass
     * because it extends EditText.
     */
    @NonNull
    public final EditText quantityEditText;

    /**
     * Any AutoCompleteTextView subclass in the layout satisfies this field; a plain TextView with
     * this id throws ClassCastException in bind.
     */
    @NonNull
    public final AutoCompleteTextView dropdownMenuSetUnit;

    @NonNull
    public final TextView dialogQuantityLabel;

    @NonNull
    public final TextView dialogConverterTitle;

    @NonNull
    public final TextView actualConversion;

    @NonNull
    public final TextView netTitle;

    /**
     * net and gross each have a negotiation twin; all four are separate TextViews and bind
     * requires each.
     */
    @NonNull
    public final TextView net;

    @NonNull
    public final TextView netNegotiation;

    @NonNull
    public final TextView netNegotiationTitle;

    @NonNull
    public final TextView gross;

    @NonNull
    public final TextView grossNegotiation;

    @NonNull
    public final TextView negotiationThresholdTitle;

    @NonNull
    public final TextView negotiationThreshold;

    /**
     * Required like the rest; bind makes no view optional, so even an error text must exist in
     * every configuration variant of the layout.
     */
    @NonNull
    public final TextView negotiationThresholdError;

    /**
     * The layout and its edit text are separate lookups; bind checks the layout first, so if both
     * are missing the error names the layout id.
     */
    @NonNull
    public final TextInputLayout negotiationPriceLayout;

    /**
     * A TextInputEditText found directly by id rather than through
     * negotiationPriceLayout.getEditText(), so it must carry its own id in the XML.
     */
    @NonNull
    public final TextInputEditText negotiationPrice;

    @NonNull
    public final TextInputLayout negotiationCommentLayout;

    @NonNull
    public final TextInputEditText negotiationComment;

    @NonNull
    public final TextInputLayout orderCommentLayout;

    @NonNull
    public final TextInputEditText orderComment;

    /**
     * Each of the three actions has two button fields; all six are required, and bind checks the
     * unsuffixed trio before the trio ending in 2.
     */
    @NonNull
    public final Button addToCartButton;

    @NonNull
    public final Button negotiateButton;

    @NonNull
    public final Button removeToCartButton;

    @NonNull
    public final Button addToCartButton2;

    @NonNull
    public final Button negotiateButton2;

    @NonNull
    public final Button removeToCartButton2;

    /**
     * Private, so bind is the only way to build one; the argument order must match the field list,
     * since several neighbours share a type and a swap would still compile.
     */
    private DialogAddToCartV2Binding(@NonNull LinearLayout rootView, @NonNull TextView dialogTitle, @NonNull ImageView productImage, @NonNull TextView name, @NonNull TextView description, @NonNull TextView price, @NonNull TextView basicUnit, @NonNull TextView eanValue, @NonNull TextView taxValue, @NonNull RecyclerView recyclerRowsAmount, @NonNull LinearLayout numberPickersHolder, @NonNull NumberPicker numberPickerSetQuantity, @NonNull NumberPicker numberPickerSetQuantity2, @NonNull NumberPicker numberPickerSetUnit, @NonNull LinearLayout keyboardPickerHolder, @NonNull EditText quantityEditText, @NonNull AutoCompleteTextView dropdownMenuSetUnit, @NonNull TextView dialogQuantityLabel, @NonNull TextView dialogConverterTitle, @NonNull TextView actualConversion, @NonNull TextView netTitle, @NonNull TextView net, @NonNull TextView netNegotiation, @NonNull TextView netNegotiationTitle, @NonNull TextView gross, @NonNull TextView grossNegotiation, @NonNull TextView negotiationThresholdTitle, @NonNull TextView negotiationThreshold, @NonNull TextView negotiationThresholdError, @NonNull TextInputLayout negotiationPriceLayout, @NonNull TextInputEditText negotiationPrice, @NonNull TextInputLayout negotiationCommentLayout, @NonNull TextInputEditText negotiationComment, @NonNull TextInputLayout orderCommentLayout, @NonNull TextInputEditText orderComment, @NonNull Button addToCartButton, @NonNull Button negotiateButton, @NonNull Button removeToCartButton, @NonNull Button addToCartButton2, @NonNull Button negotiateButton2, @NonNull Button removeToCartButton2) {
        this.rootView = rootView;
        this.dialogTitle = dialogTitle;
        this.productImage = productImage;
        this.name = name;
        this.description = description;
        this.price = price;
        this.basicUnit = basicUnit;
        this.eanValue = eanValue;
        this.taxValue = taxValue;
        this.recyclerRowsAmount = recyclerRowsAmount;
        this.numberPickersHolder = numberPickersHolder;
        this.numberPickerSetQuantity = numberPickerSetQuantity;
        this.numberPickerSetQuantity2 = numberPickerSetQuantity2;
        this.numberPickerSetUnit = numberPickerSetUnit;
        this.keyboardPickerHolder = keyboardPickerHolder;
        this.quantityEditText = quantityEditText;
        this.dropdownMenuSetUnit = dropdownMenuSetUnit;
        this.dialogQuantityLabel = dialogQuantityLabel;
        this.dialogConverterTitle = dialogConverterTitle;
        this.actualConversion = actualConversion;
        this.netTitle = netTitle;
        this.net = net;
        this.netNegotiation = netNegotiation;
        this.netNegotiationTitle = netNegotiationTitle;
        this.gross = gross;
        this.grossNegotiation = grossNegotiation;
        this.negotiationThresholdTitle = negotiationThresholdTitle;
        this.negotiationThreshold = negotiationThreshold;
        this.negotiationThresholdError = negotiationThresholdError;
        this.negotiationPriceLayout = negotiationPriceLayout;
        this.negotiationPrice = negotiationPrice;
        this.negotiationCommentLayout = negotiationCommentLayout;
        this.negotiationComment = negotiationComment;
        this.orderCommentLayout = orderCommentLayout;
        this.orderComment = orderComment;
        this.addToCartButton = addToCartButton;
        this.negotiateButton = negotiateButton;
        this.removeToCartButton = removeToCartButton;
        this.addToCartButton2 = addToCartButton2;
        this.negotiateButton2 = negotiateButton2;
        this.removeToCartButton2 = removeToCartButton2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Covariant return of the ViewBinding method, typed LinearLayout so callers can use its
        // layout methods without a cast.
        return rootView;
    }

    @NonNull
    public static DialogAddToCartV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent: no layout params from a container and nothing
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddToCartV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so this returns the inflated LinearLayout itself; with true the
        // inflater would return the parent instead, and bind would receive that.
        View root = inflater.inflate(R.layout.dialog_add_to_cart_v2, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here, before any
            // lookup.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddToCartV2Binding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the first missing
        // view.
        int id;
        missingId: {
            // Lookups run in a fixed order; a layout missing both dialog_title and price reports
            // dialog_title, because that check comes first.
            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }
            id = R.id.product_image;
            // Typed assignment: if the id exists but is not an ImageView, ClassCastException is
            // thrown here instead of the missing-id error.
            ImageView productImage = ViewBindings.findChildViewById(rootView, id);
            if (productImage == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }
            id = R.id.basic_unit;
            TextView basicUnit = ViewBindings.findChildViewById(rootView, id);
            if (basicUnit == null) {
                break missingId;
            }
            id = R.id.ean_value;
            TextView eanValue = ViewBindings.findChildViewById(rootView, id);
            if (eanValue == null) {
                break missingId;
            }
            id = R.id.tax_value;
            TextView taxValue = ViewBindings.findChildViewById(rootView, id);
            if (taxValue == null) {
                break missingId;
            }
            // Each lookup searches the whole tree under rootView, not only its direct children, so
            // nesting the list deeper in the XML still binds.
            id = R.id.recycler_rows_amount;
            RecyclerView recyclerRowsAmount = ViewBindings.findChildViewById(rootView, id);
            if (recyclerRowsAmount == null) {
                break missingId;
            }
            // Holder lookups come before the pickers they contain, so a missing holder is reported
            // even when its pickers exist elsewhere in the tree.
            id = R.id.number_pickers_holder;
            LinearLayout numberPickersHolder = ViewBindings.findChildViewById(rootView, id);
            if (numberPickersHolder == null) {
                break missingId;
            }
            id = R.id.number_picker_set_quantity;
            NumberPicker numberPickerSetQuantity = ViewBindings.findChildViewById(rootView, id);
            if (numberPickerSetQuantity == null) {
                break missingId;
            }
            // If the XML repeated one id, findViewById returns the first match in traversal order,
            // so the second view with that id would be unreachable through this binding.
            id = R.id.number_picker_set_quantity_2;
            NumberPicker numberPickerSetQuantity2 = ViewBindings.findChildViewById(rootView, id);
            if (numberPickerSetQuantity2 == null) {
                break missingId;
            }
            id = R.id.number_picker_set_unit;
            NumberPicker numberPickerSetUnit = ViewBindings.findChildViewById(rootView, id);
            if (numberPickerSetUnit == null) {
                break missingId;
            }
            id = R.id.keyboard_picker_holder;
            LinearLayout keyboardPickerHolder = ViewBindings.findChildViewById(rootView, id);
            if (keyboardPickerHolder == null) {
                break missingId;
            }
            id = R.id.quantity_edit_text;
            EditText quantityEditText = ViewBindings.findChildViewById(rootView, id);
            if (quantityEditText == null) {
                break missingId;
            }
            // findChildViewById is generic, so the AutoCompleteTextView type comes from this
            // declaration alone; no type check precedes the cast on assignment.
            id = R.id.dropdown_menu_set_unit;
            AutoCompleteTextView dropdownMenuSetUnit = ViewBindings.findChildViewById(rootView, id);
            if (dropdownMenuSetUnit == null) {
                break missingId;
            }
            id = R.id.dialog_quantity_label;
            TextView dialogQuantityLabel = ViewBindings.findChildViewById(rootView, id);
            if (dialogQuantityLabel == null) {
                break missingId;
            }
            id = R.id.dialog_converter_title;
            TextView dialogConverterTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogConverterTitle == null) {
                break missingId;
            }
            id = R.id.actual_conversion;
            TextView actualConversion = ViewBindings.findChildViewById(rootView, id);
            if (actualConversion == null) {
                break missingId;
            }
            id = R.id.net_title;
            TextView netTitle = ViewBindings.findChildViewById(rootView, id);
            if (netTitle == null) {
                break missingId;
            }
            // R.id values are shared across layouts; scoping the search to rootView is what keeps
            // a short id like net from matching views of other screens.
            id = R.id.net;
            TextView net = ViewBindings.findChildViewById(rootView, id);
            if (net == null) {
                break missingId;
            }
            id = R.id.net_negotiation;
            TextView netNegotiation = ViewBindings.findChildViewById(rootView, id);
            if (netNegotiation == null) {
                break missingId;
            }
            id = R.id.net_negotiation_title;
            TextView netNegotiationTitle = ViewBindings.findChildViewById(rootView, id);
            if (netNegotiationTitle == null) {
                break missingId;
            }
            id = R.id.gross;
            TextView gross = ViewBindings.findChildViewById(rootView, id);
            if (gross == null) {
                break missingId;
            }
            id = R.id.gross_negotiation;
            TextView grossNegotiation = ViewBindings.findChildViewById(rootView, id);
            if (grossNegotiation == null) {
                break missingId;
            }
            id = R.id.negotiation_threshold_title;
            TextView negotiationThresholdTitle = ViewBindings.findChildViewById(rootView, id);
            if (negotiationThresholdTitle == null) {
                break missingId;
            }
            id = R.id.negotiation_threshold;
            TextView negotiationThreshold = ViewBindings.findChildViewById(rootView, id);
            if (negotiationThreshold == null) {
                break missingId;
            }
            id = R.id.negotiation_threshold_error;
            TextView negotiationThresholdError = ViewBindings.findChildViewById(rootView, id);
            if (negotiationThresholdError == null) {
                break missingId;
            }
            id = R.id.negotiation_price_layout;
            TextInputLayout negotiationPriceLayout = ViewBindings.findChildViewById(rootView, id);
            if (negotiationPriceLayout == null) {
                break missingId;
            }
            // If the edit text sits inside its TextInputLayout, both lookups still succeed, since
            // findViewById descends into nested children.
            id = R.id.negotiation_price;
            TextInputEditText negotiationPrice = ViewBindings.findChildViewById(rootView, id);
            if (negotiationPrice == null) {
                break missingId;
            }
            id = R.id.negotiation_comment_layout;
            TextInputLayout negotiationCommentLayout = ViewBindings.findChildViewById(rootView, id);
            if (negotiationCommentLayout == null) {
                break missingId;
            }
            id = R.id.negotiation_comment;
            TextInputEditText negotiationComment = ViewBindings.findChildViewById(rootView, id);
            if (negotiationComment == null) {
                break missingId;
            }
            id = R.id.order_comment_layout;
            TextInputLayout orderCommentLayout = ViewBindings.findChildViewById(rootView, id);
            if (orderCommentLayout == null) {
                break missingId;
            }
            id = R.id.order_comment;
            TextInputEditText orderComment = ViewBindings.findChildViewById(rootView, id);
            if (orderComment == null) {
                break missingId;
            }
            // Buttons are checked last, so a layout that lacks several views reports a text field
            // before any button.
            id = R.id.add_to_cart_button;
            Button addToCartButton = ViewBindings.findChildViewById(rootView, id);
            if (addToCartButton == null) {
                break missingId;
            }
            id = R.id.negotiate_button;
            Button negotiateButton = ViewBindings.findChildViewById(rootView, id);
            if (negotiateButton == null) {
                break missingId;
            }
            id = R.id.remove_to_cart_button;
            Button removeToCartButton = ViewBindings.findChildViewById(rootView, id);
            if (removeToCartButton == null) {
                break missingId;
            }
            // The second action trio is looked up after the first; a layout with only the first
            // trio fails at add_to_cart_button_2.
            id = R.id.add_to_cart_button_2;
            Button addToCartButton2 = ViewBindings.findChildViewById(rootView, id);
            if (addToCartButton2 == null) {
                break missingId;
            }
            id = R.id.negotiate_button_2;
            Button negotiateButton2 = ViewBindings.findChildViewById(rootView, id);
            if (negotiateButton2 == null) {
                break missingId;
            }
            id = R.id.remove_to_cart_button_2;
            Button removeToCartButton2 = ViewBindings.findChildViewById(rootView, id);
            if (removeToCartButton2 == null) {
                break missingId;
            }
            // Reached only when all forty lookups succeeded; the root cast throws
            // ClassCastException if the layout's top element is not a LinearLayout.
            return new DialogAddToCartV2Binding((LinearLayout) rootView, dialogTitle, productImage, name, description, price, basicUnit, eanValue, taxValue, recyclerRowsAmount, numberPickersHolder, numberPickerSetQuantity, numberPickerSetQuantity2, numberPickerSetUnit, keyboardPickerHolder, quantityEditText, dropdownMenuSetUnit, dialogQuantityLabel, dialogConverterTitle, actualConversion, netTitle, net, netNegotiation, netNegotiationTitle, gross, grossNegotiation, negotiationThresholdTitle, negotiationThreshold, negotiationThresholdError, negotiationPriceLayout, negotiationPrice, negotiationCommentLayout, negotiationComment, orderCommentLayout, orderComment, addToCartButton, negotiateButton, removeToCartButton, addToCartButton2, negotiateButton2, removeToCartButton2);
        }
        // Only a break gets here; getResourceName turns the int id into its package:type/name form
        // for the message, and throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins a fixed prefix with that name, e.g. the prefix followed by the full
        // dialog_title resource name when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
