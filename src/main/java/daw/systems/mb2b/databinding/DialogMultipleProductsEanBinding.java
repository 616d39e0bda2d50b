package daw.systems.mb2b.databinding;

import android.widget.Button;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The root here is a NestedScrollView rather than a layout class. The recycler view argument is
 * not kept.
 */
public final class DialogMultipleProductsEanBinding implements ViewBinding {

    public final NestedScrollView scrollView;

    public final Button confirmButton;

    public DialogMultipleProductsEanBinding(
        final NestedScrollView scrollView,
        final Button confirmButton,
        final RecyclerView recyclerView
    ) {
        this.scrollView = scrollView;
        this.confirmButton = confirmButton;
    }
}
