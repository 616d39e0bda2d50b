/*
 * Binds one document row under a ConstraintLayout root. bind looks up nine children, checkbox,
 * label, document number, amount, date, payment type, nip, info and note, breaking at the first
 * null so the trailing code throws a NullPointerException naming it. When all exist, the root is
 * cast once and passed twice to the private constructor, as root and as the container field.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.checkbox.MaterialCheckBox;
import daw.systems.mb2b.R;

/**
 * View binding of layout contractor_details_documents_template: its root and every view in it that has an id.
 */
public final class ListItemCashRegisterBinding implements ViewBinding {
    /**
     * Same object as contractorDetailsDocumentsTemplateContainer; getRoot returns this one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up: bind assigns the cast root, since the child search never inspects the root
     * itself.
     */
    @NonNull
    public final ConstraintLayout contractorDetailsDocumentsTemplateContainer;

    /**
     * MaterialCheckBox typed; a plain CheckBox under this id throws ClassCastException in bind.
     */
    @NonNull
    public final MaterialCheckBox contractorDetailsDocumentsTemplateCheckbox;

    @NonNull
    public final TextView documentLabel;

    /**
     * Eight TextViews follow in bind's order; each is required, and bind sets none of their text.
     */
    @NonNull
    public final TextView contractorDetailsDocumentsTemplateDocumentNo;

    @NonNull
    public final TextView contractorDetailsDocumentsTemplateAmount;

    @NonNull
    public final TextView contractorDetailsDocumentsTemplateDate;

    @NonNull
    public final TextView contractorDetailsDocumentsTemplatePaymentType;

    @NonNull
    public final TextView contractorDetailsDocumentsTemplateNip;

    @NonNull
    public final TextView contractorDetailsDocumentsTemplateInfo;

    /**
     * Last lookup; reaching it means eight child views were already found.
     */
    @NonNull
    public final TextView documentNote;

    /**
     * Private; bind passes eleven positional arguments, eight of them TextView, so a swap among
     * them compiles but binds the wrong views.
     */
    private ListItemCashRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contractorDetailsDocumentsTemplateContainer, @NonNull MaterialCheckBox contractorDetailsDocumentsTemplateCheckbox, @NonNull TextView documentLabel, @NonNull TextView contractorDetailsDocumentsTemplateDocumentNo, @NonNull TextView contractorDetailsDocumentsTemplateAmount, @NonNull TextView contractorDetailsDocumentsTemplateDate, @NonNull TextView contractorDetailsDocumentsTemplatePaymentType, @NonNull TextView contractorDetailsDocumentsTemplateNip, @NonNull TextView contractorDetailsDocumentsTemplateInfo, @NonNull TextView documentNote) {
        this.rootView = rootView;
        this.contractorDetailsDocumentsTemplateContainer = contractorDetailsDocumentsTemplateContainer;
        this.contractorDetailsDocumentsTemplateCheckbox = contractorDetailsDocumentsTemplateCheckbox;
        this.documentLabel = documentLabel;
        this.contractorDetailsDocumentsTemplateDocumentNo = contractorDetailsDocumentsTemplateDocumentNo;
        this.contractorDetailsDocumentsTemplateAmount = contractorDetailsDocumentsTemplateAmount;
        this.contractorDetailsDocumentsTemplateDate = contractorDetailsDocumentsTemplateDate;
        this.contractorDetailsDocumentsTemplatePaymentType = contractorDetailsDocumentsTemplatePaymentType;
        this.contractorDetailsDocumentsTemplateNip = contractorDetailsDocumentsTemplateNip;
        this.contractorDetailsDocumentsTemplateInfo = contractorDetailsDocumentsTemplateInfo;
        this.documentNote = documentNote;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCashRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCashRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Same layout and lookups as ListItemContractorDocumentsBinding; attachToRoot false
        // returns the ConstraintLayout row itself.
        View root = inflater.inflate(R.layout.contractor_details_documents_template, parent, false);
        if (attachToParent) {
            // NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCashRegisterBinding bind(@NonNull View rootView) {
        // Set before every lookup, so a break leaves it naming the view that came back null.
        int id;
        missingId: {
            // The checkbox is checked first, so a row missing everything reports this id.
            id = R.id.contractor_details_documents_template_checkbox;
            MaterialCheckBox contractorDetailsDocumentsTemplateCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (contractorDetailsDocumentsTemplateCheckbox == null) {
                break missingId;
            }

            // TextView typed: an EditText or Button under this id also passes, and any other class
            // throws ClassCastException.
            id = R.id.document_label;
            TextView documentLabel = ViewBindings.findChildViewById(rootView, id);
            if (documentLabel == null) {
                break missingId;
            }

            // Document number, amount and date follow the label; with several missing, the first
            // in this order is named.
            id = R.id.contractor_details_documents_template_document_no;
            TextView contractorDetailsDocumentsTemplateDocumentNo = ViewBindings.findChildViewById(rootView, id);
            if (contractorDetailsDocumentsTemplateDocumentNo == null) {
                break missingId;
            }

            id = R.id.contractor_details_documents_template_amount;
            TextView contractorDetailsDocumentsTemplateAmount = ViewBindings.findChildViewById(rootView, id);
            if (contractorDetailsDocumentsTemplateAmount == null) {
                break missingId;
            }

            id = R.id.contractor_details_documents_template_date;
            TextView contractorDetailsDocumentsTemplateDate = ViewBindings.findChildViewById(rootView, id);
            if (contractorDetailsDocumentsTemplateDate == null) {
                break missingId;
            }

            id = R.id.contractor_details_documents_template_payment_type;
            TextView contractorDetailsDocumentsTemplatePaymentType = ViewBindings.findChildViewById(rootView, id);
            if (contractorDetailsDocumentsTemplatePaymentType == null) {
                break missingId;
            }

            // The id is used exactly as written; the lookup is limited to this row, so ids of the
            // same name in other layouts do not match.
            id = R.id.contractor_details_documents_template_nip;
            TextView contractorDetailsDocumentsTemplateNip = ViewBindings.findChildViewById(rootView, id);
            if (contractorDetailsDocumentsTemplateNip == null) {
                break missingId;
            }

            id = R.id.contractor_details_documents_template_info;
            TextView contractorDetailsDocumentsTemplateInfo = ViewBindings.findChildViewById(rootView, id);
            if (contractorDetailsDocumentsTemplateInfo == null) {
                break missingId;
            }

            id = R.id.document_note;
            TextView documentNote = ViewBindings.findChildViewById(rootView, id);
            if (documentNote == null) {
                break missingId;
            }

            // Cast once for both root and container; a non-ConstraintLayout root throws
            // ClassCastException after all nine lookups passed.
            ConstraintLayout contractorDetailsDocumentsTemplateContainer = (ConstraintLayout) rootView;
            return new ListItemCashRegisterBinding((ConstraintLayout) rootView, contractorDetailsDocumentsTemplateContainer, contractorDetailsDocumentsTemplateCheckbox, documentLabel, contractorDetailsDocumentsTemplateDocumentNo, contractorDetailsDocumentsTemplateAmount, contractorDetailsDocumentsTemplateDate, contractorDetailsDocumentsTemplatePaymentType, contractorDetailsDocumentsTemplateNip, contractorDetailsDocumentsTemplateInfo, documentNote);
        }
        // Only a break reaches this; e.g. a row lacking document_note yields a message ending in
        // that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix and the name joined by concat.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
