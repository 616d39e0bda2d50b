/*
 * Shows a scrollable, pull-to-refresh list of products, with paging and scroll-position reporting.
 * The public composable reads display flags from the injected preferences manager and navigator,
 * then hands everything to the private content composable. Products and the refreshing flag arrive
 * as lambdas, so they are read where they are used. The content sends the current first visible
 * index back through a callback and asks for more products when the row five before the end
 * appears. When the list is empty it shows a centred placeholder text over the list.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.utilities.LazyKey
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.shop.products.models.Product
import org.koin.compose.koinInject

/**
 * The preferences are read again on each recomposition. usesUnitPrice is the inverse of
 * showGrossPrices. The default listState starts at firstVisibleItemIndex, so a caller can restore
 * the scroll position by passing back the index it last got through changeFirstVisibleItemIndex.
 */
@Composable
fun ProductsList(
    modifier: Modifier = Modifier,
    products: () -> List<Product>,
    promotionId: Int? = null,
    onAddToCartClicked: (productId: Int) -> Unit,
    onProductBundleClicked: (List<Long>) -> Unit,
    isRefreshing: () -> Boolean,
    refreshStocks: () -> Unit,
    firstVisibleItemIndex: Int = 0,
    listState: LazyListState = rememberLazyListState(firstVisibleItemIndex),
    changeFirstVisibleItemIndex: (Int) -> Unit,
    loadMoreProducts: () -> Unit,
    navigator: Navigator = koinInject(),
    preferencesManager: PreferencesManager = koinInject()
) {
    ProductsListContent(
        modifier = modifier,
        listState = listState,
        products = products,
        promotionId = promotionId,
        onAddToCartClicked = onAddToCartClicked,
        onProductBundleClicked = onProductBundleClicked,
        isRefreshing = isRefreshing,
        refreshStocks = refreshStocks,
        firstVisibleItemIndex = firstVisibleItemIndex,
        changeFirstVisibleItemIndex = changeFirstVisibleItemIndex,
        showAddToCart = preferencesManager.isAddToCartEnabled(),
        onNavigate = navigator::goToScreen,
        loadMoreProducts = loadMoreProducts,
        showBundles = preferencesManager.isBundlesEnabled(),
        usesUnitPrice = !preferencesManager.showGrossPrices,
        showImages = preferencesManager.showImages
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ProductsListContent(
    modifier: Modifier,
    listState: LazyListState,
    products: () -> List<Product>,
    promotionId: Int?,
    onAddToCartClicked: (productId: Int) -> Unit,
    onProductBundleClicked: (List<Long>) -> Unit,
    isRefreshing: () -> Boolean,
    refreshStocks: () -> Unit,
    firstVisibleItemIndex: Int,
    changeFirstVisibleItemIndex: (Int) -> Unit,
    showAddToCart: Boolean,
    onNavigate: (String) -> Unit,
    loadMoreProducts: () -> Unit,
    showBundles: Boolean,
    usesUnitPrice: Boolean,
    showImages: Boolean
) {
    // derivedStateOf only notifies readers when the index itself changes, so scrolling within one
    // row does not restart the effect below.
    val firstVisibleItemIndexState =
        remember { derivedStateOf { listState.firstVisibleItemIndex } }
    // Keyed on the index, so the effect reruns on each new first visible row and also reports the
    // starting index on first composition.
    LaunchedEffect(firstVisibleItemIndexState.value) {
        changeFirstVisibleItemIndex(firstVisibleItemIndexState.value)
    }
    // The indicator shows whatever isRefreshing returns at this composition, and pulling calls
    // refreshStocks.
    val pullRefreshState =
        rememberPullRefreshState(refreshing = isRefreshing(), onRefresh = { refreshStocks() })
    // True once the product five positions before the end of the list is visible
    val lastItemVisibleState =
        remember {
            // Example: with 20 products, lastIndex is 19, so the target is index 14. The state
            // becomes true when any visible item's extracted key equals that product's id as a
            // string. With fewer than six products the index is negative, so getOrNull finds no
            // product.
            derivedStateOf {
                listState.layoutInfo.visibleItemsInfo.any {
                    LazyKey.extractItemKey(it.key) == products().getOrNull(
                        products()
                            .lastIndex - 5
                    )?.productId.toString()
                }
            }
        }
    // Keyed on the boolean, so loadMoreProducts runs once per change to true, not on every frame
    // while the row is visible. After new products arrive, the target moves further down and must
    // scroll into view again.
    LaunchedEffect(lastItemVisibleState.value) {
        if (lastItemVisibleState.value) {
            loadMoreProducts()
        }
    }
    Box(modifier = modifier) {
        // The bottom content padding leaves 80dp of empty space after the last row.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState),
            state = listState,
            contentPadding = PaddingValues(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 80.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each row's key comes from its productId through LazyKey. Keys must be unique in a
            // LazyColumn, and both visibility checks compare against these keys. Add-to-cart
            // clicks are forwarded only when showAddToCart is set. When bundles are off,
            // onPackageClick is null rather than a no-op.
            items(
                products(),
                key = { item -> LazyKey(item.productId).compositeKey() }
            ) { product ->
                ProductItem(
                    modifier = Modifier
                        .fillMaxWidth(0.95f)
                        .height(105.dp)
                        .padding(vertical = 4.dp),
                    product = product,
                    onClick = {
                        onNavigate("product_details/${product.productId}?promotionId=$promotionId")
                    },
                    onAddToCartClicked = { if (showAddToCart) onAddToCartClicked(product.productId) },
                    onPackageClick = if (showBundles) { { onProductBundleClicked(product.bundleIds) } } else null,
                    usesUnitPrice = usesUnitPrice,
                    isFullyVisible = {
                        listState.layoutInfo.visibleItemsInfo.any { LazyKey.extractItemKey(it.key) == product.productId.toString() }
                    },
                    showImage = showImages
                )
            }
        }
        // This box is placed after the LazyColumn in the same Box, so the placeholder is drawn
        // above the empty list.
        if (products().isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "Brak produktów",
                    style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
                )
            }
        }
        // The indicator is drawn last so it appears above the list. scale = true makes it grow as
        // the user pulls.
        PullRefreshIndicator(
            refreshing = isRefreshing(),
            state = pullRefreshState,
            contentColor = MaterialTheme.colorScheme.primary,
            scale = true
        )
    }
}
