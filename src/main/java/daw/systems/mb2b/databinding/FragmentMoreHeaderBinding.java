/*
 * Builds a typed holder for the fragment_more_header layout: its LinearLayout root and six child
 * views exposed as final fields. Either inflate overload creates the view tree and passes it to
 * bind. bind looks up each id in a fixed order and calls the private constructor only when all six
 * are found, so a built instance never has a null field. An existing view tree can go to bind
 * directly, under the same checks.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;

import daw.systems.mb2b.R;

/**
 * Binding of fragment_more_header, the header FragmentMoreBinding includes: the contractor's name and balance summary.
 */
public final class FragmentMoreHeaderBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind gets it by casting the view it was given, so a layout whose root
     * element is not a LinearLayout fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contractorName;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final TextView limitValue;

    @NonNull
    public final TextView freeLoanValue;

    @NonNull
    public final TextView attachedLoanValue;

    @NonNull
    public final TextView overdueValue;

    /**
     * Only bind calls this, after every argument has passed its null check; each reference is
     * stored as given.
     */
    private FragmentMoreHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView contractorName, @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView limitValue, @NonNull TextView freeLoanValue, @NonNull TextView attachedLoanValue, @NonNull TextView overdueValue) {
        this.rootView = rootView;
        this.contractorName = contractorName;
        this.progressIndicator = progressIndicator;
        this.limitValue = limitValue;
        this.freeLoanValue = freeLoanValue;
        this.attachedLoanValue = attachedLoanValue;
        this.overdueValue = overdueValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMoreHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attaching off, so the inflater builds layout params for parent's
        // type without adding the view. Attaching happens below through addView, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_more_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMoreHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before its lookup, so a break leaves id naming the first view not
        // found in this order. No later id is searched after that.
        missingId: {
            id = R.id.contractor_name;
            TextView contractorName = ViewBindings.findChildViewById(rootView, id);
            if (contractorName == null) {
                break missingId;
            }

            id = R.id.progress_indicator;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.limit_value;
            TextView limitValue = ViewBindings.findChildViewById(rootView, id);
            if (limitValue == null) {
                break missingId;
            }

            id = R.id.free_loan_value;
            TextView freeLoanValue = ViewBindings.findChildViewById(rootView, id);
            if (freeLoanValue == null) {
                break missingId;
            }

            id = R.id.attached_loan_value;
            TextView attachedLoanValue = ViewBindings.findChildViewById(rootView, id);
            if (attachedLoanValue == null) {
                break missingId;
            }

            id = R.id.overdue_value;
            TextView overdueValue = ViewBindings.findChildViewById(rootView, id);
            if (overdueValue == null) {
                break missingId;
            }

            return new FragmentMoreHeaderBinding((LinearLayout) rootView, contractorName, progressIndicator, limitValue, freeLoanValue, attachedLoanValue, overdueValue);
        }
        // If limit_value is the first absent view, id is R.id.limit_value here, and
        // getResourceName turns it into the package:type/entry form that ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
