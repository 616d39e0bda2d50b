/*
 * Accepts every sheet value change by always returning true, and calls onHidden only when the new
 * value is Hidden.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.material3.SheetValue

private class CartBottomSheetNewSheetStateCallback(
    private val onHidden: () -> Unit,
) {
    operator fun invoke(value: SheetValue): Boolean {
        return true.also {
            if (value == SheetValue.Hidden) {
                onHidden()
            }
        }
    }
}
