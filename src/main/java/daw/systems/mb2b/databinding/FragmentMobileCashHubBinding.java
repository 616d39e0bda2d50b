/*
 * Binds the mobile-cash hub, whose root is a SwipeRefreshLayout. bind checks eleven child ids in
 * order, the progress bar, error container, content layout, three texts and then five buttons,
 * breaking at the first null so the trailing code throws a NullPointerException naming that id.
 * When all exist, the root is cast once and passed to the private constructor both as the root and
 * as the swipe-refresh field.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import daw.systems.mb2b.R;

/**
 * View binding of layout mobile_cash_hub_fragment: its root and every view in it that has an id.
 */
public final class FragmentMobileCashHubBinding implements ViewBinding {
    /**
     * The same object as mobileCashHubFragmentSwipeRefresh; getRoot returns it.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * Taken from the cast root in bind, not looked up, because the child search does not inspect
     * the root.
     */
    @NonNull
    public final SwipeRefreshLayout mobileCashHubFragmentSwipeRefresh;

    /**
     * A platform ProgressBar: any ProgressBar subclass under this id passes, and any other class
     * throws ClassCastException in bind.
     */
    @NonNull
    public final ProgressBar mobileCashHubFragmentProgressBar;

    /**
     * The error container and content are both required; bind checks presence only, never
     * visibility.
     */
    @NonNull
    public final ConstraintLayout mobileCashHubFragmentErrorContainer;

    /**
     * bind does not check nesting, so the texts and buttons need not sit inside this content
     * layout to pass.
     */
    @NonNull
    public final ConstraintLayout mobileCashHubFragmentContent;

    @NonNull
    public final TextView mobileCashHubFragmentSessionStatusTxt;

    @NonNull
    public final TextView mobileCashHubFragmentCardAmountTxt;

    @NonNull
    public final TextView mobileCashHubFragmentRevenueAmountTxt;

    /**
     * The five MaterialButtons are each required; a plain Button under any of these ids throws
     * ClassCastException in bind.
     */
    @NonNull
    public final MaterialButton mobileCashHubFragmentOpenCashSessionBtn;

    @NonNull
    public final MaterialButton mobileCashHubFragmentSessionsBtn;

    @NonNull
    public final MaterialButton mobileCashHubFragmentPayoutBtn;

    @NonNull
    public final MaterialButton mobileCashHubFragmentContractorsBtn;

    @NonNull
    public final MaterialButton mobileCashHubFragmentLogoutBtn;

    /**
     * Private; bind passes thirteen positional arguments, five of them MaterialButton, so a swap
     * among the buttons compiles.
     */
    private FragmentMobileCashHubBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout mobileCashHubFragmentSwipeRefresh, @NonNull ProgressBar mobileCashHubFragmentProgressBar, @NonNull ConstraintLayout mobileCashHubFragmentErrorContainer, @NonNull ConstraintLayout mobileCashHubFragmentContent, @NonNull TextView mobileCashHubFragmentSessionStatusTxt, @NonNull TextView mobileCashHubFragmentCardAmountTxt, @NonNull TextView mobileCashHubFragmentRevenueAmountTxt, @NonNull MaterialButton mobileCashHubFragmentOpenCashSessionBtn, @NonNull MaterialButton mobileCashHubFragmentSessionsBtn, @NonNull MaterialButton mobileCashHubFragmentPayoutBtn, @NonNull MaterialButton mobileCashHubFragmentContractorsBtn, @NonNull MaterialButton mobileCashHubFragmentLogoutBtn) {
        this.rootView = rootView;
        this.mobileCashHubFragmentSwipeRefresh = mobileCashHubFragmentSwipeRefresh;
        this.mobileCashHubFragmentProgressBar = mobileCashHubFragmentProgressBar;
        this.mobileCashHubFragmentErrorContainer = mobileCashHubFragmentErrorContainer;
        this.mobileCashHubFragmentContent = mobileCashHubFragmentContent;
        this.mobileCashHubFragmentSessionStatusTxt = mobileCashHubFragmentSessionStatusTxt;
        this.mobileCashHubFragmentCardAmountTxt = mobileCashHubFragmentCardAmountTxt;
        this.mobileCashHubFragmentRevenueAmountTxt = mobileCashHubFragmentRevenueAmountTxt;
        this.mobileCashHubFragmentOpenCashSessionBtn = mobileCashHubFragmentOpenCashSessionBtn;
        this.mobileCashHubFragmentSessionsBtn = mobileCashHubFragmentSessionsBtn;
        this.mobileCashHubFragmentPayoutBtn = mobileCashHubFragmentPayoutBtn;
        this.mobileCashHubFragmentContractorsBtn = mobileCashHubFragmentContractorsBtn;
        this.mobileCashHubFragmentLogoutBtn = mobileCashHubFragmentLogoutBtn;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMobileCashHubBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMobileCashHubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the SwipeRefreshLayout root itself for bind to cast.
        View root = inflater.inflate(R.layout.mobile_cash_hub_fragment, parent, false);
        if (attachToParent) {
            // NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMobileCashHubBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The progress bar is checked first, so a layout missing everything reports this id.
            id = R.id.mobileCashHubFragmentProgressBar;
            ProgressBar mobileCashHubFragmentProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashHubFragmentProgressBar == null) {
                break missingId;
            }

            id = R.id.mobileCashHubFragmentErrorContainer;
            ConstraintLayout mobileCashHubFragmentErrorContainer = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashHubFragmentErrorContainer == null) {
                break missingId;
            }

            // Content is checked after the error container; with both missing, the error
            // container's id is reported.
            id = R.id.mobileCashHubFragmentContent;
            ConstraintLayout mobileCashHubFragmentContent = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashHubFragmentContent == null) {
                break missingId;
            }

            // TextView typed; subclasses such as EditText or Button under this id pass too.
            id = R.id.mobileCashHubFragmentSessionStatusTxt;
            TextView mobileCashHubFragmentSessionStatusTxt = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashHubFragmentSessionStatusTxt == null) {
                break missingId;
            }

            id = R.id.mobileCashHubFragmentCardAmountTxt;
            TextView mobileCashHubFragmentCardAmountTxt = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashHubFragmentCardAmountTxt == null) {
                break missingId;
            }

            id = R.id.mobileCashHubFragmentRevenueAmountTxt;
            TextView mobileCashHubFragmentRevenueAmountTxt = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashHubFragmentRevenueAmountTxt == null) {
                break missingId;
            }

            // Buttons follow the three texts; reaching this lookup means six views were found.
            id = R.id.mobileCashHubFragmentOpenCashSessionBtn;
            MaterialButton mobileCashHubFragmentOpenCashSessionBtn = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashHubFragmentOpenCashSessionBtn == null) {
                break missingId;
            }

            id = R.id.mobileCashHubFragmentSessionsBtn;
            MaterialButton mobileCashHubFragmentSessionsBtn = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashHubFragmentSessionsBtn == null) {
                break missingId;
            }

            id = R.id.mobileCashHubFragmentPayoutBtn;
            MaterialButton mobileCashHubFragmentPayoutBtn = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashHubFragmentPayoutBtn == null) {
                break missingId;
            }

            id = R.id.mobileCashHubFragmentContractorsBtn;
            MaterialButton mobileCashHubFragmentContractorsBtn = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashHubFragmentContractorsBtn == null) {
                break missingId;
            }

            // Last lookup; the ids use camel case, so the XML must use this exact spelling.
            id = R.id.mobileCashHubFragmentLogoutBtn;
            MaterialButton mobileCashHubFragmentLogoutBtn = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashHubFragmentLogoutBtn == null) {
                break missingId;
            }

            // Cast once and used for both the root and the field; a non-SwipeRefreshLayout root
            // throws ClassCastException after all eleven lookups passed.
            SwipeRefreshLayout mobileCashHubFragmentSwipeRefresh = (SwipeRefreshLayout) rootView;
            return new FragmentMobileCashHubBinding((SwipeRefreshLayout) rootView, mobileCashHubFragmentSwipeRefresh, mobileCashHubFragmentProgressBar, mobileCashHubFragmentErrorContainer, mobileCashHubFragmentContent, mobileCashHubFragmentSessionStatusTxt, mobileCashHubFragmentCardAmountTxt, mobileCashHubFragmentRevenueAmountTxt, mobileCashHubFragmentOpenCashSessionBtn, mobileCashHubFragmentSessionsBtn, mobileCashHubFragmentPayoutBtn, mobileCashHubFragmentContractorsBtn, mobileCashHubFragmentLogoutBtn);
        }
        // Only a break reaches this; for example, a missing logout button yields its id's full
        // resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix plus the name, with no other detail about the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
