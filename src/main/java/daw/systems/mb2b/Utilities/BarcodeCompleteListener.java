package daw.systems.mb2b.Utilities;

import android.media.Image;
import android.view.View;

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
        // Throws ClassCastException if built with the keyboard pair of arguments. Releases the
        // camera frame so the next one can be analyzed.
        ((ImageProxy) firstArg).close();
        final Image mediaImage = ((InputImage) secondArg).getMediaImage();
        if (mediaImage != null) {
            mediaImage.close();
        }
    }

    @Override
    public void onVisibilityChanged(final boolean visible) {
        // While the keyboard is open, the cart dialog's second row of buttons stands in for the
        // first.
        final boolean inCart = ((HelperDialogs.AmountWithUnit) firstArg).getInCart();
        final HelperDialogs.CartDialogV2 dialog = (HelperDialogs.CartDialogV2) secondArg;
        if (visible) {
            if (inCart) {
                dialog.getButtonRemoveToCart().setVisibility(View.GONE);
                dialog.getButtonRemoveToCart2().setVisibility(View.VISIBLE);
            }
            dialog.getButtonAddToCart().setVisibility(View.GONE);
            dialog.getButtonNegotiate().setVisibility(View.GONE);
            dialog.getButtonAddToCart2().setVisibility(View.VISIBLE);
            dialog.getButtonNegotiate2().setVisibility(View.VISIBLE);
        } else {
            if (inCart) {
                dialog.getButtonRemoveToCart().setVisibility(View.VISIBLE);
                dialog.getButtonRemoveToCart2().setVisibility(View.GONE);
            }
            dialog.getButtonAddToCart().setVisibility(View.VISIBLE);
            dialog.getButtonNegotiate().setVisibility(View.VISIBLE);
            dialog.getButtonAddToCart2().setVisibility(View.GONE);
            dialog.getButtonNegotiate2().setVisibility(View.GONE);
        }
    }
}
