/*
 * Renders the product row of the cart bottom sheet by feeding ProductDetailContent with values
 * read from the shared states, two preference flags and small callback objects built from the view
 * model, navigator, coroutine scope and sheet state. Because each state's value is read during
 * composition, this row recomposes whenever one of those states changes.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import daw.systems.mb2b.Utilities.db.ProductDetail
import daw.systems.mb2b.Utilities.db.ProductThreshold
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartBottomSheetViewModel
import kotlinx.coroutines.CoroutineScope

internal class CartBottomSheetNew2Item(
    private val itemIndex: Int,
    private val productState: State<ProductDetail?>,
    private val itemsState: State<List<*>?>,
    private val preferences: PreferencesManager,
    private val quantityState: MutableState<Boolean>,
    private val enabled: Boolean,
    private val thresholdState: State<ProductThreshold>,
    private val priceInputState: MutableState<String>,
    private val onHide: () -> Unit,
    private val onConfirm: () -> Unit,
    private val viewModel: CartBottomSheetViewModel?,
    private val navigator: Navigator?,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onSubmit: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Both lambdas are remembered with their state object as the key, so they keep the same
        // identity across recompositions until a different state object is passed. The first sets
        // quantityState to false, and the second writes the typed text into priceInputState. The
        // CartBottomSheetKt helper objects are created anew on every composition. this.scope names
        // the CoroutineScope property, not the LazyItemScope parameter.
        ProductDetailContent(
            itemIndex,
            productState.value,
            itemsState.value,
            preferences.isPriceVisible(),
            remember(quantityState) { { quantityState.value = false } },
            enabled,
            thresholdState.value,
            CartBottomSheetKtCartBottomSheetNew2Fields(viewModel, quantityState, thresholdState),
            CartBottomSheetKtCartBottomSheetNew2NavInfo(viewModel),
            CartBottomSheetKtCartBottomSheetNew2Threshold(viewModel),
            CartBottomSheetKtCartBottomSheetNew2Stocked(viewModel),
            CartBottomSheetKtCartBottomSheetNew2ExpandInfo(viewModel),
            CartBottomSheetKtCartBottomSheetNew2ModifyInfo(viewModel),
            remember(priceInputState) {
                fun(value: String) {
                    priceInputState.value = value
                }
            },
            preferences.isNegotiationEnabled(),
            CartBottomSheetKtCartBottomSheetNew2Confirm(navigator, itemIndex, this.scope, sheetState),
            CartBottomSheetKtCartBottomSheetNew2Submit(onHide, onSubmit, this.scope, sheetState),
            onHide,
            onConfirm,
        )
    }
}
