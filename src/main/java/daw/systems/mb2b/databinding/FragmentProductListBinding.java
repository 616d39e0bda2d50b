/*
 * Wraps an inflated product list layout in typed references to its header texts, search field with
 * clear button, filter chips, empty-list notice and list view. A caller either inflates through
 * one of the inflate overloads or passes an already inflated root to bind, and every path ends in
 * bind. bind looks up each required child once, in a fixed order, and fails at once if any is
 * absent. The references are final and set at construction, so one binding instance belongs to
 * exactly one inflated view tree, which getRoot hands back to the fragment.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import daw.systems.mb2b.R;

/**
 * View binding of layout fragment_product_list (ProductListFragment): its root and the views the code reads.
 */
public final class FragmentProductListBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private so it is read only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from id product_list_title, so the field name and the layout id differ.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView headerPromotion;

    @NonNull
    public final TextView promoText;

    /**
     * Bound from id search_edit_text.
     */
    @NonNull
    public final TextInputEditText searchBar;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final View chipsDivider;

    @NonNull
    public final Chip filterPromotionChip;

    @NonNull
    public final Chip filterAvailableChip;

    @NonNull
    public final TextView tvNoItems;

    /**
     * Bound from id product_list_recycler_view.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private FragmentProductListBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView headerPromotion, @NonNull TextView promoText, @NonNull TextInputEditText searchBar, @NonNull ImageView clearButton, @NonNull ChipGroup chipGroup, @NonNull View chipsDivider, @NonNull Chip filterPromotionChip, @NonNull Chip filterAvailableChip, @NonNull TextView tvNoItems, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.title = title;
        this.headerPromotion = headerPromotion;
        this.promoText = promoText;
        this.searchBar = searchBar;
        this.clearButton = clearButton;
        this.chipGroup = chipGroup;
        this.chipsDivider = chipsDivider;
        this.filterPromotionChip = filterPromotionChip;
        this.filterAvailableChip = filterAvailableChip;
        this.tvNoItems = tvNoItems;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's own layout parameters are not applied against any
        // container and the view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false and attaches by hand afterwards, because with true
        // LayoutInflater.inflate returns the parent rather than the new root, and bind must
        // receive the layout's own root. Passing the parent still lets the root's layout
        // parameters be built for that container.
        View root = inflater.inflate(R.layout.fragment_product_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductListBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a failed lookup breaks out to the code after it while id still holds the
        // id being searched, so the exception names exactly the first missing view. If several
        // views are missing, only the earliest in this order is reported.
        missingId: {
            id = R.id.product_list_title;
            // findChildViewById searches through the root's children and their descendants, not
            // the root itself. It returns null when the id is absent or the root is not a
            // ViewGroup.
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.header_promotion;
            TextView headerPromotion = ViewBindings.findChildViewById(rootView, id);
            if (headerPromotion == null) {
                break missingId;
            }

            id = R.id.promo_text;
            TextView promoText = ViewBindings.findChildViewById(rootView, id);
            if (promoText == null) {
                break missingId;
            }

            id = R.id.search_edit_text;
            TextInputEditText searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.clear_button;
            ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.chipGroup;
            ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) {
                break missingId;
            }

            id = R.id.chipsDivider;
            View chipsDivider = ViewBindings.findChildViewById(rootView, id);
            if (chipsDivider == null) {
                break missingId;
            }

            id = R.id.filter_promotion_chip;
            Chip filterPromotionChip = ViewBindings.findChildViewById(rootView, id);
            if (filterPromotionChip == null) {
                break missingId;
            }

            id = R.id.filter_available_chip;
            Chip filterAvailableChip = ViewBindings.findChildViewById(rootView, id);
            if (filterAvailableChip == null) {
                break missingId;
            }

            id = R.id.tv_no_items;
            TextView tvNoItems = ViewBindings.findChildViewById(rootView, id);
            if (tvNoItems == null) {
                break missingId;
            }

            id = R.id.product_list_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded. The cast requires the layout's root
            // to be a LinearLayout and throws ClassCastException otherwise.
            return new FragmentProductListBinding((LinearLayout) rootView, title, headerPromotion, promoText, searchBar, clearButton, chipGroup, chipsDivider, filterPromotionChip, filterAvailableChip, tvNoItems, recyclerView);
        }
        // Runs only after a break. getResourceName turns the numeric id into its
        // package:type/entry name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
