/*
 * Looks up the product's unit and, when it is neither "kg" nor "kg.", blocks fractional quantity
 * entry on the UI thread. Depending on useSpinners, it does this either by disabling the fraction
 * picker or by switching the text field to integer-only input.
 */
package daw.systems.mb2b.Utilities

import android.app.Activity
import android.text.InputType
import android.widget.EditText
import android.widget.NumberPicker
import daw.systems.mb2b.Utilities.db.AppDatabase

/**
 * Disables fraction input for products not sold by weight
 */
class DisableFractionRunnable(
    private val db: AppDatabase,
    private val productId: Int,
    private val activity: Activity,
    private val useSpinners: Boolean,
    private val fraction: NumberPicker,
    private val quantityEditText: EditText
) : Function0<Unit> {

    override fun invoke() {
        val product = db.productsInterface().findById(productId)
        // The comparison is exact and case-sensitive, so a unit such as "KG" is treated as not
        // sold by weight.
        val disabled = product.unit !in arrayOf("kg", "kg.")
        activity.runOnUiThread {
            if (disabled) {
                if (useSpinners) {
                    // Inside this branch disabled is true, so this always sets isEnabled to false;
                    // nothing here re-enables the picker.
                    fraction.isEnabled = !disabled
                } else {
                    quantityEditText.inputType = InputType.TYPE_CLASS_NUMBER
                }
            }
        }
    }

}
