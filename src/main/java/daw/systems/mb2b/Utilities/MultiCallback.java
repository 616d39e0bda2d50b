/*
 * One class stands in for several callback interfaces. Each entry point casts the single stored
 * argument to the type it expects and forwards it to a static handler elsewhere. The kind field
 * matters only in accept; the keyboard, success and apply paths ignore it, so the caller must pair
 * each kind with an argument of the matching type.
 */
package daw.systems.mb2b.Utilities;

import com.google.android.gms.tasks.OnSuccessListener;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

/**
 * Java-compatible callback class which replaces anonymous objects
 * */
public final class MultiCallback implements OnSuccessListener, Consumer, Function, KeyboardVisibilityEventListener {
    /**
     * Id used to identify which kind of callback to handle
     * */
    public final int kind;
    /**
     * Argument passed by inner references
     * */
    public final Object arg;

    /**
     * Constructor
     *
     * @param kind Kind of callback
     * @param obj Object to be properly casted
     * */
    public MultiCallback(final int kind, final Object obj) {
        this.kind = kind;
        this.arg = obj;
    }

    @Override
    public void onVisibilityChanged(final boolean isOpen) {
        // Needs arg to be a CartDialogV2; any other type makes the cast throw ClassCastException.
        HelperDialogs.CartDialogV2.onKeyboardVisibilityChanged(((HelperDialogs.CartDialogV2) arg), isOpen);
    }

    @Override
    public void onSuccess(final Object result) {
        // Here arg must be a Function1, and it goes to BarcodeAnalyzer together with the unchanged
        // result.
        BarcodeAnalyzer.onScanSuccess((Function1) arg, result);
    }

    @Override
    public void accept(final Object newProduct) {
        // Kinds 1 to 3 each pick a handler, and every other value, such as 0, reaches
        // deliverResult.
        switch (kind) {
            case 1:
                HelperDialogs.forwardResult((Function1) arg, newProduct);
                break;
            case 2:
                HelperDialogs.forwardValue((Function1) arg, newProduct);
                break;
            case 3:
                HelperDialogs.CartDialogV2.deliverUpdate((Function1) arg, newProduct);
                break;
            default:
                HelperDialogs.CartDialogV2.deliverResult((Function1) arg, newProduct);
                break;
        }
    }

    @Override
    public Object apply(final Object file) {
        // Returns whatever Requests.mapResponse gives back for the stored function and the input.
        return Requests.mapResponse((Function1) arg, file);
    }
}
