/*
 * Binds one cash-document list item under a LinearLayout root. bind requires four TextViews,
 * title, price, description and date, in that order, breaking at the first null so the trailing
 * NullPointerException names that id; finding all four leads to the private constructor.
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
 * View binding of layout cash_document_template: its root and every view in it that has an id.
 */
public final class ListItemCashDocumentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * All four TextViews are required; bind sets none of their text.
     */
    @NonNull
    public final TextView cashDocumentTemplateTitle;

    @NonNull
    public final TextView cashDocumentTemplatePrice;

    @NonNull
    public final TextView cashDocumentTemplateDescription;

    @NonNull
    public final TextView cashDocumentTemplateDate;

    /**
     * Private; bind passes four TextViews positionally, so swapping two arguments compiles but
     * binds the wrong views.
     */
    private ListItemCashDocumentBinding(@NonNull LinearLayout rootView, @NonNull TextView cashDocumentTemplateTitle, @NonNull TextView cashDocumentTemplatePrice, @NonNull TextView cashDocumentTemplateDescription, @NonNull TextView cashDocumentTemplateDate) {
        this.rootView = rootView;
        this.cashDocumentTemplateTitle = cashDocumentTemplateTitle;
        this.cashDocumentTemplatePrice = cashDocumentTemplatePrice;
        this.cashDocumentTemplateDescription = cashDocumentTemplateDescription;
        this.cashDocumentTemplateDate = cashDocumentTemplateDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCashDocumentBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCashDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing a parent gives the row that parent's layout params; attachToRoot false keeps the
        // row itself as the result for bind.
        View root = inflater.inflate(R.layout.cash_document_template, parent, false);
        if (attachToParent) {
            // Only when asked; a null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCashDocumentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The title is checked first, so a row layout missing everything reports this id.
            id = R.id.cash_document_template_title;
            TextView cashDocumentTemplateTitle = ViewBindings.findChildViewById(rootView, id);
            if (cashDocumentTemplateTitle == null) {
                break missingId;
            }

            id = R.id.cash_document_template_price;
            // TextView typed: EditText or Button subclasses under this id also pass; any other
            // class throws ClassCastException.
            TextView cashDocumentTemplatePrice = ViewBindings.findChildViewById(rootView, id);
            if (cashDocumentTemplatePrice == null) {
                break missingId;
            }

            id = R.id.cash_document_template_description;
            TextView cashDocumentTemplateDescription = ViewBindings.findChildViewById(rootView, id);
            if (cashDocumentTemplateDescription == null) {
                break missingId;
            }

            id = R.id.cash_document_template_date;
            TextView cashDocumentTemplateDate = ViewBindings.findChildViewById(rootView, id);
            if (cashDocumentTemplateDate == null) {
                break missingId;
            }

            // ClassCastException if the root is not a LinearLayout, after all four lookups pass.
            return new ListItemCashDocumentBinding((LinearLayout) rootView, cashDocumentTemplateTitle, cashDocumentTemplatePrice, cashDocumentTemplateDescription, cashDocumentTemplateDate);
        }
        // E.g. a row without the date view gives a message ending in cash_document_template_date's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
