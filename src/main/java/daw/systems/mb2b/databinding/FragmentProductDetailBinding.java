/*
 * Binds the fragment_product_detail layout, rooted in a NestedScrollView, to twenty-two typed
 * fields: a PhotoView, three AppCompatButtons, eleven TextViews, four RecyclerViews, two
 * LinearLayouts and a MaterialCardView. inflate creates the tree from the layout resource and
 * passes it to bind. bind resolves each id in field order and constructs the instance only after
 * all succeed. A view tree built elsewhere can go to bind directly, under the same checks. If any
 * id is absent, bind throws a NullPointerException naming the first absent one, so no public field
 * is ever null on a built instance.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.card.MaterialCardView;

import daw.systems.mb2b.R;

/**
 * Binding of fragment_product_detail: the product detail screen (ProductDetailFragment).
 */
public final class FragmentProductDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind gets it by casting the view it was passed, and that cast runs only
     * after all child lookups have succeeded.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Typed as PhotoView from the com.github.chrisbanes.photoview library, so the element at
     * product_detail_image must be that class or a subclass.
     */
    @NonNull
    public final PhotoView productDetailImage;

    @NonNull
    public final TextView productDetailName;

    /**
     * Each of the three AppCompatButton fields needs an AppCompatButton or subclass at its id. A
     * view of another class is rejected by the assignment in bind with ClassCastException, not by
     * the null check.
     */
    @NonNull
    public final AppCompatButton btnShowProductDescription;

    @NonNull
    public final AppCompatButton btnShowProductDetail;

    @NonNull
    public final AppCompatButton btnShowProductSpecification;

    @NonNull
    public final TextView productDetailDescriptionContent;

    @NonNull
    public final TextView productDetailNoteContent;

    @NonNull
    public final RecyclerView productDetailRecyclerViewDetails;

    @NonNull
    public final TextView productDetailVat;

    @NonNull
    public final TextView productDetailNetPrice;

    @NonNull
    public final TextView productDetailGrossPrice;

    @NonNull
    public final TextView productDetailEan;

    @NonNull
    public final TextView productDetailAcronym;

    @NonNull
    public final TextView productDetailPrimaryUnit;

    @NonNull
    public final TextView productDetailProducer;

    @NonNull
    public final TextView tvAmountInPromotion;

    /**
     * This and topSellingLayout are the two LinearLayout fields, each looked up just before a
     * RecyclerView field. A view of another class at either id fails the assignment in bind.
     */
    @NonNull
    public final LinearLayout recProductsLayout;

    @NonNull
    public final RecyclerView productContentHorizontalRecyclerView;

    /**
     * Typed as the Material Components MaterialCardView, so bind requires that class or a subclass
     * at card_similar_product_detail.
     */
    @NonNull
    public final MaterialCardView cardSimilarProductDetail;

    @NonNull
    public final RecyclerView producerProductContentHorizontalRecyclerView;

    @NonNull
    public final LinearLayout topSellingLayout;

    @NonNull
    public final RecyclerView topSellingRecyclerView;

    /**
     * Private, and only bind calls it, passing the twenty-two views in lookup order. Adding a view
     * therefore means changing the field, this parameter list, the assignments and the call in
     * bind together.
     */
    private FragmentProductDetailBinding(@NonNull NestedScrollView rootView,
            @NonNull PhotoView productDetailImage,
            @NonNull TextView productDetailName,
            @NonNull AppCompatButton btnShowProductDescription,
            @NonNull AppCompatButton btnShowProductDetail,
            @NonNull AppCompatButton btnShowProductSpecification,
            @NonNull TextView productDetailDescriptionContent,
            @NonNull TextView productDetailNoteContent,
            @NonNull RecyclerView productDetailRecyclerViewDetails,
            @NonNull TextView productDetailVat,
            @NonNull TextView productDetailNetPrice,
            @NonNull TextView productDetailGrossPrice,
            @NonNull TextView productDetailEan,
            @NonNull TextView productDetailAcronym,
            @NonNull TextView productDetailPrimaryUnit,
            @NonNull TextView productDetailProducer,
            @NonNull TextView tvAmountInPromotion,
            @NonNull LinearLayout recProductsLayout,
            @NonNull RecyclerView productContentHorizontalRecyclerView,
            @NonNull MaterialCardView cardSimilarProductDetail,
            @NonNull RecyclerView producerProductContentHorizontalRecyclerView,
            @NonNull LinearLayout topSellingLayout,
            @NonNull RecyclerView topSellingRecyclerView) {
        // Plain assignments with no checks; bind, the only caller, has already guaranteed that
        // each value is non-null.
        this.rootView = rootView;
        this.productDetailImage = productDetailImage;
        this.productDetailName = productDetailName;
        this.btnShowProductDescription = btnShowProductDescription;
        this.btnShowProductDetail = btnShowProductDetail;
        this.btnShowProductSpecification = btnShowProductSpecification;
        this.productDetailDescriptionContent = productDetailDescriptionContent;
        this.productDetailNoteContent = productDetailNoteContent;
        this.productDetailRecyclerViewDetails = productDetailRecyclerViewDetails;
        this.productDetailVat = productDetailVat;
        this.productDetailNetPrice = productDetailNetPrice;
        this.productDetailGrossPrice = productDetailGrossPrice;
        this.productDetailEan = productDetailEan;
        this.productDetailAcronym = productDetailAcronym;
        this.productDetailPrimaryUnit = productDetailPrimaryUnit;
        this.productDetailProducer = productDetailProducer;
        this.tvAmountInPromotion = tvAmountInPromotion;
        this.recProductsLayout = recProductsLayout;
        this.productContentHorizontalRecyclerView = productContentHorizontalRecyclerView;
        this.cardSimilarProductDetail = cardSimilarProductDetail;
        this.producerProductContentHorizontalRecyclerView = producerProductContentHorizontalRecyclerView;
        this.topSellingLayout = topSellingLayout;
        this.topSellingRecyclerView = topSellingRecyclerView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the root comes back detached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given to the inflater only so layout params for its type are built from the
        // layout's attributes. Attaching stays false, so the returned view is the layout's root
        // and not parent.
        View root = inflater.inflate(R.layout.fragment_product_detail, parent, false);
        // Callers that pass true must supply a non-null parent, since addView is called on it
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductDetailBinding bind(@NonNull View rootView) {
        int id;
        // id is written before each lookup, so a break leaves it naming the first view not found
        // in this order, and no later id is searched. Lookups look only among the root's children
        // and their descendants. A root that is not a ViewGroup therefore finds nothing, and
        // product_detail_image is reported.
        missingId: {
            // The PhotoView is looked up first, so it is the id named whenever the root has no
            // matching children at all.
            id = R.id.product_detail_image;
            PhotoView productDetailImage = ViewBindings.findChildViewById(rootView, id);
            if (productDetailImage == null) {
                break missingId;
            }

            id = R.id.product_detail_name;
            TextView productDetailName = ViewBindings.findChildViewById(rootView, id);
            if (productDetailName == null) {
                break missingId;
            }

            id = R.id.btn_show_product_description;
            AppCompatButton btnShowProductDescription = ViewBindings.findChildViewById(rootView, id);
            if (btnShowProductDescription == null) {
                break missingId;
            }

            id = R.id.btn_show_product_detail;
            AppCompatButton btnShowProductDetail = ViewBindings.findChildViewById(rootView, id);
            if (btnShowProductDetail == null) {
                break missingId;
            }

            id = R.id.btn_show_product_specification;
            AppCompatButton btnShowProductSpecification = ViewBindings.findChildViewById(rootView, id);
            if (btnShowProductSpecification == null) {
                break missingId;
            }

            id = R.id.product_detail_description_content;
            TextView productDetailDescriptionContent = ViewBindings.findChildViewById(rootView, id);
            if (productDetailDescriptionContent == null) {
                break missingId;
            }

            id = R.id.product_detail_note_content;
            TextView productDetailNoteContent = ViewBindings.findChildViewById(rootView, id);
            if (productDetailNoteContent == null) {
                break missingId;
            }

            id = R.id.product_detail_recycler_view_details;
            RecyclerView productDetailRecyclerViewDetails = ViewBindings.findChildViewById(rootView, id);
            if (productDetailRecyclerViewDetails == null) {
                break missingId;
            }

            id = R.id.product_detail_vat;
            TextView productDetailVat = ViewBindings.findChildViewById(rootView, id);
            if (productDetailVat == null) {
                break missingId;
            }

            id = R.id.product_detail_net_price;
            TextView productDetailNetPrice = ViewBindings.findChildViewById(rootView, id);
            if (productDetailNetPrice == null) {
                break missingId;
            }

            id = R.id.product_detail_gross_price;
            TextView productDetailGrossPrice = ViewBindings.findChildViewById(rootView, id);
            if (productDetailGrossPrice == null) {
                break missingId;
            }

            id = R.id.product_detail_ean;
            TextView productDetailEan = ViewBindings.findChildViewById(rootView, id);
            if (productDetailEan == null) {
                break missingId;
            }

            id = R.id.product_detail_acronym;
            TextView productDetailAcronym = ViewBindings.findChildViewById(rootView, id);
            if (productDetailAcronym == null) {
                break missingId;
            }

            id = R.id.product_detail_primary_unit;
            TextView productDetailPrimaryUnit = ViewBindings.findChildViewById(rootView, id);
            if (productDetailPrimaryUnit == null) {
                break missingId;
            }

            id = R.id.product_detail_producer;
            TextView productDetailProducer = ViewBindings.findChildViewById(rootView, id);
            if (productDetailProducer == null) {
                break missingId;
            }

            id = R.id.tv_amount_in_promotion;
            TextView tvAmountInPromotion = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountInPromotion == null) {
                break missingId;
            }

            // Suppose every view up to tv_amount_in_promotion is present but rec_products_layout
            // is absent. The break leaves id as R.id.rec_products_layout, the five remaining
            // lookups are skipped, and the message below names rec_products_layout.
            id = R.id.rec_products_layout;
            LinearLayout recProductsLayout = ViewBindings.findChildViewById(rootView, id);
            if (recProductsLayout == null) {
                break missingId;
            }

            id = R.id.product_content_horizontal_recycler_view;
            RecyclerView productContentHorizontalRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (productContentHorizontalRecyclerView == null) {
                break missingId;
            }

            id = R.id.card_similar_product_detail;
            MaterialCardView cardSimilarProductDetail = ViewBindings.findChildViewById(rootView, id);
            if (cardSimilarProductDetail == null) {
                break missingId;
            }

            id = R.id.producer_product_content_horizontal_recycler_view;
            RecyclerView producerProductContentHorizontalRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (producerProductContentHorizontalRecyclerView == null) {
                break missingId;
            }

            id = R.id.top_selling_layout;
            LinearLayout topSellingLayout = ViewBindings.findChildViewById(rootView, id);
            if (topSellingLayout == null) {
                break missingId;
            }

            id = R.id.top_selling_recycler_view;
            RecyclerView topSellingRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (topSellingRecyclerView == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups returned a view. The casted root and the
            // found children are handed to the constructor in one call.
            return new FragmentProductDetailBinding((NestedScrollView) rootView, productDetailImage, productDetailName, btnShowProductDescription, btnShowProductDetail, btnShowProductSpecification, productDetailDescriptionContent, productDetailNoteContent, productDetailRecyclerViewDetails, productDetailVat, productDetailNetPrice, productDetailGrossPrice, productDetailEan, productDetailAcronym, productDetailPrimaryUnit, productDetailProducer, tvAmountInPromotion, recProductsLayout, productContentHorizontalRecyclerView, cardSimilarProductDetail, producerProductContentHorizontalRecyclerView, topSellingLayout, topSellingRecyclerView);
        }
        // Turns the remembered int id into its package:type/entry resource name, so the message
        // reads "Missing required view with ID: " followed by that name, for example ending in
        // id/rec_products_layout, instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
