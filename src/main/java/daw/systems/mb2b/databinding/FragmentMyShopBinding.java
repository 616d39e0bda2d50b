/*
 * Builds a typed holder for the fragment_my_shop layout: its LinearLayout root and seventeen child
 * views as final fields. The inflate overloads create the view tree from the layout resource and
 * hand it to bind. bind searches all seventeen ids in declaration order and calls the private
 * constructor only when every one is found. A tree from elsewhere can go straight to bind under
 * the same checks. Any absent id stops binding with a NullPointerException naming it, so no field
 * on a built instance is ever null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daw.systems.mb2b.R;

/**
 * Binding of fragment_my_shop: the contractor's details, delivery days and balance (MyShopFragment).
 */
public final class FragmentMyShopBinding implements ViewBinding {
    /**
     * Returned by getRoot as the concrete LinearLayout type. bind obtains it by casting its
     * argument, which throws ClassCastException if the layout's root element is not a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView shopNameText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final TextView uicText;

    @NonNull
    public final TextView vatText;

    @NonNull
    public final TextView fileRegisterNumberText;

    /**
     * This is the only child here not typed as TextView. The view found at R.id.button must be a
     * Button or a subclass, or the assignment in bind fails.
     */
    @NonNull
    public final Button button;

    @NonNull
    public final TextView limitText;

    @NonNull
    public final TextView overdueText;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView tvDeliveryDays;

    @NonNull
    public final TextView tvDeliveryDaysRmg;

    @NonNull
    public final TextView tvMyShopName;

    @NonNull
    public final TextView tvMyShopAddress;

    @NonNull
    public final TextView tvMyShopAcronym;

    @NonNull
    public final TextView tvMyShopNip;

    @NonNull
    public final TextView tvBalance;

    /**
     * Private, so instances come only from bind. Parameters arrive in the same order as the
     * lookups there, and each is stored unchanged.
     */
    private FragmentMyShopBinding(@NonNull LinearLayout rootView, @NonNull TextView shopNameText, @NonNull TextView addressText, @NonNull TextView emailText, @NonNull TextView uicText, @NonNull TextView vatText, @NonNull TextView fileRegisterNumberText, @NonNull Button button, @NonNull TextView limitText, @NonNull TextView overdueText, @NonNull TextView leftText, @NonNull TextView tvDeliveryDays, @NonNull TextView tvDeliveryDaysRmg, @NonNull TextView tvMyShopName, @NonNull TextView tvMyShopAddress, @NonNull TextView tvMyShopAcronym, @NonNull TextView tvMyShopNip, @NonNull TextView tvBalance) {
        this.rootView = rootView;
        this.shopNameText = shopNameText;
        this.addressText = addressText;
        this.emailText = emailText;
        this.uicText = uicText;
        this.vatText = vatText;
        this.fileRegisterNumberText = fileRegisterNumberText;
        this.button = button;
        this.limitText = limitText;
        this.overdueText = overdueText;
        this.leftText = leftText;
        this.tvDeliveryDays = tvDeliveryDays;
        this.tvDeliveryDaysRmg = tvDeliveryDaysRmg;
        this.tvMyShopName = tvMyShopName;
        this.tvMyShopAddress = tvMyShopAddress;
        this.tvMyShopAcronym = tvMyShopAcronym;
        this.tvMyShopNip = tvMyShopNip;
        this.tvBalance = tvBalance;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyShopBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container layout params and is not
        // attached; the caller adds it wherever needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent goes to the inflater only to build layout params for its type, with attaching
        // off. When attachToParent is true, addView below attaches the root instead, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_my_shop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyShopBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup leave with a single break. Because id is
        // assigned before every search, on exit it names the first missing view in this order. For
        // example, if shop_name_text and address_text exist but email_text does not, id is
        // R.id.email_text when the block ends, and the later ids are never searched.
        missingId: {
            id = R.id.shop_name_text;
            TextView shopNameText = ViewBindings.findChildViewById(rootView, id);
            if (shopNameText == null) {
                break missingId;
            }

            id = R.id.address_text;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.email_text;
            TextView emailText = ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }

            id = R.id.uic_text;
            TextView uicText = ViewBindings.findChildViewById(rootView, id);
            if (uicText == null) {
                break missingId;
            }

            id = R.id.vat_text;
            TextView vatText = ViewBindings.findChildViewById(rootView, id);
            if (vatText == null) {
                break missingId;
            }

            id = R.id.file_register_number_text;
            TextView fileRegisterNumberText = ViewBindings.findChildViewById(rootView, id);
            if (fileRegisterNumberText == null) {
                break missingId;
            }

            // A view at this id that is not a Button fails the assignment with ClassCastException
            // before reaching the null check.
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.limit_text;
            TextView limitText = ViewBindings.findChildViewById(rootView, id);
            if (limitText == null) {
                break missingId;
            }

            id = R.id.overdue_text;
            TextView overdueText = ViewBindings.findChildViewById(rootView, id);
            if (overdueText == null) {
                break missingId;
            }

            id = R.id.left_text;
            TextView leftText = ViewBindings.findChildViewById(rootView, id);
            if (leftText == null) {
                break missingId;
            }

            id = R.id.tv_delivery_days;
            TextView tvDeliveryDays = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryDays == null) {
                break missingId;
            }

            id = R.id.tv_delivery_days_rmg;
            TextView tvDeliveryDaysRmg = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryDaysRmg == null) {
                break missingId;
            }

            id = R.id.tv_my_shop_name;
            TextView tvMyShopName = ViewBindings.findChildViewById(rootView, id);
            if (tvMyShopName == null) {
                break missingId;
            }

            id = R.id.tv_my_shop_address;
            TextView tvMyShopAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvMyShopAddress == null) {
                break missingId;
            }

            id = R.id.tv_my_shop_acronym;
            TextView tvMyShopAcronym = ViewBindings.findChildViewById(rootView, id);
            if (tvMyShopAcronym == null) {
                break missingId;
            }

            id = R.id.tv_my_shop_nip;
            TextView tvMyShopNip = ViewBindings.findChildViewById(rootView, id);
            if (tvMyShopNip == null) {
                break missingId;
            }

            id = R.id.tv_balance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups succeeded. The root cast is done here,
            // after its children were found.
            return new FragmentMyShopBinding((LinearLayout) rootView, shopNameText, addressText, emailText, uicText, vatText, fileRegisterNumberText, button, limitText, overdueText, leftText, tvDeliveryDays, tvDeliveryDaysRmg, tvMyShopName, tvMyShopAddress, tvMyShopAcronym, tvMyShopNip, tvBalance);
        }
        // Turns the id left by the failed lookup into its package:type/entry name, so the
        // exception message names the view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
