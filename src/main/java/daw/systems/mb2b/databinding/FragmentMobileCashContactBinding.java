/*
 * Binds the contact layout under a FrameLayout root. bind looks up ten ids in order, success
 * views, failure views, loading views and then the floating action button, and breaks at the first
 * missing one so the trailing code can throw a NullPointerException with its resource name. Only a
 * complete set reaches the private constructor.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mrtyvz.archedimageprogress.ArchedImageProgressBar;
import daw.systems.mb2b.R;

/**
 * View binding of layout fragment_mobile_cash_contact_cash_register: its root and every view in it that has an id.
 */
public final class FragmentMobileCashContactBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clContactSuccess;

    /**
     * Declared EditText, so a TextInputEditText under this id also passes, being a subclass.
     */
    @NonNull
    public final EditText dialogAddNewItemEt;

    /**
     * ImageButton typed; any other class under this id throws ClassCastException in bind.
     */
    @NonNull
    public final ImageButton ibContactEditAmount;

    /**
     * bind attaches no adapter; it only finds the list.
     */
    @NonNull
    public final RecyclerView rvMobileCashContacts;

    @NonNull
    public final ConstraintLayout clContactFailure;

    /**
     * The failure text follows its layout in bind's order; if both are absent, the layout's id is
     * reported.
     */
    @NonNull
    public final TextView tvContactFailure;

    @NonNull
    public final ConstraintLayout clContactLoading;

    /**
     * ArchedImageProgressBar typed; bind checks only id and type, not visibility or progress.
     */
    @NonNull
    public final ArchedImageProgressBar barArch;

    @NonNull
    public final TextView tvContactLoading;

    /**
     * Looked up last; it is required even though the success, failure and loading groups come
     * before it.
     */
    @NonNull
    public final FloatingActionButton fabMobileCashConfirmAction;

    /**
     * Private; bind is the only caller, and positional order matters because several parameters
     * share ConstraintLayout or TextView.
     */
    private FragmentMobileCashContactBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clContactSuccess, @NonNull EditText dialogAddNewItemEt, @NonNull ImageButton ibContactEditAmount, @NonNull RecyclerView rvMobileCashContacts, @NonNull ConstraintLayout clContactFailure, @NonNull TextView tvContactFailure, @NonNull ConstraintLayout clContactLoading, @NonNull ArchedImageProgressBar barArch, @NonNull TextView tvContactLoading, @NonNull FloatingActionButton fabMobileCashConfirmAction) {
        this.rootView = rootView;
        this.clContactSuccess = clContactSuccess;
        this.dialogAddNewItemEt = dialogAddNewItemEt;
        this.ibContactEditAmount = ibContactEditAmount;
        this.rvMobileCashContacts = rvMobileCashContacts;
        this.clContactFailure = clContactFailure;
        this.tvContactFailure = tvContactFailure;
        this.clContactLoading = clContactLoading;
        this.barArch = barArch;
        this.tvContactLoading = tvContactLoading;
        this.fabMobileCashConfirmAction = fabMobileCashConfirmAction;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMobileCashContactBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMobileCashContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout name ends in cash_register though the class name does not; attachToRoot false
        // returns the FrameLayout root for bind.
        View root = inflater.inflate(R.layout.fragment_mobile_cash_contact_cash_register, parent, false);
        if (attachToParent) {
            // NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMobileCashContactBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The success layout is checked first, so a layout missing everything reports
            // cl_contactSuccess.
            id = R.id.cl_contactSuccess;
            ConstraintLayout clContactSuccess = ViewBindings.findChildViewById(rootView, id);
            if (clContactSuccess == null) {
                break missingId;
            }

            id = R.id.dialog_add_new_item_et;
            EditText dialogAddNewItemEt = ViewBindings.findChildViewById(rootView, id);
            if (dialogAddNewItemEt == null) {
                break missingId;
            }

            // Ids here mix prefixes and case; the lookup uses the R.id constants exactly as
            // spelled, so the XML id must match, including case.
            id = R.id.ib_contactEditAmount;
            ImageButton ibContactEditAmount = ViewBindings.findChildViewById(rootView, id);
            if (ibContactEditAmount == null) {
                break missingId;
            }

            id = R.id.rv_mobileCashContacts;
            RecyclerView rvMobileCashContacts = ViewBindings.findChildViewById(rootView, id);
            if (rvMobileCashContacts == null) {
                break missingId;
            }

            id = R.id.cl_contactFailure;
            ConstraintLayout clContactFailure = ViewBindings.findChildViewById(rootView, id);
            if (clContactFailure == null) {
                break missingId;
            }

            id = R.id.tv_contactFailure;
            TextView tvContactFailure = ViewBindings.findChildViewById(rootView, id);
            if (tvContactFailure == null) {
                break missingId;
            }

            id = R.id.cl_contactLoading;
            ConstraintLayout clContactLoading = ViewBindings.findChildViewById(rootView, id);
            if (clContactLoading == null) {
                break missingId;
            }

            // Typed lookup: a non-ArchedImageProgressBar view with this id throws
            // ClassCastException instead of the missing-id error.
            id = R.id.barArch;
            ArchedImageProgressBar barArch = ViewBindings.findChildViewById(rootView, id);
            if (barArch == null) {
                break missingId;
            }

            id = R.id.tv_contactLoading;
            TextView tvContactLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvContactLoading == null) {
                break missingId;
            }

            id = R.id.fab_mobileCashConfirmAction;
            FloatingActionButton fabMobileCashConfirmAction = ViewBindings.findChildViewById(rootView, id);
            if (fabMobileCashConfirmAction == null) {
                break missingId;
            }

            // ClassCastException if the root element is not a FrameLayout; checked only after all
            // ten lookups succeed.
            return new FragmentMobileCashContactBinding((FrameLayout) rootView, clContactSuccess, dialogAddNewItemEt, ibContactEditAmount, rvMobileCashContacts, clContactFailure, tvContactFailure, clContactLoading, barArch, tvContactLoading, fabMobileCashConfirmAction);
        }
        // Reached only through break; e.g. without tv_contactLoading the message ends in that id's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
