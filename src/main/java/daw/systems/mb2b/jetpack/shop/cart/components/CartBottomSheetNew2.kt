/*
 * Lays out the scrolling body of a cart bottom sheet. CartBottomSheetNew2 holds every value the
 * body needs. When it is invoked inside a column, it emits a LazyColumn whose content is a
 * CartBottomSheetNew2Lazy built from those same values. That builder then adds the header and
 * product rows, so data flows one way: from this holder, through the builder, into each row.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.Utilities.db.ActiveNegotiationV3
import daw.systems.mb2b.Utilities.db.ProductDetail
import daw.systems.mb2b.Utilities.db.ProductThreshold
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartBottomSheetViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the sheet's inputs. The State and MutableState fields are passed on as state objects and
 * are not read here, so only the rows that read them recompose when they change.
 */
internal class CartBottomSheetNew2(
    private val showDetails: Boolean,
    private val editState: MutableState<Boolean>,
    private val itemIndex: Int,
    private val viewModel: CartBottomSheetViewModel?,
    private val negotiation: ActiveNegotiationV3,
    private val onQuantityChange: (Float) -> Unit,
    private val firstFlags: Int,
    private val secondFlags: Int,
    private val onEdit: () -> Unit,
    private val thresholdState: State<Boolean>,
    private val onDismiss: () -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val productState: State<ProductDetail?>,
    private val itemsState: State<List<*>?>,
    private val preferences: PreferencesManager,
    private val enabled: Boolean,
    private val priceState: State<ProductThreshold>,
    private val quantityState: MutableState<String>,
    private val onSubmit: () -> Unit,
    private val navigator: Navigator?,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The height is capped at 300 dp, so content beyond that scrolls inside the list. The
        // content is the invoke method of a new CartBottomSheetNew2Lazy, bound as the
        // LazyListScope receiver. Two values are renamed on the way: thresholdState becomes
        // expandedState, and priceState becomes thresholdState. this.scope selects the
        // CoroutineScope property, not the ColumnScope parameter of the same name.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().heightIn(max = 300.dp),
            content = CartBottomSheetNew2Lazy(
                isEditing = showDetails,
                editState = editState,
                itemIndex = itemIndex,
                viewModel = viewModel,
                activeNegotiation = negotiation,
                onResult = onQuantityChange,
                firstFlags = firstFlags,
                secondFlags = secondFlags,
                onEdit = onEdit,
                expandedState = thresholdState,
                onDismiss = onDismiss,
                scope = this.scope,
                sheetState = sheetState,
                productState = productState,
                itemsState = itemsState,
                preferences = preferences,
                enabled = enabled,
                thresholdState = priceState,
                quantityState = quantityState,
                onSubmit = onSubmit,
                navigator = navigator,
            )::invoke,
        )
    }
}
