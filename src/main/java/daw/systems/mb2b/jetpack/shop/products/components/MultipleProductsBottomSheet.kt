/*
 * Shows a modal bottom sheet that lists the products whose ids are passed in and lets the user
 * pick one. The sheet asks its own view model to load the products once and collects them as
 * lifecycle-aware state. It also updates each product's in-cart flag whenever the activity-scoped
 * shop view model reports cart events for the multiple-EAN listener. The header's close button
 * first animates the sheet away and then calls the dismiss callback, and the content is a lazy
 * list that reports the chosen product id. Price mode and image visibility come from the injected
 * preferences.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.core.utilities.findActivity
import daw.systems.mb2b.jetpack.shop.cart.models.CartEvent
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel
import daw.systems.mb2b.jetpack.shop.products.models.Product
import daw.systems.mb2b.jetpack.shop.products.viewmodels.MultipleProductsBottomSheetViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The shop view model is resolved from the hosting activity, so cart events come from the same
 * instance the rest of the shop uses, not a per-screen copy.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MultipleProductsBottomSheet(
    productIds: List<Int>,
    onDismiss: () -> Unit,
    onProductClicked: (Int?) -> Unit,
    manager: PreferencesManager = koinInject(),
    model: MultipleProductsBottomSheetViewModel = koinViewModel(),
    shopViewModel: ShopViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current.findActivity()),
    label: String = "Produkty z tym kodem EAN"
) {
    // Skipping the partially expanded state makes the sheet open fully and hide without stopping
    // at half height.
    val sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    val productsState = model.products.collectAsStateWithLifecycle()
    // The Unit key loads the products only when the sheet enters composition; a later change to
    // productIds does not reload them while the sheet stays shown.
    LaunchedEffect(Unit) {
        model.initializeBottomSheet(productIds)
    }
    // Assigns a rebuilt list in which, for each product, the last event with a matching id decides
    // alreadyInCart. For example, events marking product 7 in the cart and then out leave it
    // false, while products with no event keep their current value.
    shopViewModel.CartEventsObserver(CartEvent.Listeners.MULTIPLE_EAN_DIALOG) { event ->
        model.products.value = model.products.value.map { product ->
            val newAccess = event.events.lastOrNull { it.productId == product.productId }
            if (newAccess != null) {
                product.copy(
                    alreadyInCart = newAccess.isInCart
                )
            } else product
        }.toMutableStateList()
    }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        properties = ModalBottomSheetProperties(),
        dragHandle = {
            BottomSheetHeader(
                sheetState = sheetState,
                onDismiss = onDismiss,
                label = label
            )
        },
    ) {
        // The list is handed over as a lambda so the state is only read inside the lazy list's
        // builder. Unit prices are used exactly when gross prices are not shown.
        MultipleProductsBottomSheetContent(
            getProducts = { productsState.value },
            onProductClicked = onProductClicked,
            usesUnitPrice = !manager.showGrossPrices,
            showImage = manager.showImages
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetHeader(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    label: String
) {
    // A composition-bound scope is needed because hide is a suspend call that can't run directly
    // in onClick.
    val lifecycleScope = rememberCoroutineScope()
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopCenter
    ) {
        Column {
            Row(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .padding(top = 4.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                Button(
                    onClick = {
                        lifecycleScope.launch {
                            // Hiding is awaited before onDismiss, so the closing animation
                            // finishes before the caller removes the sheet.
                            sheetState.hide()
                            onDismiss()
                        }
                    },
                    contentPadding = PaddingValues(horizontal = 8.dp)
                ) { Icon(imageVector = Icons.Default.Close, contentDescription = null) }
            }
            Row(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = label,
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            Divider(modifier = Modifier.padding(horizontal = 16.dp))
        }
        // The standard drag handle sits in the same Box, aligned top-center, so it is drawn over
        // the top of the header rather than below it.
        BottomSheetDefaults.DragHandle()
    }
}

@Composable
fun MultipleProductsBottomSheetContent(
    getProducts: () -> List<Product>,
    onProductClicked: (Int?) -> Unit,
    usesUnitPrice: Boolean,
    showImage: Boolean
) {
    LazyColumn(
        contentPadding = PaddingValues(
            start = 0.dp,
            top = 8.dp,
            end = 0.dp,
            bottom = 16.dp
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Reading the products here, inside the builder, ties the list's item set to the state
        // that getProducts reads.
        val products = getProducts()
        // A click on the item and on its cart button both report the product's id.
        items(products) { product ->
            ProductItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .size(105.dp)
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                product = product,
                onClick = { onProductClicked(product.productId) },
                onAddToCartClicked = { onProductClicked(product.productId) },
                usesUnitPrice = usesUnitPrice,
                isFullyVisible = { true },
                showImage = showImage
            )
        }
        // The trailing spacer has only the navigation bar inset as its height, so the last product
        // can scroll clear of the system navigation bar.
        item { Spacer(modifier = Modifier.navigationBarsPadding()) }
    }
}
