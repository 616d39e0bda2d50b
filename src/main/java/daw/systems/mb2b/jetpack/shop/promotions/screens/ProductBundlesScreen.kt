/*
 * Shows a searchable list of product bundles. ProductBundlesScreen gets a Navigator and view model
 * from Koin, collects the bundle list, and starts loading it 300 ms after first composition. It
 * passes the data, navigation and search as lambdas to ProductBundlesScreenContent, which stacks a
 * search bar over a Scaffold holding ProductBundlesList. When the view model finishes a search it
 * calls back, and the list scrolls to the top. Each row is keyed by bundle id, opens its details
 * route when clicked, and can ask whether it is on screen.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle
import daw.systems.mb2b.jetpack.core.components.CustomSnackbar
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.utilities.LazyKey
import daw.systems.mb2b.jetpack.shop.products.components.CustomSearchBar
import daw.systems.mb2b.jetpack.shop.promotions.components.BundleItem
import daw.systems.mb2b.jetpack.shop.promotions.viewmodels.ProductBundlesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * With extraBottomPadding the last row ends 64 dp above the list's bottom edge instead of 8 dp;
 * the content screen always sets it.
 */
@Composable
fun ProductBundlesList(
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    bundles: () -> List<ProductBundle>,
    goToScreen: (destination: String) -> Unit,
    extraBottomPadding: Boolean = false
) {
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(
            top = 8.dp,
            bottom = if (extraBottomPadding) 64.dp else 8.dp
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The list is read once per content build, so count, key and item lambdas all index the
        // same snapshot; an empty list produces no rows.
        val list: List<ProductBundle> = bundles.invoke()
        // Keys must be unique bundle ids, since LazyColumn throws on duplicate keys. The visible
        // check below reads the id back through LazyKey.extractItemKey, so the key format and it must stay
        // in step.
        items(
            count = list.size,
            key = { idx ->
                LazyKey(list[idx].bundle.id).compositeKey()
            }, contentType = { _ -> null },
        ) { idx ->
            val item: ProductBundle = list[idx]
            // Every row has a fixed 150 dp height. Clicking builds a route from the bundle id,
            // e.g. id 42 gives "product_bundle_details/42". isFullyVisible is a lambda, so the
            // layout info is read each time the row calls it, not when the row is composed.
            BundleItem(
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .fillMaxWidth()
                    .height(150.dp),
                productBundle = item,
                isFullyVisible = {
                    // true while this bundle's row is among the visible list items
                    listState.layoutInfo.visibleItemsInfo
                        .any { info ->
                            LazyKey
                                .extractItemKey(info.key)
                                .run { this == item.bundle.id.toString() }
                        }
                },
                onClick = { goToScreen("product_bundle_details/${item.bundle.id}") }
            )
        }
    }
}

/**
 * The view model receives true through parametersOf.
 */
@Composable
fun ProductBundlesScreen(
    navigator: Navigator = koinInject(),
    model: ProductBundlesViewModel = koinViewModel(parameters = { parametersOf(true) })
) {
    // Collection pauses while the lifecycle is below STARTED and resumes with the latest list.
    val bundlesState: List<ProductBundle> by model.bundles.collectAsStateWithLifecycle()

    // Keyed on Unit, so it runs once each time the screen enters composition. If the screen leaves
    // within 300 ms, the effect is cancelled and getAllBundles is never called.
    LaunchedEffect(Unit) {
        delay(300)
        model.getAllBundles()
    }

    // query is only the search bar's starting text.
    ProductBundlesScreenContent(
        bundles = {
            bundlesState
        }, snackbar = {
            CustomSnackbar(
                snackbarHostState = model.snackbarHostState
            )
        }, goToScreen = { screen ->
            navigator.goToScreen(screen)
        }, onSearch = { query, callback ->
            model.updateSearchQuery(query, callback)
        }, query = model.query
    )
}

@Composable
fun ProductBundlesScreenContent(
    bundles: () -> List<ProductBundle>,
    snackbar: @Composable (() -> Unit),
    goToScreen: (screen: String) -> Unit,
    onSearch: (text: String, callback: () -> Unit) -> Unit,
    query: String
) {
    // scrollToItem suspends, and the search callback is plain code, so it needs this scope; any
    // pending scroll is cancelled when the screen leaves composition.
    val listScope: CoroutineScope = rememberCoroutineScope()
    val listState: LazyListState = rememberLazyListState()

    Box(
        contentAlignment = Alignment.Center,
    ) {
        // WindowInsets(0) stops the Scaffold from adding system bar padding; scaffoldPaddings then
        // come only from its own slots.
        Scaffold(
            snackbarHost = snackbar,
            contentWindowInsets = WindowInsets(0)
        ) { scaffoldPaddings ->
            ProductBundlesList(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(scaffoldPaddings),
                listState = listState,
                bundles = bundles,
                goToScreen = goToScreen,
                extraBottomPadding = true
            )
        }

        // Declared after the Scaffold inside the Box, so it draws on top of the list. A null text
        // is sent to the search as an empty string.
        CustomSearchBar(
            placeholder = "Wyszukaj pakiety...",
            initialText = query,
            onTextChanged = { text ->
                // scroll back to the top once the search has been applied
                onSearch(text ?: "") {
                    listScope.launch {
                        listState.scrollToItem(0)
                    }
                }
            }
        )
    }
}
