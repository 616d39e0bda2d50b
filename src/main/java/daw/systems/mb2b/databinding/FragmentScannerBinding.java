package daw.systems.mb2b.databinding;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root layout and the camera preview view, both final and set once here.
 */
public final class FragmentScannerBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final PreviewView previewView;

    public FragmentScannerBinding(
        ConstraintLayout rootLayout,
        PreviewView previewView
    ) {
        this.rootLayout = rootLayout;
        this.previewView = previewView;
    }
}
