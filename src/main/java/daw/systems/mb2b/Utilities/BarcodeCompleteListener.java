package daw.systems.mb2b.Utilities;

import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

/**
 * Java-compatible callback class which replaces anonymous objects
 * */
public final class BarcodeCompleteListener implements OnCompleteListener, KeyboardVisibilityEventListener {

    /**
     * First instance argument
     * */
    public final Object firstArg;

    /**
     * Second instance argument
     * */
    public final Object secondArg;

    public BarcodeCompleteListener(final Object firstArg, final Object secondArg) {
        // What the two args mean depends on which interface fires. Task completion needs an
        // ImageProxy and an InputImage; keyboard changes need an AmountWithUnit and a
        // CartDialogV2.
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }


    @Override
    public void onComplete(final Task task) {
        // Throws ClassCastException if built with the keyboard pair of arguments.
        BarcodeAnalyzer.onScanComplete((ImageProxy) firstArg, (InputImage) secondArg, task);
    }

    @Override
    public void onVisibilityChanged(final boolean visible) {
        HelperDialogs.CartDialogV2.onAmountKeyboardVisibilityChanged((HelperDialogs.AmountWithUnit) firstArg, (HelperDialogs.CartDialogV2) secondArg, visible);
    }
}
