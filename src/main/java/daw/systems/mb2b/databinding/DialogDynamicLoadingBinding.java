/*
 * Builds the dynamic-loading dialog binding: inflate funnels into bind, which requires one
 * CircularProgressIndicator child under a ConstraintLayout root and then calls the private
 * constructor.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import daw.systems.mb2b.R;

/**
 * Binding of dialog_dynamic_loading: the progress of a brochure download.
 */
public final class DialogDynamicLoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    /**
     * Private, so bind is the only path to an instance and the indicator has always passed its
     * lookup.
     */
    private DialogDynamicLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull CircularProgressIndicator progressIndicator) {
        this.rootView = rootView;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDynamicLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDynamicLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout's own root; the parent, when given, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.dialog_dynamic_loading, parent, false);
        if (attachToParent) {
            // With attachToParent true and no parent this throws NullPointerException before bind
            // runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDynamicLoadingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.progress_indicator;
            // A view with this id but another type throws ClassCastException here rather than the
            // missing-id error.
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }
            // The root cast fails with ClassCastException if the top element is not a
            // ConstraintLayout.
            return new DialogDynamicLoadingBinding((ConstraintLayout) rootView, progressIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
