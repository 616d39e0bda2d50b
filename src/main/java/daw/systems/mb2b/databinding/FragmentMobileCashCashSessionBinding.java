/*
 * Binds the cash-session layout, whose root is a SwipeRefreshLayout. bind checks eighteen child
 * ids in order inside a labelled block, breaking at the first null so the error after the block
 * can name that id in a NullPointerException. When all are found, the root is cast once and passed
 * to the private constructor twice, as the root and as the swipe-refresh field, so both refer to
 * one object.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mrtyvz.archedimageprogress.ArchedImageProgressBar;
import daw.systems.mb2b.R;

/**
 * View binding of layout fragment_mobile_cash_cash_session: its root and every view in it that has an id.
 */
public final class FragmentMobileCashCashSessionBinding implements ViewBinding {
    /**
     * Private twin of swipeRefreshLayout; getRoot returns it.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * Not found by id: bind assigns the cast root, since the child search never inspects the root
     * itself.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final ConstraintLayout layoutLoading;

    /**
     * ArchedImageProgressBar library view; bind only checks that this id resolves to that type.
     */
    @NonNull
    public final ArchedImageProgressBar progressBarRetry;

    @NonNull
    public final TextView textRetry;

    @NonNull
    public final ConstraintLayout layoutFailure;

    /**
     * Required TextView; bind sets no text on it, so its initial content is whatever the layout
     * declares.
     */
    @NonNull
    public final TextView failureMessageText;

    @NonNull
    public final ConstraintLayout layoutSuccess;

    /**
     * The lowercase id textsessionnumber is used exactly as written; a differently cased id in the
     * XML is a different resource and fails bind.
     */
    @NonNull
    public final TextView textsessionnumber;

    /**
     * Looked up after the session number and before the state texts; bind does not check that it
     * contains them.
     */
    @NonNull
    public final ConstraintLayout layoutOpenSessionState;

    @NonNull
    public final TextView textcashsessionstate;

    @NonNull
    public final TextView openSessionStateContent;

    @NonNull
    public final TextView textOpenedBy;

    @NonNull
    public final TextView textClosedBy;

    /**
     * One of four amount-style texts, total, check, sell and difference, each a separate required
     * TextView in bind's order.
     */
    @NonNull
    public final TextView textTotalAmount;

    @NonNull
    public final TextView textCheckAmount;

    @NonNull
    public final TextView textSellAmount;

    @NonNull
    public final TextView textNote;

    @NonNull
    public final TextView textDifference;

    /**
     * MaterialButton typed; a plain Button with this id throws ClassCastException in bind.
     */
    @NonNull
    public final MaterialButton closeSessionButton;

    /**
     * Private, reached only from bind; twenty positional parameters, many of them TextView, so an
     * order mistake compiles and binds the wrong views.
     */
    private FragmentMobileCashCashSessionBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ConstraintLayout layoutLoading, @NonNull ArchedImageProgressBar progressBarRetry, @NonNull TextView textRetry, @NonNull ConstraintLayout layoutFailure, @NonNull TextView failureMessageText, @NonNull ConstraintLayout layoutSuccess, @NonNull TextView textsessionnumber, @NonNull ConstraintLayout layoutOpenSessionState, @NonNull TextView textcashsessionstate, @NonNull TextView openSessionStateContent, @NonNull TextView textOpenedBy, @NonNull TextView textClosedBy, @NonNull TextView textTotalAmount, @NonNull TextView textCheckAmount, @NonNull TextView textSellAmount, @NonNull TextView textNote, @NonNull TextView textDifference, @NonNull MaterialButton closeSessionButton) {
        this.rootView = rootView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.layoutLoading = layoutLoading;
        this.progressBarRetry = progressBarRetry;
        this.textRetry = textRetry;
        this.layoutFailure = layoutFailure;
        this.failureMessageText = failureMessageText;
        this.layoutSuccess = layoutSuccess;
        this.textsessionnumber = textsessionnumber;
        this.layoutOpenSessionState = layoutOpenSessionState;
        this.textcashsessionstate = textcashsessionstate;
        this.openSessionStateContent = openSessionStateContent;
        this.textOpenedBy = textOpenedBy;
        this.textClosedBy = textClosedBy;
        this.textTotalAmount = textTotalAmount;
        this.textCheckAmount = textCheckAmount;
        this.textSellAmount = textSellAmount;
        this.textNote = textNote;
        this.textDifference = textDifference;
        this.closeSessionButton = closeSessionButton;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMobileCashCashSessionBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a null parent and false, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMobileCashCashSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the SwipeRefreshLayout root is returned for bind to cast.
        View root = inflater.inflate(R.layout.fragment_mobile_cash_cash_session, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMobileCashCashSessionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Loading views come first, then failure, then success; with several views absent, the
            // earliest in this order is reported.
            id = R.id.layoutLoading;
            ConstraintLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) {
                break missingId;
            }

            // Typed assignment: an existing view of another class with this id throws
            // ClassCastException rather than the missing-id error.
            id = R.id.progressBarRetry;
            ArchedImageProgressBar progressBarRetry = ViewBindings.findChildViewById(rootView, id);
            if (progressBarRetry == null) {
                break missingId;
            }

            id = R.id.textRetry;
            TextView textRetry = ViewBindings.findChildViewById(rootView, id);
            if (textRetry == null) {
                break missingId;
            }

            id = R.id.layoutFailure;
            ConstraintLayout layoutFailure = ViewBindings.findChildViewById(rootView, id);
            if (layoutFailure == null) {
                break missingId;
            }

            id = R.id.failureMessageText;
            TextView failureMessageText = ViewBindings.findChildViewById(rootView, id);
            if (failureMessageText == null) {
                break missingId;
            }

            // The success layout is checked only after both loading and failure views pass, so it
            // is never the reported id while an earlier one is missing.
            id = R.id.layoutSuccess;
            ConstraintLayout layoutSuccess = ViewBindings.findChildViewById(rootView, id);
            if (layoutSuccess == null) {
                break missingId;
            }

            id = R.id.textsessionnumber;
            TextView textsessionnumber = ViewBindings.findChildViewById(rootView, id);
            if (textsessionnumber == null) {
                break missingId;
            }

            id = R.id.layoutOpenSessionState;
            ConstraintLayout layoutOpenSessionState = ViewBindings.findChildViewById(rootView, id);
            if (layoutOpenSessionState == null) {
                break missingId;
            }

            id = R.id.textcashsessionstate;
            TextView textcashsessionstate = ViewBindings.findChildViewById(rootView, id);
            if (textcashsessionstate == null) {
                break missingId;
            }

            // TextView fields accept subclasses too, so an EditText or Button under this id would
            // pass the lookup.
            id = R.id.openSessionStateContent;
            TextView openSessionStateContent = ViewBindings.findChildViewById(rootView, id);
            if (openSessionStateContent == null) {
                break missingId;
            }

            id = R.id.textOpenedBy;
            TextView textOpenedBy = ViewBindings.findChildViewById(rootView, id);
            if (textOpenedBy == null) {
                break missingId;
            }

            id = R.id.textClosedBy;
            TextView textClosedBy = ViewBindings.findChildViewById(rootView, id);
            if (textClosedBy == null) {
                break missingId;
            }

            id = R.id.textTotalAmount;
            TextView textTotalAmount = ViewBindings.findChildViewById(rootView, id);
            if (textTotalAmount == null) {
                break missingId;
            }

            id = R.id.textCheckAmount;
            TextView textCheckAmount = ViewBindings.findChildViewById(rootView, id);
            if (textCheckAmount == null) {
                break missingId;
            }

            id = R.id.textSellAmount;
            TextView textSellAmount = ViewBindings.findChildViewById(rootView, id);
            if (textSellAmount == null) {
                break missingId;
            }

            id = R.id.textNote;
            TextView textNote = ViewBindings.findChildViewById(rootView, id);
            if (textNote == null) {
                break missingId;
            }

            id = R.id.textDifference;
            TextView textDifference = ViewBindings.findChildViewById(rootView, id);
            if (textDifference == null) {
                break missingId;
            }

            // The button is the last lookup; reaching it means all seventeen text and layout views
            // were found.
            id = R.id.closeSessionButton;
            MaterialButton closeSessionButton = ViewBindings.findChildViewById(rootView, id);
            if (closeSessionButton == null) {
                break missingId;
            }

            // A root that is not a SwipeRefreshLayout throws ClassCastException here, after every
            // lookup has already succeeded.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;
            return new FragmentMobileCashCashSessionBinding((SwipeRefreshLayout) rootView, swipeRefreshLayout, layoutLoading, progressBarRetry, textRetry, layoutFailure, failureMessageText, layoutSuccess, textsessionnumber, layoutOpenSessionState, textcashsessionstate, openSessionStateContent, textOpenedBy, textClosedBy, textTotalAmount, textCheckAmount, textSellAmount, textNote, textDifference, closeSessionButton);
        }
        // Reached only by break; for example, a layout without textNote yields a message ending in
        // that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix joined to the name by concat, with no separator beyond
        // the prefix's trailing space.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
