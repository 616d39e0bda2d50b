/*
 * Shows one product's details and lets the user add it to the cart or open its bundles.
 * ProductDetailsScreen asks ProductDetailsViewModel to load the product once, collects its flows
 * as lifecycle-aware state, and passes them as lambdas to the stateless
 * ProductDetailsScreenContent, which lays out a Scaffold over a LazyColumn of sections. Cart
 * confirmations go to the activity-scoped ShopViewModel through ProductDetailsPromotionHandler.
 * Cart events registered under this product's id come back through CartEventsObserver into the
 * screen's view model. Two dialog flags live in local remembered state: one at screen level for
 * bundles and one in the content for the cart sheet.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.db.ProductDetail
import daw.systems.mb2b.Utilities.db.Units
import daw.systems.mb2b.jetpack.core.components.CustomElevatedButton
import daw.systems.mb2b.jetpack.core.components.LongSectionCard
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.theme.DarkRippleTheme
import daw.systems.mb2b.jetpack.core.theme.TransparentRipple
import daw.systems.mb2b.jetpack.core.utilities.PercentToFloat
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.core.utilities.findActivity
import daw.systems.mb2b.jetpack.core.utilities.formatFloat
import daw.systems.mb2b.jetpack.shop.cart.components.CartBottomSheet
import daw.systems.mb2b.jetpack.shop.cart.models.CartEvent
import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel
import daw.systems.mb2b.jetpack.shop.products.components.SmallProductItem
import daw.systems.mb2b.jetpack.shop.products.components.ProductImage
import daw.systems.mb2b.jetpack.shop.products.models.Product
import daw.systems.mb2b.jetpack.shop.products.viewmodels.ProductDetailsViewModel
import daw.systems.mb2b.jetpack.shop.promotions.components.ProductBundlesBottomSheet
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Entry composable. The LaunchedEffect keyed on Unit runs initialization only on first
 * composition, so changing productId or selectedId on an existing instance does not reload. Every
 * flow below is collected with collectAsStateWithLifecycle, so collection stops while the
 * lifecycle is below STARTED.
 */
@Composable
internal fun ProductDetailsScreen(
    /*=======================================PARAMETERS=======================================*/
    productId: Int,
    /* When this value is set, the screen will automatically select a variant of this product based on ID */
    selectedId: Int? = null,
    /*=======================================DEPENDENCIES=======================================*/
    navigator: Navigator = koinInject(),
    preferencesManager: PreferencesManager = koinInject(),
    // The shop view model is shared with the whole activity
    shopViewModel: ShopViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current.findActivity()),
    viewModel: ProductDetailsViewModel = koinViewModel()
) {
    // Effects
    LaunchedEffect(key1 = Unit) { viewModel.initializeProductDetails(promotionId = selectedId, productId = productId) }
    // Registers this screen under the PRODUCT_DETAILS listener, so only cart changes of this
    // product reach viewModel.onCartEvent.
    shopViewModel.CartEventsObserver(
        listenerType = CartEvent.Listeners.PRODUCT_DETAILS,
        list = listOf(productId.toString()),
        updateCart = { ProductDetailsCartEventHandler(viewModel)(it) }
    )

    // Product values
    val productDetail by viewModel.productDetailFlow.collectAsStateWithLifecycle()
    // A null producer name is replaced by an empty string when it is passed to the content, so the
    // producer line then reads "Producent: " with nothing after it.
    val producerName by viewModel.producerNameFlow.collectAsStateWithLifecycle()
    val inCart by viewModel.inCartFlow.collectAsStateWithLifecycle()
    val eans by viewModel.eansFlow.collectAsStateWithLifecycle()
    val units by viewModel.unitsFlow.collectAsStateWithLifecycle()
    val similarProducts by viewModel.similarProductsFlow.collectAsStateWithLifecycle()
    val producerProducts by viewModel.producerProductsFlow.collectAsStateWithLifecycle()
    // Kept as a State object rather than a delegated value, so the State itself is handed to
    // ProductDetailsPromotionHandler and is read only when that handler reads it.
    val promotion = viewModel.promotionFlow.collectAsStateWithLifecycle()
    val productBundlesIds by viewModel.bundleIdsFlow.collectAsStateWithLifecycle()
    // Held with plain remember, so the bundles sheet closes again if the activity is recreated.
    var showProductBundlesDialog by remember { mutableStateOf(false) }

    /*=====================================COMPOSABLES=====================================*/
    if (showProductBundlesDialog)
        // The sheet takes bundle ids as strings, so the Long ids are converted here, for example
        // 7L becomes "7". Dismissing clears the flag, which removes the sheet from composition.
        ProductBundlesBottomSheet(
            bundleIds = productBundlesIds.map { it.toString() },
            onDismiss = { showProductBundlesDialog = false },
            goToScreen = navigator::goToScreen
        )

    // Most values go in as lambdas, so the state reads happen inside the content's own item scopes
    // when those lambdas are invoked, rather than here.
    ProductDetailsScreenContent(
        productDetails = { productDetail },
        productProducer = { producerName ?: "" },
        showGrossPrices = preferencesManager.showGrossPrices,
        isInCart = { inCart },
        eans = { eans },
        units = { units },
        snackbar = { SnackbarHost(hostState = viewModel.snackbarHostState) },
        onCartDialogConfirm = { result -> ProductDetailsPromotionHandler(shopViewModel, promotion)(result) },
        recommendedProducts = { similarProducts },
        producerProducts = { producerProducts },
        navigateToScreen = { screen -> navigator.navigate(screen) },
        showImages = preferencesManager.showImages,
        onProductBundleClicked = { showProductBundlesDialog = true },
        bundleIds = productBundlesIds
    )
}

/**
 * Renders the screen from plain inputs and callbacks. It owns only the cart sheet flag. Every
 * section is a separate LazyColumn item, so an item invokes only the lambdas it reads.
 */
@Stable
@Composable
fun ProductDetailsScreenContent(
    productDetails: () -> ProductDetail,
    productProducer: () -> String,
    showGrossPrices: Boolean,
    isInCart: () -> Boolean,
    eans: () -> Set<String>,
    units: () -> List<Units>,
    snackbar: @Composable () -> Unit,
    onCartDialogConfirm: (CartResult) -> Unit,
    recommendedProducts: () -> List<Product>,
    producerProducts: () -> List<Product>,
    navigateToScreen: (String) -> Unit,
    showImages: Boolean,
    onProductBundleClicked: () -> Unit,
    bundleIds: List<Long>
) {
    // The sheet shows only while this flag is true. onDismiss clears it, while onConfirm forwards
    // the CartResult unchanged to the caller.
    var showCartDialog by remember { mutableStateOf(false) }
    if (showCartDialog)
        CartBottomSheet(
            productDetails().productId,
            onDismiss = { showCartDialog = false },
            onConfirm = onCartDialogConfirm
        )

    // Zero content window insets stop the Scaffold from adding system bar padding. internalPadding
    // then holds only the space the Scaffold reserves for its own slots, and it is passed to the
    // list as content padding.
    Scaffold(
        snackbarHost = snackbar,
        floatingActionButton = {
            AddToCartFloatingButton(hidden = isInCart, onClick = { showCartDialog = true })
        },
        floatingActionButtonPosition = FabPosition.End,
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { internalPadding ->
        // Main list
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = internalPadding
        ) {
            //Basic information about product
            item {
                // Image, stock notice, name, prices and the optional bundles button.
                ProductBasicDetails(
                    detail = productDetails(),
                    showGrossPrices = showGrossPrices,
                    showProductBundlesDialog = onProductBundleClicked,
                    bundleIds = bundleIds
                )
            }
            //Description of the product
            item { ProductDescription(detail = productDetails()) }
            //Details of product
            item {
                // Producer and EAN codes, read from their lambdas each time this item recomposes.
                ProductDetailedInformation(
                    detail = productDetails(),
                    eans = eans(),
                    producer = productProducer()
                )
            }

            // This item is always emitted. With an empty units list it draws nothing, so no empty
            // "Specyfikacja" card appears.
            item {
                val specsList = units()
                if (specsList.isNotEmpty())
                    ProductSpecs(specsList = specsList)
            }

            //List of recommended products
            item {
                // The suggestions row is hidden when the list is empty. Each tap navigates through
                // navigateToScreen with a product_details route.
                val products = recommendedProducts()
                if (products.isNotEmpty()) {
                    MoreProductsList(
                        title = "Propozycje zakupowe",
                        products = products,
                        onRoute = navigateToScreen,
                        showGrossPrices = showGrossPrices,
                        showImages = showImages
                    )
                }
            }
            //List of products sold by this producer
            item {
                // Same pattern as the suggestions item, using the producer's other products.
                val products = producerProducts()
                if (products.isNotEmpty()) {
                    MoreProductsList(
                        title = "Produkty tego producenta",
                        products = products,
                        onRoute = navigateToScreen,
                        showGrossPrices = showGrossPrices,
                        showImages = showImages
                    )
                }
            }
        }
    }

}


/**
 * Collapsible card section. The card header toggles expanded, and the body animates in and out
 * over 500 ms.
 */
@Composable
internal fun DetailsSection(
    modifier: Modifier = Modifier,
    title: String,
    expandedSection: Boolean,
    infoContent: @Composable () -> Unit = {},
    contentVisible: () -> Boolean = { true },
    sectionContent: @Composable () -> Unit
) {
    // expandedSection only seeds the state on first composition. remember has no key, so later
    // changes to the argument are ignored, and the user's toggle wins.
    val expanded = remember { mutableStateOf(expandedSection) }

    Column(modifier = modifier.padding(horizontal = 12.dp)) {
        // The card receives the same MutableState it toggles, so the header can reflect the
        // expanded flag directly.
        LongSectionCard(
            text = title,
            onClicked = { expanded.value = !expanded.value },
            content = infoContent,
            state = expanded
        )
        // The body needs both the toggle and contentVisible to be true. With the default lambda,
        // visibility depends only on the toggle.
        AnimatedVisibility(
            visible = expanded.value && contentVisible.invoke(),
            enter = expandIn(tween(500)),
            exit = shrinkOut(tween(500))
        ) {
            sectionContent()
        }
    }
}


/**
 * Add-to-cart FAB. The hidden flag only swaps the ripple configuration. The button is still drawn
 * and still calls onClick whatever the flag is.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AddToCartFloatingButton(hidden: () -> Boolean, onClick: () -> Unit) {
    // hidden is invoked during composition, so the ripple changes whenever the in-cart state
    // recomposes this button.
    CompositionLocalProvider(LocalRippleConfiguration provides if (hidden.invoke()) TransparentRipple else DarkRippleTheme) {
        ExtendedFloatingActionButton(
            icon = { Icon(imageVector = Icons.Default.ShoppingCart, contentDescription = "") },
            text = { Text(text = "Dodaj do koszyka") },
            onClick = onClick
        )
    }
}


/**
 * Titled horizontal row of product cards, each a fixed 200 dp wide.
 */
@Composable
private fun MoreProductsList(
    title: String,
    products: List<Product>,
    onRoute: (String) -> Unit,
    showGrossPrices: Boolean,
    showImages: Boolean
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
    ) {
        Text(text = title, style = MaterialTheme.typography.titleMedium)
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(12.dp)
        ) {
            // The route is built from the product id, for example productId 42 gives
            // "product_details/42". Unit prices are used exactly when gross prices are off.
            items(items = products) { product ->
                SmallProductItem(
                    modifier = Modifier.width(200.dp),
                    product = product,
                    onClick = { onRoute("product_details/${product.productId}") },
                    usesUnitPrice = !showGrossPrices,
                    showImage = showImages
                )
            }
        }

    }
}

/**
 * Header block of the details list. It owns the full-size image dialog flag.
 */
@Stable
@Composable
private fun ProductBasicDetails(
    detail: ProductDetail,
    showGrossPrices: Boolean,
    showProductBundlesDialog: () -> Unit,
    bundleIds: List<Long>
) {

    // Both the overlay click and the dialog's dismiss request flip this flag, so a tap opens the
    // dialog and a dismiss closes it.
    var showImageDialog by remember { mutableStateOf(false) }
    if (showImageDialog)
        // usePlatformDefaultWidth = false lets the 300 dp full-size image keep its own size
        // instead of the platform dialog width.
        Dialog(
            onDismissRequest = { showImageDialog = !showImageDialog },
            properties = DialogProperties(usePlatformDefaultWidth = false),
            content = {
                ProductImage(
                    modifier = Modifier
                        .size(300.dp)
                        .background(color = Color.Transparent),
                    productId = detail.productId,
                    fullSize = true
                )
            }
        )
    Column(modifier = Modifier.padding(horizontal = 12.dp)) {
        // The transparent 210 dp overlay is placed after the 200 dp image, so it sits on top and
        // receives the taps, reaching 5 dp past each edge of the image.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            ProductImage(
                modifier = Modifier.size(200.dp),
                productId = detail.productId
            )
            // Clickable overlay opening the enlarged image
            Box(modifier = Modifier
                .size(210.dp)
                .clip(RoundedCornerShape(10.dp))
                .clickable { showImageDialog = !showImageDialog }
            )
        }
        // An exact equality check: the out-of-stock label shows only when the amount is exactly
        // 0.0, and no label is shown for any other value, including negatives.
        if (detail.amountAvailable == 0.0)
            Row(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                Text(
                    text = "Brak na magazynie",
                    style = MaterialTheme.typography.titleMedium
                )
            }

        SelectionContainer {
            Text(text = detail.name, style = MaterialTheme.typography.titleMedium)
        }

        Divider(
            modifier = Modifier.padding(vertical = 12.dp)
        )



        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Column {
                SelectionContainer {
                    Text(
                        text = "Cena netto: ${detail.price.formatFloat()}",
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // Gross is net times the factor from PercentToFloat. The VAT line is gross minus
                // net, so it holds only if that factor already includes the net part. For example,
                // a net price of 10.0 and a factor of 1.23 would give a gross of 12.3 and VAT of
                // 2.3.
                val gross = detail.price * detail.vat.PercentToFloat()
                SelectionContainer {
                    Text(
                        text = "Cena brutto: ${(gross).formatFloat()}",
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

                SelectionContainer {
                    Text(
                        text = "Kwota VAT: ${(gross - detail.price).formatFloat()}",
                        style = MaterialTheme.typography.bodyMedium
                    )
                }


            }

            // The bundles button appears only when there is at least one bundle id, and it calls
            // back up to the screen, which owns the bundles sheet flag.
            if (bundleIds.isNotEmpty())
                CustomElevatedButton(
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .size(36.dp),
                    onClick = showProductBundlesDialog,
                    content = {
                        Icon(
                            painter = painterResource(id = R.drawable.round_add_shopping_cart_24_dark),
                            contentDescription = null
                        )
                    }
                )
        }
    }
}

/**
 * AnimatedContent switches on whether the section has anything to show. It does when either the
 * description or the note has non-blank text, so a change in that flag animates the section in or
 * out.
 */
@Stable
@Composable
private fun ProductDescription(detail: ProductDetail) {
    AnimatedContent(
        targetState = (!detail.description.isNullOrBlank() || !detail.note.isNullOrBlank()),
        label = "Description Section Transition"
    ) { shouldShowSection ->
        if (shouldShowSection) DetailsSection(
            modifier = Modifier.padding(bottom = 8.dp),
            title = stringResource(id = R.string.product_description_title),
            expandedSection = true
        ) {
            // A null description renders as empty text, so a section shown only because of a note
            // starts with a blank line.
            SelectionContainer {
                Text(
                    text = detail.description ?: "",
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Start
                )
            }
            // The note line is always drawn inside the section and keeps its prefix even when the
            // note is null. It is not inside the SelectionContainer, so it cannot be selected.
            Text(
                text = "Uwagi: ${detail.note ?: ""}",
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Start
            )
        }
    }

}

/**
 * Always-expanded section with the producer line followed by one line per EAN. An empty set leaves
 * just the producer line.
 */
@Composable
private fun ProductDetailedInformation(detail: ProductDetail, eans: Set<String>, producer: String) {
    DetailsSection(
        modifier = Modifier.padding(top = 8.dp),
        title = "Szczeg\u00f3\u0142y produktu",
        expandedSection = true
    ) {
        // One SelectionContainer around the whole column lets a single selection span the producer
        // line and every EAN line.
        SelectionContainer {
            Column(modifier = Modifier.padding(12.dp)) {
                Text(
                    text = "Producent: $producer",
                    style = MaterialTheme.typography.bodyMedium
                )
                eans.forEach { ean ->
                    Text(
                        text = "EAN: $ean",
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}

/**
 * Accepts a nullable list, but ProductDetailsScreenContent only calls it with a non-empty one.
 * animateContentSize smooths height changes when the rows change.
 */
@Composable
private fun ProductSpecs(specsList: List<Units>?) {
    DetailsSection(modifier = Modifier.padding(top = 8.dp), title = "Specyfikacja", expandedSection = true) {
        Column(
            verticalArrangement = Arrangement.spacedBy(5.dp),
            modifier = Modifier
                .padding(12.dp)
                .animateContentSize()
        ) {
            // ProductSpecsRows is called with the list, with null mapped to an empty list, and the
            // value it returns is invoked at once to emit the rows in this column.
            ProductSpecsRows(specsList.orEmpty())()
        }
    }

}
