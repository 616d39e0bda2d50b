/*
 * Gives typed access to the transaction history layout: a filter button, a progress indicator, a
 * list and a tab row under a LinearLayout root. Inflation through either overload always ends in
 * bind. bind checks the four required children in a fixed order and throws with the first missing
 * id's name, so a returned binding always holds four non-null views.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import daw.systems.mb2b.R;

/**
 * View binding of layout fragment_transaction_history: its root and the views the code reads.
 */
public final class FragmentTransactionHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton filterButton;

    @NonNull
    public final ProgressBar progressIndicator;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TabLayout tabLayout;

    private FragmentTransactionHistoryBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton filterButton, @NonNull ProgressBar progressIndicator, @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.filterButton = filterButton;
        this.progressIndicator = progressIndicator;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout root, not the
        // parent. It then adds the root by hand when asked, so bind always sees the layout's own
        // root.
        View root = inflater.inflate(R.layout.fragment_transaction_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTransactionHistoryBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the constructor call and lands on the exception, with id still naming the
        // lookup that returned null. The check order fixes which id is reported when several are
        // missing.
        missingId: {
            id = R.id.filterButton;
            MaterialButton filterButton = ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }

            id = R.id.progressIndicator;
            ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            // The id recyclerView is looked up among the root's descendants only; the root itself
            // is never matched.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // Reached only after all four lookups returned views. The cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new FragmentTransactionHistoryBinding((LinearLayout) rootView, filterButton, progressIndicator, recyclerView, tabLayout);
        }
        // Converts the numeric id to its package:type/entry resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
