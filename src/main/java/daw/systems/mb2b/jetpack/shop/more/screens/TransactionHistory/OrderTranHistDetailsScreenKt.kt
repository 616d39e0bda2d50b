/*
 * Shows one past order's details and lets the user copy that order's positions into the shopping
 * cart. OrderTranHistDetailsScreen loads the order by index through OrderTranHistDetailsViewModel
 * and passes its order, lists and flags to OrderTranHistDetailsScreenContent, which lays them out
 * in a Scaffold. The floating button, the confirmation dialog and the loading dialog share the
 * view model's MutableState flags to drive the add-to-cart flow. ShopViewModel is taken from the
 * hosting activity, so the cart it holds is shared beyond this screen.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddShoppingCart
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.material3.LocalRippleConfiguration
import org.koin.androidx.compose.koinViewModel
import daw.systems.mb2b.Utilities.Invoice
import daw.systems.mb2b.Utilities.Order
import daw.systems.mb2b.Utilities.OrderAttribute
import daw.systems.mb2b.Utilities.OrderPosition
import daw.systems.mb2b.Utilities.OrderProductV2
import daw.systems.mb2b.jetpack.core.components.BasicInfoDialogWithText
import daw.systems.mb2b.jetpack.core.components.InfoDialogType
import daw.systems.mb2b.jetpack.core.components.LoadingDialog
import daw.systems.mb2b.jetpack.core.theme.rippleConfiguration
import daw.systems.mb2b.jetpack.core.theme.selectionRippleConfiguration
import daw.systems.mb2b.jetpack.core.utilities.findActivity
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel
import daw.systems.mb2b.jetpack.shop.more.components.ProductSummary
import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.OrderTranHistDetailsViewModel
import java.math.BigDecimal

/**
 * The index picks the order to load; shopViewModel is resolved from the activity found through
 * LocalContext, not from this destination.
 */
@Composable
fun OrderTranHistDetailsScreen(
    index: Int,
    viewModel: OrderTranHistDetailsViewModel = koinViewModel(),
    shopViewModel: ShopViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current.findActivity())
) {
    // Keyed on Unit, the load runs once when the screen enters composition, so a later change of
    // index would not reload.
    LaunchedEffect(Unit) { viewModel.loadOrderData(index) }
    val order by viewModel.order
    val visible = viewModel.contentVisible
    val positions by viewModel.positions
    val invoices by viewModel.invoices
    val attrs by viewModel.attributes
    val attributesVisible = viewModel.attributesVisible
    val positionsVisible = viewModel.positionsVisible
    val invoicesVisible = viewModel.invoicesVisible

    // filterIsInstance narrows each list to the expected element type and drops any other
    // elements.
    OrderTranHistDetailsScreenContent(
        order = order,
        visible = visible,
        positions = positions.filterIsInstance<OrderPosition>(),
        invoices = invoices.filterIsInstance<Invoice>(),
        attributesVisible = attributesVisible,
        attributes = attrs.filterIsInstance<OrderAttribute>(),
        positionsVisible = positionsVisible,
        content = { OrderTranHistDetailsSnackbar(viewModel)() }
    )

    val editInfo by viewModel.editInfo
    val updated = editInfo.updated
    val added = editInfo.added
    val failed = editInfo.noAddProductList
    // Each position becomes a cart entry; its quantity is passed both as an Int and as a
    // BigDecimal, and every entry gets false for the last argument.
    val productListToAdd = positions.filterIsInstance<OrderPosition>().map {
        OrderProductV2(
            it.articleId,
            it.articleName,
            it.quantity.toInt(),
            it.grossPrice,
            it.articleUnit,
            BigDecimal(it.quantity),
            false
        )
    }

    // The summary dialog follows invoicesVisible and reports the counts and failed products from
    // editInfo.
    ProductSummary(
        showDialogBoolean = invoicesVisible,
        updatedCount = updated,
        addedCount = added,
        noAddProductList = failed,
        orderProductList = productListToAdd.toMutableStateList()
    )

    // Confirming runs AddToCartAction with both view models, dismissing runs ClosePositions, and
    // the dialog stays open while positionsVisible is true.
    BasicInfoDialogWithText(
        visibilityState = positionsVisible,
        title = AddToCartTitle,
        text = AddToCartMessage,
        type = InfoDialogType.Confirmation,
        onDismiss = ClosePositions(viewModel),
        onConfirm = AddToCartAction(shopViewModel, viewModel),
        confirmLabel = "Tak",
        dismissLabel = "Nie"
    )

    // The loading message shows whenever detailsVisible is true.
    LoadingDialog(
        visible = viewModel.detailsVisible.value,
        message = "Dodawanie produktów do koszyka"
    )
}

@Composable
fun OrderTranHistDetailsScreenContent(
    order: Order,
    visible: MutableState<Boolean>,
    positions: List<OrderPosition>,
    invoices: List<Invoice>,
    attributesVisible: MutableState<Boolean>,
    attributes: List<OrderAttribute>,
    positionsVisible: MutableState<Boolean>,
    content: @Composable () -> Unit
) {
    // Remembered so the list keeps its scroll position across recompositions.
    val listState = rememberLazyListState()
    // The floating button gets positionsVisible, the same flag that opens the caller's
    // confirmation dialog, and the list receives the Scaffold's padding values.
    Scaffold(
        snackbarHost = content,
        floatingActionButton = { AddToCartButtonContent(positionsVisible)() },
        content = { paddingValues -> OrderTranHistDetailsLazyColumn(paddingValues, listState, invoices, positions, attributes, order, visible, 0, attributesVisible) }
    )
}
