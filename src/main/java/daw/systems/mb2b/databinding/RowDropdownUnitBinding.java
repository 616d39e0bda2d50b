package daw.systems.mb2b.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the dropdown unit row; it holds only its root view.
 */
public final class RowDropdownUnitBinding implements ViewBinding {

    private final View rootView;

    public RowDropdownUnitBinding(@NonNull final View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
