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
import daw.systems.mb2b.Utilities.Order
import daw.systems.mb2b.Utilities.OrderProductV2
import daw.systems.mb2b.jetpack.core.components.BasicInfoDialogWithText
import daw.systems.mb2b.jetpack.core.components.InfoDialogType
import daw.systems.mb2b.jetpack.core.components.LoadingDialog
import daw.systems.mb2b.jetpack.core.theme.rippleConfiguration
import daw.systems.mb2b.jetpack.core.theme.selectionRippleConfiguration
import daw.systems.mb2b.jetpack.core.utilities.asActivity
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel
import daw.systems.mb2b.jetpack.shop.more.components.ProductSummary
import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.OrderTranHistDetailsViewModel
import java.math.BigDecimal

@Composable
fun OrderTranHistDetailsScreen(
    index: Int,
    viewModel: OrderTranHistDetailsViewModel = koinViewModel(),
    shopViewModel: ShopViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current.asActivity())
) {
    // Keyed on Unit, so the order for index is loaded once when the screen enters composition. It
    // is not reloaded on recomposition, nor when index changes while the screen stays shown.
    LaunchedEffect(Unit) { viewModel.loadOrderData(index) }
    val order by viewModel.order
    val visible = viewModel.contentVisible
    val positions by viewModel.positions
    val invoices by viewModel.invoices
    val attrs by viewModel.attributes
    val attributesVisible = viewModel.attributesVisible
    val positionsVisible = viewModel.positionsVisible
    val invoicesVisible = viewModel.invoicesVisible

    OrderTranHistDetailsScreenContent(
        order = order,
        visible = visible,
        positions = positions,
        invoices = invoices,
        attributesVisible = attributesVisible,
        attributes = attrs,
        positionsVisible = positionsVisible,
        content = { orderTranHistDetailsBody(viewModel) }
    )

    val editInfo by viewModel.editInfo
    val updated = editInfo.updatedItems
    val added = editInfo.addedItems
    val failed = editInfo.notAddedItems
    // Rebuilt from the current positions on every recomposition. Each position gives its quantity
    // twice: converted with toInt() and as a BigDecimal. The last argument is always false here.
    val productListToAdd = positions.map {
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

    ProductSummary(
        visible = invoicesVisible,
        updatedItems = updated,
        addedItems = added,
        notAddedItems = failed,
        itemsToAdd = productListToAdd.toMutableStateList()
    )

    BasicInfoDialogWithText(
        visible = positionsVisible,
        onDismiss = { orderTranHistDialogNo() },
        onConfirm = { orderTranHistDialogYes() },
        msgType = InfoDialogType.Info,
        infoText = { orderTranHistDismiss(viewModel) },
        warningText = { orderTranHistConfirm(shopViewModel, viewModel) },
        confirmTxt = "Tak",
        dismissTxt = "Nie"
    )

    LoadingDialog(
        visible = viewModel.detailsVisible.value,
        text = "Dodawanie produktów do koszyka"
    )
}

@Composable
fun OrderTranHistDetailsScreenContent(
    order: Order,
    visible: MutableState<Boolean>,
    positions: List<Any>,
    invoices: List<Any>,
    attributesVisible: MutableState<Boolean>,
    attributes: List<Any>,
    positionsVisible: MutableState<Boolean>,
    content: @Composable () -> Unit
) {
    // Remembered here so the scroll position survives recomposition. It is created by the caller
    // of the content body, which receives it as a parameter.
    val listState = rememberLazyListState()

    Scaffold(
        snackbarHost = { orderTranHistSnackbarHost(content = content) },
        floatingActionButton = { orderTranHistFab(positionsVisible = positionsVisible) },
        content = { orderTranHistContentBody(listState, visible, order, positions, invoices, attributesVisible, attributes) }
    )
}

/**
 * Takes the cart state as a lambda, not a Boolean, so the value is read at composition time inside
 * this function.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddToCartFloatingButton(
    isInCart: () -> Boolean,
    onClick: () -> Unit,
) {
    val fabShape = MaterialTheme.shapes.medium
    // Eight dp at rest, 2 dp while pressed and 12 dp when focused. Hovered elevation keeps the
    // library default.
    val elevation = FloatingActionButtonDefaults.elevation(8.dp, 2.dp, 12.dp)

    // isInCart() is called separately for the ripple, icon tint, border, container colour and
    // icon. It must return the same value throughout one composition, or these can disagree.
    CompositionLocalProvider(
        LocalRippleConfiguration provides if (isInCart()) selectionRippleConfiguration else rippleConfiguration
    ) {
        // Icon + content color for contrast
        val iconTint = if (isInCart()) {
            MaterialTheme.colorScheme.onPrimary
        } else {
            MaterialTheme.colorScheme.primary
        }

        FloatingActionButton(
            onClick = onClick,
            // Border only when not in cart
            modifier = Modifier
                .then(
                    if (!isInCart())
                        Modifier.border(
                            width = 1.dp,
                            color = MaterialTheme.colorScheme.primary,
                            shape = fabShape
                        )
                    else Modifier
                ),

            // Filled FAB when in cart (primary); surface FAB otherwise with border above
            containerColor = if (isInCart()) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.surface
            },

            elevation = elevation,
            shape = fabShape,
        ) {
            Icon(
                // Swap icon depending on cart state
                imageVector = if (isInCart()) Icons.Filled.ShoppingCart else Icons.Filled.AddShoppingCart,
                contentDescription = "Dodaj do koszyka",
                modifier = Modifier
                    .size(18.dp),
                tint = iconTint // theme-aware icon color
            )
        }
    }
}

@Composable private fun orderTranHistDetailsBody(viewModel: OrderTranHistDetailsViewModel) {}
private fun orderTranHistDialogNo() {}
private fun orderTranHistDialogYes() {}
private fun orderTranHistDismiss(viewModel: OrderTranHistDetailsViewModel) {}
private fun orderTranHistConfirm(shopViewModel: ShopViewModel, viewModel: OrderTranHistDetailsViewModel) {}
@Composable private fun orderTranHistSnackbarHost(content: @Composable () -> Unit) {}
@Composable private fun orderTranHistFab(positionsVisible: MutableState<Boolean>) {}
@Composable private fun orderTranHistContentBody(listState: LazyListState, visible: MutableState<Boolean>, order: Order, positions: List<Any>, invoices: List<Any>, attributesVisible: MutableState<Boolean>, attributes: List<Any>) {}
