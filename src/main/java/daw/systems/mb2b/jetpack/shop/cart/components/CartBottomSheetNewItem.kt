/*
 * Renders the cart sheet body as a lazy-list item by passing captured values and newly built
 * callbacks to cartBottomSheetContent.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import daw.systems.mb2b.Utilities.db.ActiveNegotiationV3
import daw.systems.mb2b.Utilities.db.ProductThreshold
import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartBottomSheetViewModel

import kotlinx.coroutines.CoroutineScope

class CartBottomSheetNewItem(private val isEditing: Boolean, private val expandedState: MutableState<Boolean>, private val viewModel: CartBottomSheetViewModel, private val activeNegotiation: ActiveNegotiationV3, private val onResult: (result: CartResult) -> Unit, private val valueFlags: Int, private val onSave: () -> Boolean, private val thresholdState: State<ProductThreshold?>, private val onDismiss: () -> Unit, private val scope: CoroutineScope, private val sheetState: SheetState) {
    /**
     * Being an extension on LazyItemScope, invoke can only be called inside a lazy list item's
     * content, with that scope as the receiver.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // The expanded lambda hands over the MutableState itself. The save callback dismisses and
        // hides the sheet only when onSave returns true, and leaves it open on false. The result
        // callback always reports CartResult(valueFlags, 0.0, null), and the last lambda only
        // hides the sheet.
        cartBottomSheetContent(isEditing, { expandedState }, viewModel, activeNegotiation, { if (onSave()) {
            onDismiss()
            hideDialog(sheetState, scope)
        } }, { onResult(CartResult(valueFlags, 0.0, null)) }, onSave, { hideDialog(sheetState, scope) }, thresholdState)
    }
}
