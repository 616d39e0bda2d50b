/*
 * Holds every argument NegotiationEditFields needs and replays them when Compose calls it with a
 * Composer and a changed mask. This lets the same call be re-run later. The state arguments are
 * kept as provider lambdas rather than values, so each call reads whatever MutableState the
 * providers return at that moment.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import daw.systems.mb2b.Utilities.db.ProductDetail
import daw.systems.mb2b.Utilities.db.ProductThreshold

/** Recomposes NegotiationEditFields with the captured arguments. */
internal class NegotiationEditFieldsBlock(
    private val priceState: () -> MutableState<TextFieldValue>,
    private val threshold: ProductThreshold?,
    private val quantityState: () -> MutableState<TextFieldValue>,
    private val commentState: () -> MutableState<String>,
    private val keyboardController: SoftwareKeyboardController?,
    private val shippingNoteState: () -> MutableState<String>,
    private val validityState: () -> MutableState<Boolean>,
    private val detail: ProductDetail,
    private val enabled: Boolean,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The mask has its lowest bit set ("changed or 1") and is normalized with
        // updateChangedFlags before it is passed on, so the callee always gets that bit whatever
        // the caller sent. The enabled field is forwarded under the parameter name active.
        NegotiationEditFields(
            priceState = priceState,
            threshold = threshold,
            quantityState = quantityState,
            commentState = commentState,
            keyboardController = keyboardController,
            shippingNoteState = shippingNoteState,
            validityState = validityState,
            detail = detail,
            active = enabled,
            composer = composer,
            changed = updateChangedFlags(changed or 1)
        )
    }
}
