/*
 * Fills the bottom sheet's lazy list with exactly two rows, in order: a header row from
 * CartBottomSheetNew2LazyHeader, then a product row from CartBottomSheetNew2Item. Each row object
 * is built inside its item lambda from the fields here and is then invoked with that item's
 * LazyItemScope, so the row's content composes as part of that item.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import daw.systems.mb2b.Utilities.db.ActiveNegotiationV3
import daw.systems.mb2b.Utilities.db.ProductDetail
import daw.systems.mb2b.Utilities.db.ProductThreshold
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartBottomSheetViewModel
import kotlinx.coroutines.CoroutineScope

internal class CartBottomSheetNew2Lazy(
    private val isEditing: Boolean,
    private val editState: MutableState<Boolean>,
    private val itemIndex: Int,
    private val viewModel: CartBottomSheetViewModel?,
    private val activeNegotiation: ActiveNegotiationV3,
    private val onResult: (Float) -> Unit,
    private val firstFlags: Int,
    private val secondFlags: Int,
    private val onEdit: () -> Unit,
    private val expandedState: State<Boolean>,
    private val onDismiss: () -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val productState: State<ProductDetail?>,
    private val itemsState: State<List<*>?>,
    private val preferences: PreferencesManager,
    private val enabled: Boolean,
    private val thresholdState: State<ProductThreshold>,
    private val quantityState: MutableState<String>,
    private val onSubmit: () -> Unit,
    private val navigator: Navigator?,
) {
    /**
     * This method is not composable itself; it only registers the two items with the
     * LazyListScope, and their contents compose later when the list lays them out. Inside the item
     * lambdas, the name scope refers to this LazyListScope parameter. That is why the
     * CoroutineScope property is reached through this@CartBottomSheetNew2Lazy.
     */
    operator fun invoke(scope: LazyListScope) {
        scope.item {
            CartBottomSheetNew2LazyHeader(
                isEditing = isEditing,
                editState = editState,
                itemIndex = itemIndex,
                viewModel = viewModel,
                activeNegotiation = activeNegotiation,
                onResult = onResult,
                firstFlags = firstFlags,
                secondFlags = secondFlags,
                onEdit = onEdit,
                expandedState = expandedState,
                onDismiss = onDismiss,
                scope = this@CartBottomSheetNew2Lazy.scope,
                sheetState = sheetState,
            )(this)
        }
        // The product row's parameters are wired under different names. It receives firstFlags as
        // its itemIndex, editState as its Boolean quantityState and quantityState as its text
        // input state. It also receives onEdit as onHide, onSubmit as onConfirm and onDismiss as
        // onSubmit.
        scope.item {
            CartBottomSheetNew2Item(
                itemIndex = firstFlags,
                productState = productState,
                itemsState = itemsState,
                preferences = preferences,
                quantityState = editState,
                enabled = enabled,
                thresholdState = thresholdState,
                priceInputState = quantityState,
                onHide = onEdit,
                onConfirm = onSubmit,
                viewModel = viewModel,
                navigator = navigator,
                scope = this@CartBottomSheetNew2Lazy.scope,
                sheetState = sheetState,
                onSubmit = onDismiss,
            )(this)
        }
    }
}
