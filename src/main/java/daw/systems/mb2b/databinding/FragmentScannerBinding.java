/*
 * Creates the scanner binding: both inflate overloads end in bind, which requires one PreviewView
 * child and a ConstraintLayout root.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daw.systems.mb2b.R;

/**
 * Binding of fragment_scanner: the root layout and the camera preview view, both final and set once here.
 */
public final class FragmentScannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PreviewView scannerPreview;

    /**
     * Private; bind is the only caller, so the preview has always passed its lookup.
     */
    private FragmentScannerBinding(@NonNull ConstraintLayout rootView, @NonNull PreviewView scannerPreview) {
        this.rootView = rootView;
        this.scannerPreview = scannerPreview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the ConstraintLayout root itself for bind's cast; the parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_scanner, parent, false);
        if (attachToParent) {
            // NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.scanner_preview;
            // CameraX PreviewView typed; another class under this id throws ClassCastException
            // instead of the missing-id error.
            PreviewView scannerPreview = ViewBindings.findChildViewById(rootView, id);
            if (scannerPreview == null) {
                break missingId;
            }
            // ClassCastException if the root is not a ConstraintLayout.
            return new FragmentScannerBinding((ConstraintLayout) rootView, scannerPreview);
        }
        // Only a break reaches this, always with the scanner_preview id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
