package daw.systems.mb2b.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListItemOrderAttributeBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final TextView nameText;

    public final TextView valueText;

    /**
     * nameText and valueText are both TextViews, so swapped arguments compile but show the name
     * and value in each other's places.
     */
    public ListItemOrderAttributeBinding(
        final ConstraintLayout rootLayout,
        final TextView nameText,
        final TextView valueText
    ) {
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.valueText = valueText;
    }
}
