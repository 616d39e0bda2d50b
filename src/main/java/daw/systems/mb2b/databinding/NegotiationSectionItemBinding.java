package daw.systems.mb2b.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the negotiation section item layout; it declares no view fields but its root.
 */
public final class NegotiationSectionItemBinding implements ViewBinding {

    private final View rootView;

    public NegotiationSectionItemBinding(@NonNull final View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
