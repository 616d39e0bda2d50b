package daw.systems.mb2b.databinding;

import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Of the many views passed in, only three are kept as fields: the root layout, quantityPicker and
 * quantityInput.
 */
public final class DialogAddToCartV2Binding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final NumberPicker quantityPicker;

    public final EditText quantityInput;

    /**
     * Argument order matters because many parameters share a type. rootLayout is the first of two
     * ConstraintLayouts. quantityPicker is the second of three NumberPickers. quantityInput is the
     * only plain EditText. Swapping same-typed arguments at a call site still compiles but binds
     * the wrong view.
     */
    public DialogAddToCartV2Binding(
            final ConstraintLayout rootLayout,
            final TextView textView,
            final Button button,
            final Button button1,
            final TextView textView1,
            final TextView textView2,
            final TextView textView3,
            final TextView textView4,
            final TextView textView5,
            final Button button2,
            final Button button3,
            final TextView textView6,
            final TextView negotiationTitle,
            final TextView textView7,
            final TextView abroadKartTitle,
            final TextView textView8,
            final TextView competitionTitle,
            final TextView promotionTitle,
            final Button button4,
            final Button button5,
            final TextView negotiationStatusText,
            final AutoCompleteTextView abroadKartDropdown,
            final TextInputEditText textInputEditText,
            final TextInputEditText textInputEditText1,
            final TextInputEditText textInputEditText2,
            final ConstraintLayout rootLayout1,
            final NumberPicker numberPicker,
            final NumberPicker quantityPicker,
            final NumberPicker quantityPicker1,
            final LinearLayout linearLayout,
            final TextView textView9,
            final TextView total,
            final ImageView imageView,
            final TextView unitsTitle,
            final TextView abroadKartAvailabilityText,
            final TextView promotionsList,
            final EditText quantityInput,
            final TextInputLayout quantityInputLayout,
            final TextInputLayout textInputLayout,
            final TextInputLayout textInputLayout1,
            final RecyclerView recyclerView
    ) {
        this.rootLayout = rootLayout;
        this.quantityPicker = quantityPicker;
        this.quantityInput = quantityInput;
    }
}
