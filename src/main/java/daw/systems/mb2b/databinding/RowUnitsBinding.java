/*
 * Binds a row_units row, handing callers its two TextViews. inflate only builds the view tree;
 * bind finds unit_name first and conversion_value second, and returns a binding only if both
 * exist, so neither field is null. If either is absent it throws a NullPointerException naming the
 * first id that was not found.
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
 * Binding of row_units: a unit row, its name and its conversion value.
 */
public final class RowUnitsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView unitName;

    @NonNull
    public final TextView conversionValue;

    /**
     * Private: instances come only from bind, which has checked each view.
     */
    private RowUnitsBinding(@NonNull LinearLayout rootView, @NonNull TextView unitName, @NonNull TextView conversionValue) {
        this.rootView = rootView;
        this.unitName = unitName;
        this.conversionValue = conversionValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowUnitsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowUnitsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; with attachToParent true the parent must be non-null
        // or addView throws.
        View root = inflater.inflate(R.layout.row_units, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowUnitsBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so on break it names the failing view: with
        // unit_name present and conversion_value absent, the message carries conversion_value's
        // resource name.
        missingId: {
            id = R.id.unit_name;
            TextView unitName = ViewBindings.findChildViewById(rootView, id);
            if (unitName == null) {
                break missingId;
            }
            id = R.id.conversion_value;
            TextView conversionValue = ViewBindings.findChildViewById(rootView, id);
            if (conversionValue == null) {
                break missingId;
            }
            // A root that is not a LinearLayout makes this cast throw ClassCastException.
            return new RowUnitsBinding((LinearLayout) rootView, unitName, conversionValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
