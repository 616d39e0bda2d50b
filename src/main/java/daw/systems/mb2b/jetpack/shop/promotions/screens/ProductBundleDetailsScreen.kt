/*
 * Shows one product bundle: its info and status, the bundle products already in the cart, and the
 * remaining bundle products that can still be added. ProductBundleDetailsScreen reads the bundle,
 * remaining products and cart products from ProductBundlesViewModel flows and passes them as
 * lambdas to ProductBundleDetailsContent. Tapping any row opens a cart bottom sheet, and its
 * result goes back through onConfirm to the shop view model. Cart events from the shop view model
 * feed back into the bundle view model, so the lists refresh after each cart change.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.items
import daw.systems.mb2b.Utilities.db.CartProducts
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle
import daw.systems.mb2b.Utilities.toPrice
import daw.systems.mb2b.jetpack.shop.cart.components.CartItem
import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import daw.systems.mb2b.jetpack.shop.products.components.ProductItem
import daw.systems.mb2b.jetpack.shop.products.models.Product
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundleEnums
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundleThreshold
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.theme.onSurfaceColor
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.core.utilities.findActivity
import daw.systems.mb2b.jetpack.core.utilities.formatAmount
import daw.systems.mb2b.jetpack.shop.cart.components.CartBottomSheet
import daw.systems.mb2b.jetpack.shop.cart.models.CartEvent
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel
import daw.systems.mb2b.jetpack.shop.promotions.viewmodels.ProductBundlesViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Data comes in as lambdas, so each state value is read where the lambda is called, inside the
 * list item that needs it. The screen keeps only the bottom-sheet state for itself.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ProductBundleDetailsContent(
    bundle: () -> ProductBundle,
    products: () -> List<Product>,
    cartProducts: () -> List<CartProducts>,
    onConfirm: (CartResult) -> Unit,
    showImage: Boolean,
    content: @Composable () -> Unit,
) {

    var showCartSheet by remember { mutableStateOf(false) }
    // The id is set together with showCartSheet in every click handler, so the sheet never opens
    // with the initial -1.
    var selectedProductId by remember { mutableIntStateOf(-1) }

    if (showCartSheet) {
        // The sheet is closed before its result is forwarded, so a confirm both saves the change
        // and dismisses the sheet.
        CartBottomSheet(productId = selectedProductId, onDismiss = { showCartSheet = false }, onConfirm = { result ->
            showCartSheet = false
            onConfirm(result)
        })
    }
    val lazyListState = rememberLazyListState()

    // WindowInsets(0) stops the Scaffold from adding system-bar padding; only the padding it
    // reports for its own slots is applied to the list.
    Scaffold(snackbarHost = content, contentWindowInsets = WindowInsets(0)) {
        LazyColumn(state = lazyListState, modifier = Modifier.padding(it)) {
            // The placeholder bundle (a negative id, no dates) stands until the stored one is loaded.
            if (bundle().bundle.id > 0) {
                item { with(ProductBundleInfoItem(bundle)) { invoke() } }
                item { with(ProductBundleStatusItem(bundle)) { invoke() } }
            }
            stickyHeader(content = cartHeaderLambda)
            // Lazy list keys must be unique; a repeated cart product key would throw. Cart rows
            // use ProductBundleItemKey, while product rows use a "p_" string key.
            items(cartProducts(), key = { product -> ProductBundleItemKey(0, product) }) { product ->
                CartItem(
                    modifier = Modifier.padding(horizontal = 3.dp, vertical = 4.dp),
                    cartItem = product,
                    productBundle = bundle().thresholds.firstOrNull()?.products?.firstOrNull { it.productId.toInt() == product.productId },
                    onClick = {
                        selectedProductId = product.productId
                        showCartSheet = true
                    },
                    // Removing a bundle product writes amount 0 for it.
                    onDelete = { onConfirm(CartResult(product.productId, 0.0, null, null, product.productBundleId)) },
                    isNetPrice = true,
                    isFullyVisible = { true },
                    showImage = showImage,
                    bundleId = product.productBundleId
                )
            }
            // Each sticky header stays pinned while its section scrolls, and the next header
            // pushes it away.
            stickyHeader(content = bundleHeaderLambda)
            // Only the first threshold's products are searched for limits. A product listed only
            // under a later threshold gets null limits, isRequired false and its own unit.
            items(products(), key = { product -> "p_${product.productId}" }) { product ->
                val threshold = bundle().thresholds.firstOrNull()?.products?.firstOrNull { it.productId.toInt() == product.productId }
                ProductItem(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 3.dp, vertical = 4.dp),
                    product = product,
                    onClick = {
                        selectedProductId = product.productId
                        showCartSheet = true
                    },
                    onAddToCartClicked = {
                        selectedProductId = product.productId
                        showCartSheet = true
                    },
                    usesUnitPrice = false,
                    isFullyVisible = { true },
                    showImage = showImage,
                    // A zero limit is passed on as no limit.
                    minQuantity = threshold?.minAmount?.takeIf { it != 0.0 },
                    maxQuantity = threshold?.maxAmount?.takeIf { it != 0.0 },
                    unit = threshold?.unit ?: product.unit,
                    isRequired = threshold?.required == true
                )
            }
        }
    }
}

/**
 * Sets up loading and cart-event handling for the bundle with bundleId and renders
 * ProductBundleDetailsContent from the view model's state. The activating flag is only passed on
 * to the confirm handler.
 */
@Composable
fun ProductBundleDetailsScreen(
    bundleId: Long,
    activating: Boolean,
    navigator: Navigator = koinInject(),
    preferences: PreferencesManager = koinInject(),
    bundlesViewModel: ProductBundlesViewModel = koinViewModel(parameters = { parametersOf(true) }),
    // The shop view model is shared across the whole activity
    shopViewModel: ShopViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current.findActivity())
) {
    // With the Unit key this runs once when the screen enters composition and is not restarted on
    // recomposition. The value returned by ProductBundleDetailsScreen2 is invoked at once inside
    // the effect's coroutine.
    LaunchedEffect(Unit) {
        ProductBundleDetailsScreen2(bundlesViewModel, bundleId)()
    }
    // Cart changes made anywhere update this bundle's cart products and thresholds.
    shopViewModel.CartEventsObserver(CartEvent.Listeners.BUNDLE_DETAILS) { event ->
        ProductBundleDetailsScreen3(bundlesViewModel, shopViewModel)(event)
    }

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates that arrive while the screen is stopped are picked up from the latest flow value on
    // return.
    val bundleState by bundlesViewModel.bundleStateFlow.collectAsStateWithLifecycle()
    val productsState by bundlesViewModel.remainingProductsFlow.collectAsStateWithLifecycle()
    val cartProductsState by bundlesViewModel.cartProductsFlow.collectAsStateWithLifecycle()

    // Every confirm, whether from the sheet or from a delete, goes through the same handler built
    // from the shop view model, bundleId and activating.
    ProductBundleDetailsContent(
        bundle = { bundleState },
        products = { productsState },
        cartProducts = { cartProductsState },
        onConfirm = ProductBundleDetailsScreen9(shopViewModel, bundleId, activating),
        showImage = preferences.showImages,
        content = { SnackbarHost(bundlesViewModel.snackbarHostState) }
    )
}

/**
 * Renders one progress line for a bundle threshold, chosen by threshold type, followed by a fixed
 * 4dp gap. thresholdNumber is used only inside the "fulfilled" message.
 */
@Composable
fun BundleThreshold(threshold: ProductBundleThreshold, thresholdNumber: Int) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null result means no text is drawn for that threshold type, but the spacer below is
        // still added.
        val textWithStyle: Pair<String, TextStyle>? = when (threshold.threshold.type) {
            ProductBundleEnums.ThresholdType.AMOUNT -> {
                // The remaining amount never goes below zero. For example, an amount of 10 with a
                // currentValue of 12 gives -2, which is shown as 0.
                val amountLeft = (threshold.threshold.amount - threshold.threshold.currentValue).coerceAtLeast(0.0)
                val hasRequiredProducts = threshold.products.any { it.required }
                // A product counts as having a min/max condition if either limit is non-zero. For
                // example, min 0 with max 5 counts.
                val hasMinMaxConditions = threshold.products.any { it.minAmount != 0.0 || it.maxAmount != 0.0 }

                // The suffix is picked from the two flags. When both are set, a single combined
                // suffix is used instead of joining the two shorter ones.
                val suffix = when {
                    hasRequiredProducts && hasMinMaxConditions -> ", dodaj wymagane produkty oraz spełnij warunki min/max produktów"
                    hasRequiredProducts -> " oraz dodaj wymagane produkty"
                    hasMinMaxConditions -> " oraz spełnij warunki min/max produktów"
                    else -> ""
                }

                // Once a threshold is fulfilled, the amount and suffix are not shown; only the
                // threshold number appears.
                val text = if (threshold.threshold.fulfilled) {
                    "Próg $thresholdNumber. został spełniony"
                } else "Kup jeszcze ${amountLeft.formatAmount()} ${threshold.threshold.unit} produktów z pakietu$suffix"

                // An unmet threshold is drawn in the theme's tertiary color and a met one in
                // onSurfaceColor.
                text to MaterialTheme.typography.labelLarge.copy(
                    color = if (threshold.threshold.fulfilled) {
                        onSurfaceColor
                    } else MaterialTheme.colorScheme.tertiary
                )
            }

            ProductBundleEnums.ThresholdType.VALUE -> {
                // VALUE thresholds count down from the value field, not from amount. The result is
                // formatted as a price with the currency appended.
                val amountLeft = (threshold.threshold.value - threshold.threshold.currentValue).coerceAtLeast(0.0)

                val text = if (threshold.threshold.fulfilled) {
                    "Próg $thresholdNumber. został spełniony"
                } else "Zapłać ${amountLeft.toPrice()}zł za produkty z pakietu"

                text to MaterialTheme.typography.labelLarge.copy(
                    color = if (threshold.threshold.fulfilled) {
                        onSurfaceColor
                    } else MaterialTheme.colorScheme.tertiary
                )
            }

            // EMPTY always shows its fixed message in the plain labelLarge style, whatever the
            // fulfilled flag is.
            ProductBundleEnums.ThresholdType.EMPTY -> "Niespełniony próg pakietu" to MaterialTheme.typography.labelLarge

            else -> null
        }

        // The pair is destructured so the text and its style chosen above are used together.
        textWithStyle?.let { (text, style) ->
            Text(text, style = style)
        }
        Spacer(Modifier.height(4.dp))
    }
}

@Composable
fun ProductBundleSkeletonLoader() {
    // The padding comes before fillMaxWidth, so the column fills the width that is left inside the
    // 8dp side insets.
    LazyColumn(
        modifier = Modifier.padding(start = 8.dp, top = 12.dp, end = 8.dp).fillMaxWidth()
    ) {
    }
}
