package daw.systems.mb2b.Utilities;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Java-compatible callback class which replaces anonymous objects
 * */
public final class BarcodeFailureListener implements OnFailureListener {
    @Override
    public void onFailure(final Exception e) {
        // Holds no state. A failed frame is only logged.
        System.out.println("Błąd skanowania obrazu");
    }
}
