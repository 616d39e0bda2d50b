/*
 * Filters and normalizes price text typed into a negotiation field before storing it in the price
 * state. Input that is rejected leaves the state unchanged.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import daw.systems.mb2b.Utilities.db.ProductDetail
import daw.systems.mb2b.Utilities.toPrice

private class NegotiationEditFieldsPriceChange(
    private val priceState: () -> MutableState<TextFieldValue>,
    private val detail: ProductDetail,
) {
    operator fun invoke(value: TextFieldValue) {
        // Text is accepted only if it is under ten characters and consists of digits with at most
        // one dot and two decimals. For example, 12.34 passes and 12.345 fails.
        if (value.text.length < 10 && value.text.matches(Regex("^[0-9]*\\.?[0-9]{0,2}$"))) {
            priceState().value = when {
                // Blank input restores the product's formatted price and selects from 0 to the
                // length of the one-argument format.
                value.text.isBlank() -> TextFieldValue(
                    text = detail.price.toPrice(true),
                    selection = TextRange(
                        0,
                        detail.price.toPrice().length
                    )
                )

                // One leading zero before further digits is dropped: 05 becomes 5.
                value.text.contains(Regex("^0[0-9]+")) -> {
                    value.copy(text = value.text.removePrefix("0"))
                }

                // A leading dot gets a zero in front, with the cursor placed after the dot: .5
                // becomes 0.5.
                value.text.startsWith(".") -> {
                    TextFieldValue(
                        text = "0" + value.text,
                        selection = TextRange(2, 2)
                    )
                }

                else -> value
            }
        }
    }
}
