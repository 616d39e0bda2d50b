/*
 * Wraps a call to CartBottomSheetNew in an object. The seventeen values given at construction are
 * kept and passed on unchanged each time the object is invoked from composition.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import daw.systems.mb2b.Utilities.db.ActiveNegotiationV3
import daw.systems.mb2b.Utilities.db.ProductDetail
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartBottomSheetViewModel

internal class CartBottomSheetNew3(
    private val itemIndex: Int,
    private val onDismiss: () -> Unit,
    private val preferences: PreferencesManager,
    private val navigator: Navigator?,
    private val onQuantityChange: (Float) -> Unit,
    private val viewModel: CartBottomSheetViewModel?,
    private val showDetails: Boolean,
    private val enabled: Boolean,
    private val negotiation: ActiveNegotiationV3,
    private val onEdit: () -> Unit,
    private val onHide: () -> Unit,
    private val onSubmit: () -> Unit,
    private val quantityState: MutableState<String>,
    private val productState: State<ProductDetail?>,
    private val itemsState: State<List<*>?>,
    private val thresholdState: State<Any?>,
    private val priceState: State<Any?>,
) {
    @Composable
    operator fun invoke() {
        // The arguments are positional, so their order here must match CartBottomSheetNew's
        // parameter order exactly. thresholdState and priceState are typed State<Any?> and are
        // passed without any cast or conversion.
        CartBottomSheetNew(
            itemIndex,
            onDismiss,
            preferences,
            navigator,
            onQuantityChange,
            viewModel,
            showDetails,
            enabled,
            negotiation,
            onEdit,
            onHide,
            onSubmit,
            quantityState,
            productState,
            itemsState,
            thresholdState,
            priceState,
        )
    }
}
