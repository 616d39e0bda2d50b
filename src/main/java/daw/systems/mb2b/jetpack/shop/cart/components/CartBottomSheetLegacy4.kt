/*
 * Wraps a fixed set of cart-sheet arguments in an object, so that calling the object from a
 * composable context renders CartBottomSheetLegacy with exactly those values. The State and
 * MutableState parameters are passed as holders rather than as their current values, so the callee
 * can observe later changes and can write to sheetVisible.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue

import daw.systems.mb2b.Utilities.db.ActiveNegotiationV3
import daw.systems.mb2b.Utilities.db.ProductThreshold
import daw.systems.mb2b.Utilities.db.Units
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartBottomSheetViewModel

class CartBottomSheetLegacy4(
    val mode: Int,
    val onDismiss: () -> Unit,
    val preferencesManager: PreferencesManager,
    val navigator: Navigator,
    val onResult: (result: CartResult) -> Unit,
    val viewModel: CartBottomSheetViewModel,
    val isVisible: Boolean,
    val isExpanded: Boolean,
    val activeNegotiation: ActiveNegotiationV3,
    val onHide: () -> Unit,
    val onConfirm: () -> Unit,
    val onCancel: () -> Unit,
    val sheetVisible: MutableState<Boolean>,
    val selectedUnits: State<Units?>,
    val thresholdState: State<ProductThreshold?>,
    val quantityState: State<TextFieldValue>,
    val priceState: State<Double>
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by position in constructor order. Reordering either list can
        // silently mismatch same-typed values, such as the two Boolean flags or the four () ->
        // Unit callbacks.
        CartBottomSheetLegacy(mode, onDismiss, preferencesManager, navigator, onResult, viewModel, isVisible, isExpanded, activeNegotiation, onHide, onConfirm, onCancel, sheetVisible, selectedUnits, thresholdState, quantityState, priceState)
    }
}
