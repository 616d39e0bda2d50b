/*
 * Supplier that reads the current field value from the state holder on each call, so callers
 * always see the latest update.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private class FieldValueProvider(
    private val fieldValue: MutableState<TextFieldValue>
) : () -> TextFieldValue {
    override fun invoke(): TextFieldValue {
        return fieldValue.value
    }
}
