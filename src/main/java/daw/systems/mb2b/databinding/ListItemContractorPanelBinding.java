/*
 * Binds one contractor-panel row under a LinearLayout root. bind requires an icon ImageView, then
 * title and description TextViews, breaking at the first null so the trailing NullPointerException
 * names that id.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import daw.systems.mb2b.R;

/**
 * View binding of layout contractor_panel_template: its root and every view in it that has an id.
 */
public final class ListItemContractorPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * ImageView typed; an ImageButton under this id would also pass, being a subclass.
     */
    @NonNull
    public final ImageView contractorPanelTemplateIcon;

    @NonNull
    public final TextView contractorPanelTemplateTitle;

    @NonNull
    public final TextView contractorPanelTemplateDescription;

    /**
     * Private; bind passes the three views positionally, and title and description share TextView,
     * so swapping them compiles.
     */
    private ListItemContractorPanelBinding(@NonNull LinearLayout rootView, @NonNull ImageView contractorPanelTemplateIcon, @NonNull TextView contractorPanelTemplateTitle, @NonNull TextView contractorPanelTemplateDescription) {
        this.rootView = rootView;
        this.contractorPanelTemplateIcon = contractorPanelTemplateIcon;
        this.contractorPanelTemplateTitle = contractorPanelTemplateTitle;
        this.contractorPanelTemplateDescription = contractorPanelTemplateDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemContractorPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemContractorPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the LinearLayout row itself; a parent only contributes layout
        // params.
        View root = inflater.inflate(R.layout.contractor_panel_template, parent, false);
        if (attachToParent) {
            // NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemContractorPanelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The icon is checked first, so a row missing everything reports its id.
            id = R.id.contractor_panel_template_icon;
            ImageView contractorPanelTemplateIcon = ViewBindings.findChildViewById(rootView, id);
            if (contractorPanelTemplateIcon == null) {
                break missingId;
            }

            id = R.id.contractor_panel_template_title;
            // TextView typed: subclasses pass, and other classes throw ClassCastException before
            // the missing-id check.
            TextView contractorPanelTemplateTitle = ViewBindings.findChildViewById(rootView, id);
            if (contractorPanelTemplateTitle == null) {
                break missingId;
            }

            id = R.id.contractor_panel_template_description;
            TextView contractorPanelTemplateDescription = ViewBindings.findChildViewById(rootView, id);
            if (contractorPanelTemplateDescription == null) {
                break missingId;
            }

            // ClassCastException if the root is not a LinearLayout, after all three lookups pass.
            return new ListItemContractorPanelBinding((LinearLayout) rootView, contractorPanelTemplateIcon, contractorPanelTemplateTitle, contractorPanelTemplateDescription);
        }
        // E.g. a row lacking the description gives a message ending in
        // contractor_panel_template_description's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
