/*
 * Binds the "more" screen: a LinearLayout root, an included header bound through its own
 * FragmentMoreHeaderBinding, and ten TextView menu entries. Both inflate overloads route to bind,
 * which first finds the header view and hands it to the nested binding, then resolves each menu
 * entry by ID. If any required view is absent, bind throws a NullPointerException naming that ID
 * instead of returning a partial binding. Fields are final and set once in the private
 * constructor.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daw.systems.mb2b.R;

/**
 * Binding of fragment_more: the header with the contractor's balance, the menu items and the fcShop container the menu opens screens in.
 */
public final class FragmentMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding object rather than a View, so the header's own child views are reached
     * through its fields instead of through this class.
     */
    @NonNull
    public final FragmentMoreHeaderBinding header;

    @NonNull
    public final TextView menuNegotiations;

    @NonNull
    public final TextView menuReviewSearch;

    @NonNull
    public final TextView menuContractorReviews;

    @NonNull
    public final TextView menuFilters;

    @NonNull
    public final TextView menuMobileCash;

    @NonNull
    public final TextView menuItemSearch;

    @NonNull
    public final TextView menuNoticeMap;

    @NonNull
    public final TextView menuNewNotice;

    @NonNull
    public final TextView menuNoticeSearch;

    @NonNull
    public final TextView menuMap;

    /**
     * Only bind calls this, after every lookup succeeded, so none of the twelve arguments is null.
     */
    private FragmentMoreBinding(@NonNull LinearLayout rootView, @NonNull FragmentMoreHeaderBinding header, @NonNull TextView menuNegotiations, @NonNull TextView menuReviewSearch, @NonNull TextView menuContractorReviews, @NonNull TextView menuFilters, @NonNull TextView menuMobileCash, @NonNull TextView menuItemSearch, @NonNull TextView menuNoticeMap, @NonNull TextView menuNewNotice, @NonNull TextView menuNoticeSearch, @NonNull TextView menuMap) {
        this.rootView = rootView;
        this.header = header;
        this.menuNegotiations = menuNegotiations;
        this.menuReviewSearch = menuReviewSearch;
        this.menuContractorReviews = menuContractorReviews;
        this.menuFilters = menuFilters;
        this.menuMobileCash = menuMobileCash;
        this.menuItemSearch = menuItemSearch;
        this.menuNoticeMap = menuNoticeMap;
        this.menuNewNotice = menuNewNotice;
        this.menuNoticeSearch = menuNoticeSearch;
        this.menuMap = menuMap;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; the parent only provides layout params, and addView
        // below attaches when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMoreBinding bind(@NonNull View rootView) {
        // After a break, id still holds the ID that failed, which the error path turns into a
        // readable name.
        int id;
        missingId: {
            id = R.id.header;
            // Looked up as a plain View because the header's type here is a binding, not a widget;
            // a missing header breaks out before any menu entry is checked.
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // The header binding is built before the menu entries are checked, so if a later menu
            // view is missing this header binding is simply discarded.
            FragmentMoreHeaderBinding header = FragmentMoreHeaderBinding.bind(headerView);

            // Menu entries are checked in field order, from menu_negotiations to menu_map; the
            // first absent one is the only one reported.
            id = R.id.menu_negotiations;
            TextView menuNegotiations = ViewBindings.findChildViewById(rootView, id);
            if (menuNegotiations == null) {
                break missingId;
            }

            id = R.id.menu_review_search;
            TextView menuReviewSearch = ViewBindings.findChildViewById(rootView, id);
            if (menuReviewSearch == null) {
                break missingId;
            }

            id = R.id.menu_contractor_reviews;
            TextView menuContractorReviews = ViewBindings.findChildViewById(rootView, id);
            if (menuContractorReviews == null) {
                break missingId;
            }

            id = R.id.menu_filters;
            TextView menuFilters = ViewBindings.findChildViewById(rootView, id);
            if (menuFilters == null) {
                break missingId;
            }

            id = R.id.menu_mobile_cash;
            TextView menuMobileCash = ViewBindings.findChildViewById(rootView, id);
            if (menuMobileCash == null) {
                break missingId;
            }

            id = R.id.menu_item_search;
            TextView menuItemSearch = ViewBindings.findChildViewById(rootView, id);
            if (menuItemSearch == null) {
                break missingId;
            }

            id = R.id.menu_notice_map;
            TextView menuNoticeMap = ViewBindings.findChildViewById(rootView, id);
            if (menuNoticeMap == null) {
                break missingId;
            }

            id = R.id.menu_new_notice;
            TextView menuNewNotice = ViewBindings.findChildViewById(rootView, id);
            if (menuNewNotice == null) {
                break missingId;
            }

            id = R.id.menu_notice_search;
            TextView menuNoticeSearch = ViewBindings.findChildViewById(rootView, id);
            if (menuNoticeSearch == null) {
                break missingId;
            }

            id = R.id.menu_map;
            TextView menuMap = ViewBindings.findChildViewById(rootView, id);
            if (menuMap == null) {
                break missingId;
            }

            // The cast requires the given root to be a LinearLayout; any other root type throws
            // ClassCastException here, after every child lookup has succeeded.
            return new FragmentMoreBinding((LinearLayout) rootView, header, menuNegotiations, menuReviewSearch, menuContractorReviews, menuFilters, menuMobileCash, menuItemSearch, menuNoticeMap, menuNewNotice, menuNoticeSearch, menuMap);
        }
        // Builds the message from the failing ID's resource name, for example one containing
        // menu_map when only that entry is absent, or header when the included layout is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
