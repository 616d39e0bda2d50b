package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

import daw.systems.mb2b.Utilities.db.Units

/**
 * Filter function for quantity input field.
 * 
 * Validates input to accept only numbers (and decimal point for kg units).
 * Handles special cases like leading zeros and empty input.
 * 
 * Uses regex pattern matching with support for decimal values when applicable.
 */
class QuantityTextFilter(
    private val units: List<Units>,
    private val unitStateProvider: () -> MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(textFieldValue: TextFieldValue) {
        var updatedText = textFieldValue
        val kilogramCheckList = listOf("kg", "kg.")
        // True if any listed unit is named "kg" or "kg.", whichever unit is currently selected.
        val isKg = units.any { it.name in kilogramCheckList }
        val newText = updatedText.text

        // Input of ten or more characters is dropped, so the field keeps its previous value.
        if (newText.length < 10) {
            // For kg at most one dot is accepted, e.g. "1.5" passes; without kg it is rejected.
            val regex =
                Regex("^[0-9]*${if (isKg) "[\\.]?" else ""}[0-9]*$") // Allows entering a decimal only if the unit is kg
            if (regex.matches(newText)) { // filter quantity pattern
                val qtyFiledValue = unitStateProvider()
                // Check if the new text is empty
                if (newText.isBlank()) {
                    // Selecting the "0" lets the next keystroke replace it instead of appending to
                    // it.
                    updatedText = TextFieldValue(
                        text = "0", // Set it to "0"
                        selection = TextRange(0, 1) // Adjust the selection
                    )
                }
                // Check if the new text contains leading zeros
                else if (Regex("^0[0-9]+").containsMatchIn(newText)) {
                    // Remove leading zeros
                    updatedText = updatedText.copy(
                        text = newText.removePrefix("0")
                    )
                }
                // Check if the input starts with a ".". If true, prepend an automatic '0'
                else if (newText.startsWith(".")) {
                    // E.g. ".5" becomes "0.5" with the cursor just after the dot.
                    updatedText = TextFieldValue(
                        text = "0" + newText, // Prepend '0'
                        selection = TextRange(2, 2) // Adjust the selection to the correct position
                    )
                }
                // Only matching text gets here; only one leading zero is removed per change, e.g.
                // "05" becomes "5".
                qtyFiledValue.value = updatedText
            }
        }
    }
}
