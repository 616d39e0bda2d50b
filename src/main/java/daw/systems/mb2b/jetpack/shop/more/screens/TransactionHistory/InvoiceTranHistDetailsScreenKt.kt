/*
 * Shows the details of one invoice from the transaction history and lets the user add its
 * positions to the shopping cart. InvoiceTranHistDetailsScreen loads the invoice once through
 * InvoiceTranHistDetailsViewModel and passes that view model's states to
 * InvoiceTranHistDetailsScreenContent, which lays out the list body, a snackbar slot and a
 * floating cart button. That button and the confirmation dialog share the same isDetailsLoading
 * state: a click sets it to true, and the dialog is visible while it stays true. Confirming hands
 * the shared ShopViewModel and the screen's view model to the add-to-cart handler, and
 * ProductSummary and LoadingDialog then report progress from other view model states.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddShoppingCart
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.toMutableStateList
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.material3.ExperimentalMaterial3Api
import org.koin.androidx.compose.koinViewModel

import daw.systems.mb2b.Utilities.Invoice
import daw.systems.mb2b.Utilities.Order
import daw.systems.mb2b.jetpack.core.utilities.sampleInvoice
import daw.systems.mb2b.Utilities.OrderAttribute
import daw.systems.mb2b.Utilities.OrderPosition
import daw.systems.mb2b.Utilities.OrderProductV2
import daw.systems.mb2b.jetpack.core.components.BasicInfoDialogWithText
import daw.systems.mb2b.jetpack.core.components.InfoDialogType
import daw.systems.mb2b.jetpack.core.components.LoadingDialog
import daw.systems.mb2b.jetpack.core.theme.selectionRippleConfiguration
import daw.systems.mb2b.jetpack.core.theme.rippleConfiguration
import daw.systems.mb2b.jetpack.core.utilities.findActivity
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel
import daw.systems.mb2b.jetpack.shop.more.components.ProductSummary
import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.InvoiceTranHistDetailsViewModel

import java.math.BigDecimal

/**
 * The ShopViewModel comes from the activity's ViewModelStore rather than this destination's, so
 * every screen under the same activity gets the same instance.
 */
@Composable
fun InvoiceTranHistDetailsScreen(
    index: Int,
    viewModel: InvoiceTranHistDetailsViewModel = koinViewModel(),
    shopViewModel: ShopViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current.findActivity()),
) {
    // The effect is keyed on Unit, so loadInvoice runs once when the screen enters composition and
    // is not restarted on recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadInvoice(index)
    }


    InvoiceTranHistDetailsScreenContent(
        isAttributesLoading = viewModel.isAttributesLoading,
        isOrdersLoading = viewModel.isOrdersLoading,
        orders = viewModel.orders,
        positions = viewModel.positions,
        invoice = viewModel.invoiceDetails.value,
        attributes = viewModel.attributes.value,
        isDetailsLoading = viewModel.isDetailsLoading,
        content = { InvoiceTranHistDetailsScreenSnackbar(viewModel)() }
    )

    // This dialog uses isDetailsLoading as its visibility, which is the flag the floating button
    // sets to true, so a button press opens this confirmation. The dismiss and confirm callbacks
    // are built on each recomposition from the view models.
    BasicInfoDialogWithText(
        visibilityState = viewModel.isDetailsLoading,
        title = InvoiceTranHistDetailsScreenButtonLabel,
        text = InvoiceTranHistDetailsScreenDialogText,
        type = InfoDialogType.Confirmation,
        onDismiss = InvoiceTranHistDetailsScreenDismiss(viewModel),
        onConfirm = InvoiceTranHistDetailsScreenAddToCart(shopViewModel, viewModel),
        confirmLabel = "Tak",
        dismissLabel = "Nie"
    )

    // product summary when you try to add products
    val positions = viewModel.positions
    // These counts and the list of products that could not be added come from editInfo, and
    // ProductSummary shows them to the user.
    val updated = viewModel.editInfo.value.updated
    val added =  viewModel.editInfo.value.added
    val noAddProductList =  viewModel.editInfo.value.noAddProductList
    // The summary list is rebuilt from positions on every recomposition that reads them. Quantity
    // goes into the integer field through toInt() and into the BigDecimal field through the
    // BigDecimal constructor, and the last argument is always false.
    val list = positions.value.map {
        OrderProductV2(
            it.articleId,
            it.articleName,
            it.quantity.toInt(),
            it.grossPrice,
            it.articleUnit,
            BigDecimal(it.quantity),
            false
        )
    }.toMutableStateList()

    // The summary's visibility follows viewModel.isSaving, not the dialog flag.
    ProductSummary(
        showDialogBoolean = viewModel.isSaving,
        updatedCount = updated,
        addedCount = added,
        noAddProductList = noAddProductList,
        orderProductList =  list
    )

    // This dialog is shown while isPositionsLoading is true, while positions are being added to
    // the cart.
    LoadingDialog(visible = viewModel.isPositionsLoading.value, message = "Dodawanie produktów do koszyka")
}

@Composable
fun InvoiceTranHistDetailsScreenContent(
    isAttributesLoading: MutableState<Boolean>,
    isOrdersLoading: MutableState<Boolean>,
    orders: MutableState<List<Order>>,
    positions: MutableState<List<OrderPosition>>,
    invoice: Invoice?,
    attributes: List<OrderAttribute?>,
    isDetailsLoading: MutableState<Boolean>,
    content: @Composable () -> Unit,
) {

    // The list state is remembered, so the scroll position survives recomposition.
    val listState = rememberLazyListState()

    // The snackbar slot renders the content lambda that the caller passes in. The body receives
    // the Scaffold padding so it stays clear of the floating button area.
    Scaffold(
        snackbarHost = { content() },
        floatingActionButton = {
            AddToCartFloatingButton(
                isInCart = { isDetailsLoading.value },
                onClick = { isDetailsLoading.value = true }
            )
        }
    ) { padding ->
        InvoiceTranHistDetailsLazyBody(
            listState = listState,
            positionsState = positions,
            ordersState = orders,
            selectedState = isAttributesLoading,
            expandedState =  isOrdersLoading,
            invoice = invoice ?: sampleInvoice,
            details = attributes.filterNotNull(),
            ItemDropdownBoxZIndex = 0
        )(padding)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddToCartFloatingButton(isInCart: () -> Boolean, onClick: () -> Unit) {
    // isInCart is a lambda that is called at each use, so the state it reads is read inside this
    // composable and a change recomposes the button.
    CompositionLocalProvider(
        LocalRippleConfiguration provides if (isInCart()) selectionRippleConfiguration  else rippleConfiguration,


        ) {
        // When isInCart is true, the button has no border, uses the outline container color, a
        // ShoppingCart icon and an onSurface tint. When it is false, the button has an outline
        // border, a primary container, an AddShoppingCart icon and an outline tint.
        FloatingActionButton(
            onClick = onClick,
            modifier = if (isInCart()) Modifier else Modifier.border(
                1.dp,
                MaterialTheme.colorScheme.outline,
                MaterialTheme.shapes.medium
            ),
            shape = MaterialTheme.shapes.medium,
            containerColor = if (isInCart()) MaterialTheme.colorScheme.outline else MaterialTheme.colorScheme.primary,
            elevation = FloatingActionButtonDefaults.elevation(
                defaultElevation = 8.dp,
                pressedElevation = 2.dp,
                focusedElevation = 12.dp
            ),
        ) {
            Icon(
                imageVector = if (isInCart()) Icons.Default.ShoppingCart else Icons.Default.AddShoppingCart,
                contentDescription = "Dodaj do koszyka",
                modifier = Modifier.size(18.dp),
                tint = if (isInCart()) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline
            )
        }
    }
}

@Composable
fun CustomBoldText(
    text: String,
    modifier: Modifier = Modifier
) {
    // Text that is empty or only whitespace is replaced with four dots, so the bold label never
    // renders blank.
    Text(
        text = text.ifBlank { "...." },
        modifier = modifier,
        style = MaterialTheme.typography.bodyLarge.copy(
            fontWeight = FontWeight.Bold
        )
    )
}

@Composable
fun CustomText(
    text: String,
    modifier: Modifier = Modifier,
) {
    // Unlike CustomBoldText, blank text is shown as it is.
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.bodyLarge.copy(
            fontWeight = FontWeight.Normal
        )
    )
}
