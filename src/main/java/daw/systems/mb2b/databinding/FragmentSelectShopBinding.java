/*
 * Binds the shop-selection layout's root to typed references of its contractor list, two
 * SearchViews, three notice TextViews and a sync button. Both inflate overloads end in bind. bind
 * resolves every child id in a fixed order and either builds the binding or throws, naming the
 * first id it did not find. The fields are public and final, so callers read the views directly
 * for as long as that one inflated tree lives.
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
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daw.systems.mb2b.R;

/**
 * View binding of fragment_select_shop: the contractor list, its two search views and the
 * empty, no-result and no-contractor notices with the forced-sync button.
 */
public final class FragmentSelectShopBinding implements ViewBinding {

    /**
     * Root handed out by getRoot. It is the same view that was passed to bind, cast to
     * LinearLayout.
     */
    private final LinearLayout rootView;

    public final TextView emptyListInfo;

    public final Button forceSyncButton;

    public final TextView noContractorsInfo;

    public final TextView noResultsInfo;

    public final SearchView searchBar;

    public final SearchView searchSelectShop;

    public final RecyclerView selectRecyclerView;

    /**
     * Private; only bind calls it, after every lookup has returned a non-null view.
     */
    private FragmentSelectShopBinding(@NonNull LinearLayout rootView,
            @NonNull TextView emptyListInfo, @NonNull Button forceSyncButton,
            @NonNull TextView noContractorsInfo, @NonNull TextView noResultsInfo,
            @NonNull SearchView searchBar, @NonNull SearchView searchSelectShop,
            @NonNull RecyclerView selectRecyclerView) {
        this.rootView = rootView;
        this.emptyListInfo = emptyListInfo;
        this.forceSyncButton = forceSyncButton;
        this.noContractorsInfo = noContractorsInfo;
        this.noResultsInfo = noResultsInfo;
        this.searchBar = searchBar;
        this.searchSelectShop = searchSelectShop;
        this.selectRecyclerView = selectRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaches manually instead of passing true, because inflate(..., true) would return the
        // parent and bind needs the layout's own root. The parent still shapes the root's layout
        // parameters.
        View root = inflater.inflate(R.layout.fragment_select_shop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectShopBinding bind(@NonNull View rootView) {
        // The first id is assigned before the labeled block, so if the very first lookup fails,
        // the message after the block names empty_list_info.
        int id = R.id.empty_list_info;
        missing:
        {
            // Each line pairs a lookup with an early break. id is always updated before the lookup
            // that uses it, which keeps the reported id in step with the failing view.
            TextView emptyListInfo = ViewBindings.findChildViewById(rootView, id);
            if (emptyListInfo == null) break missing;
            id = R.id.force_sync_button;
            Button forceSyncButton = ViewBindings.findChildViewById(rootView, id);
            if (forceSyncButton == null) break missing;
            id = R.id.no_contractors_info;
            TextView noContractorsInfo = ViewBindings.findChildViewById(rootView, id);
            if (noContractorsInfo == null) break missing;
            id = R.id.no_results_info;
            TextView noResultsInfo = ViewBindings.findChildViewById(rootView, id);
            if (noResultsInfo == null) break missing;
            // The two SearchViews differ only by id, search_bar and search_select_shop, and both
            // are required.
            id = R.id.search_bar;
            SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) break missing;
            id = R.id.search_select_shop;
            SearchView searchSelectShop = ViewBindings.findChildViewById(rootView, id);
            if (searchSelectShop == null) break missing;
            id = R.id.select_recycler_view;
            RecyclerView selectRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (selectRecyclerView == null) break missing;
            // Reached only when all seven views exist. The root must be a LinearLayout, or the
            // cast throws ClassCastException.
            return new FragmentSelectShopBinding((LinearLayout) rootView, emptyListInfo,
                    forceSyncButton, noContractorsInfo, noResultsInfo, searchBar, searchSelectShop,
                    selectRecyclerView);
        }
        // getResourceName expands the failing numeric id into its full resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
