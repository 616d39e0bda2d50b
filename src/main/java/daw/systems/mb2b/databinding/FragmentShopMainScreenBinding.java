/*
 * The constructor keeps the view it is given and getRoot returns it as is; no child view is
 * located and no null check is made.
 */
package daw.systems.mb2b.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root view that it is given.
 */
public final class FragmentShopMainScreenBinding implements ViewBinding {

    private final View rootView;

    public FragmentShopMainScreenBinding(@NonNull final View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
