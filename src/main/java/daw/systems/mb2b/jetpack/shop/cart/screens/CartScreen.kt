/*
 * Builds the shopping cart screen in Compose. CartScreen collects the cart view model's flows,
 * loads the cart on entry and on refresh, and owns the dialogs that lead up to sending an order.
 * It passes state holders and lambdas down to CartScreenContent, which keeps the list scroll
 * position in the view model. CartScreenBody draws the product list, the sheet for editing one
 * item and the order-status overlay. CartInfo and CartInfoBody draw the summary panel with prices,
 * logistics details and the clear and order buttons, and clearing is confirmed in a dialog first.
 * Cart edits go through the shop view model, and their callbacks reload the cart through
 * onRefresh.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import daw.systems.mb2b.Utilities.toPrice
import daw.systems.mb2b.Utilities.db.OrdersStatus
import daw.systems.mb2b.jetpack.core.components.BasicInfoDialogWithText
import daw.systems.mb2b.jetpack.core.components.InfoDialogType
import daw.systems.mb2b.jetpack.core.components.LoadingDialog
import daw.systems.mb2b.jetpack.core.models.NetGrossPrice
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.core.utilities.findActivity
import daw.systems.mb2b.jetpack.shop.cart.components.OrderCommentDialog
import daw.systems.mb2b.jetpack.shop.cart.models.CartEvent
import daw.systems.mb2b.jetpack.shop.cart.models.LogisticPrices
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartViewModel
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.getCart
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel
import org.koin.androidx.compose.koinViewModel
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import daw.systems.mb2b.Utilities.db.CartProducts
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle
import daw.systems.mb2b.jetpack.shop.cart.components.CartBottomSheet
import daw.systems.mb2b.jetpack.shop.cart.components.CartItem
import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject

@Composable
fun CartScreen(
    preferencesManager: PreferencesManager = koinInject(),
    shopViewModel: ShopViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current.findActivity()),
    // The cart view model lives in the activity when the screen state should be remembered
    cartViewModel: CartViewModel = koinViewModel(
        viewModelStoreOwner = if (preferencesManager.settings.getBoolean("remember_screen_state", false)) {
            // With the setting on, the activity owns the view model, so its state and scrollIndex
            // outlive this screen's navigation entry.
            LocalContext.current.findActivity()
        } else {
            // checkNotNull throws if the composition has no ViewModelStoreOwner, so this branch
            // needs a navigation host or activity above it.
            checkNotNull(LocalViewModelStoreOwner.current)
        }
    ),
    navigator: Navigator = koinInject()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and it
    // keeps the last value while stopped.
    val cartItems         = cartViewModel.cartProductsFlow.collectAsStateWithLifecycle()
    val bundleDisplayList        = cartViewModel.productBundlesFlow.collectAsStateWithLifecycle()
    val deliveryDays     = cartViewModel.deliveryDaysFlow.collectAsStateWithLifecycle()
    val dairyDeliveryDays   = cartViewModel.deliveryDaysRmgFlow.collectAsStateWithLifecycle()
    val cartTotals     = cartViewModel.cartTotalsFlow.collectAsStateWithLifecycle()
    val logisticPrices     = cartViewModel.logisticPricesFlow.collectAsStateWithLifecycle()
    // Despite its name, this holds the order status that becomes CartScreenBody's status and
    // decides whether the overlay covers the list.
    val cartPricing        = cartViewModel.orderStatusFlow.collectAsStateWithLifecycle()
    val deliveryInformation         = cartViewModel.contractorsFlow.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val sheetState = remember { mutableStateOf(false) }

    // The Unit key makes this run once each time the screen enters composition, and the load runs
    // off the main thread.
    LaunchedEffect(Unit) {
        withContext(Dispatchers.IO) { cartViewModel.getCart() }
    }

    // Events that the shop view model routes to the CART listener are passed to cartUpdated, so
    // changes made elsewhere reach this cart.
    shopViewModel.CartEventsObserver(CartEvent.Listeners.CART) {
        cartViewModel.cartUpdated(it)
    }

    // Set just before sendOrder and cleared only in the callback given to sendOrder, so the
    // loading dialog stays up until that callback runs.
    val cartBlocked = remember { mutableStateOf(false) }

    LoadingDialog(cartBlocked.value, "Trwa wysyłanie zamówienia...")

    val piBlocked = remember { mutableStateOf(false) }
    // Read once per entry into composition because remember has no key; a config change shows only
    // after the screen is recreated.
    val orderInfo = remember { preferencesManager.config.getString("order_info", null) }
    val commentDialog = remember { mutableStateOf(false) }

    BasicInfoDialogWithText(
        piBlocked,
        { "Informacja" },
        { orderInfo.orEmpty() },
        InfoDialogType.Warning,
        onConfirm = {
            piBlocked.value = false
            commentDialog.value = true
        },
        confirmLabel = "Rozumiem",
        dismissLabel = "Anuluj"
    )

    // This is the last dialog in the chain and the only one that sends the order, carrying the
    // comment typed by the user.
    OrderCommentDialog(commentDialog) { comment ->
        commentDialog.value = false
        cartBlocked.value = true
        cartViewModel.sendOrder(comment) {
            cartBlocked.value = false
        }
    }

    val riskyDialog = remember { mutableStateOf(false) }
    // This message comes from config the same way as orderInfo, and a null value shows an empty
    // body through orEmpty.
    val riskBlockedLabel = remember { preferencesManager.config.getString("risky_order_alert_message", null) }

    BasicInfoDialogWithText(
        riskyDialog,
        { "Uwaga" },
        { riskBlockedLabel.orEmpty() },
        InfoDialogType.Warning,
        onConfirm = {
            riskyDialog.value = false
            if (orderInfo != null) {
                piBlocked.value = true
            } else {
                commentDialog.value = true
            }
        },
        confirmLabel = "Kontynuuj mimo to",
        dismissLabel = "Anuluj"
    )

    // This dialog has no confirm handler of its own; AlertStateUpdater receives the state and
    // decides when to open it.
    val errorDialog = remember { mutableStateOf(false) }

    BasicInfoDialogWithText(
        errorDialog,
        { "Błąd" },
        { "Nie można złożyć zamówienia." },
        InfoDialogType.Error
    )

    // The scope comes from rememberCoroutineScope, so a reload that is still running is cancelled
    // when the screen leaves composition.
    val onRefresh: () -> Unit = { scope.launch(Dispatchers.IO) { cartViewModel.getCart() } }

    // Values are passed as lambdas so that CartScreenContent and its children read state where
    // they call them. A remove is sent as the edit CartResult(productId, 0.0, null). Items with
    // negotiationData go to addNegotiation instead of a plain edit.
    CartScreenContent(
        cartProducts = { cartItems.value },
        cartPrice = { cartTotals.value },
        logisticPrices = { logisticPrices.value },
        sheetState = sheetState,
        bundles = { bundleDisplayList.value },
        alert = { deliveryDays.value },
        warning = { dairyDeliveryDays.value },
        submitting = { cartViewModel.isLoading.value },
        initialScrollIndex = cartViewModel.scrollIndex,
        onSheetChange = { cartViewModel.scrollIndex = it },
        snackbarHost = { SnackbarHost(cartViewModel.snackbarHostState) },
        // The screen's own edits reach it by reloading the cart once they are written.
        onItemClick = {
            if (it.negotiationData == null) shopViewModel.editCartItems(listOf(it), callback = { onRefresh() })
            else shopViewModel.addNegotiation(it, null)
        },
        onItemRemove = { shopViewModel.editCartItems(listOf(CartResult(it.productId, 0.0, null)), callback = { onRefresh() }) },
        isCompact = preferencesManager.isCompactMode(),
        onClearCart = {
            cartViewModel.removeAllItems { shopViewModel.editCartItems(it, callback = { onRefresh() }) }
        },
        onPreferenceChange = { key, value ->
            preferencesManager.settings.edit().putBoolean(key, value).apply()
        },
        flags = preferencesManager.isNetPriceFirst(),
        onNavigate = { navigator.navigate(it) },
        // The checks run in a fixed order: a bundle in error blocks ordering outright, then the
        // risky-hours warning, then the optional information, and the comment dialog comes last.
        // Each dialog leads to the next, and only the comment dialog sends the order.
        onOrderClick = AlertStateUpdater(
            bundleDisplayList, errorDialog, cartItems, preferencesManager, riskyDialog, orderInfo,
            piBlocked, commentDialog
        ),
        status = cartPricing.value,
        onRefresh = onRefresh,
        onStatusConfirm = { cartViewModel.onOrderStatusConfirmClick { shopViewModel.editCartItems(it as List<CartResult>, callback = { onRefresh() }) } },
        logisticMinimum = deliveryInformation.value?.logisticMinimum,
    )
}

/**
 * Receives the values and callbacks from CartScreen and passes them on by position. Its
 * showDetails becomes CartScreenBody's selectedProductId, changed becomes detailsExpanded and
 * selected becomes showImages. Because changed and selected start true, the logistics details
 * start expanded and images are shown unless isCompact.
 */
@Composable
fun CartScreenContent(
    cartProducts: () -> List<CartProducts>,
    cartPrice: () -> NetGrossPrice,
    logisticPrices: () -> LogisticPrices,
    sheetState: MutableState<Boolean>,
    bundles: () -> List<ProductBundle>,
    alert: () -> String,
    warning: () -> String,
    submitting: () -> Boolean,
    initialScrollIndex: Int,
    onSheetChange: (Int) -> Unit,
    snackbarHost: @Composable () -> Unit,
    onItemClick: (CartResult) -> Unit,
    onItemRemove: (CartProducts) -> Unit,
    isCompact: Boolean,
    onClearCart: () -> Unit,
    onPreferenceChange: (String, Boolean) -> Unit,
    flags: Boolean,
    onNavigate: (String) -> Unit,
    onOrderClick: () -> Unit,
    status: OrdersStatus?,
    onRefresh: () -> Unit,
    logisticMinimum: Double?,
    onStatusConfirm: () -> Unit = {}
) {
    val scope = rememberCoroutineScope()
    // initialScrollIndex is used only when the state is first created, so later changes to
    // scrollIndex do not move the list.
    val listState = rememberLazyListState(initialScrollIndex)
    // derivedStateOf changes only when the first visible index changes, not on every pixel of
    // scroll offset.
    val firstVisibleItemIndex = remember { derivedStateOf { listState.firstVisibleItemIndex } }

    val showSheet = remember { mutableStateOf(false) }
    val showDetails = remember { mutableStateOf<Int?>(null) }
    val changed = remember { mutableStateOf(true) }
    val selected = remember { mutableStateOf(true) }

    // ✅ 2. Wywołuj callback TYLKO gdy faktycznie zmienił się indeks
    LaunchedEffect(firstVisibleItemIndex.value) {
        onSheetChange(firstVisibleItemIndex.value)
    }

    // The fixed top padding and zero insets mean the surrounding layout has to supply the space
    // above this screen.
    Scaffold(
        modifier = Modifier
            .padding(top = 54.dp),
        snackbarHost = snackbarHost,
        contentWindowInsets = WindowInsets(0)
    ) { padding ->
        CartScreenBody(
            padding,
            showSheet,
            onItemClick,
            showDetails,
            status,
            cartProducts,
            listState,
            onItemRemove,
            isCompact,
            flags,
            cartPrice,
            changed,
            onNavigate,
            logisticPrices,
            selected,
            sheetState,
            bundles,
            alert,
            warning,
            submitting,
            onClearCart,
            onPreferenceChange,
            logisticMinimum,
            onOrderClick,
            scope,
            onRefresh,
            onStatusConfirm
        )
    }
}

/**
 * Called from CartScreenBody by position, so onClick receives the clear-cart action, expandedState
 * receives the order click, content receives the submitting flag and itemCount receives the
 * preference callback.
 */
@Composable
fun CartInfo(state: MutableState<Boolean>, price: NetGrossPrice, prices: LogisticPrices, netLabel: String, text: String, isNetPrice: Boolean, onClick: () -> Unit, hideDetails: Boolean, showDetails: Boolean, showTooltip: Boolean, expandedState: () -> Unit, content: Boolean, itemCount: (String, Boolean) -> Unit, logisticMinimum: Double?) {

    // This state is the clear-cart confirmation: CartInfoBody opens it, and confirming closes it
    // before running onClick.
    val expanded = remember { mutableStateOf(false) }

    BasicInfoDialogWithText(
        expanded,
        { "Uwaga" },
        { "Czy na pewno chcesz kontynuować?" },
        InfoDialogType.Warning,
        onConfirm = {
            expanded.value = false
            onClick()
        },
        confirmLabel = "Tak",
        dismissLabel = "Nie"
    )

    Surface(
        color = MaterialTheme.colorScheme.primary,
        shadowElevation = 12.dp,
    ) {
        // The parameter names do not match between the two functions: netLabel and text are the
        // two delivery-day strings, and expanded is the clearDialog that CartInfoBody opens.
        CartInfoBody(
            isNetPrice,
            hideDetails,
            showDetails,
            state,
            content,
            price,
            netLabel,
            text,
            prices,
            itemCount,
            logisticMinimum,
            expandedState,
            showTooltip,
            expanded
        )
    }
}

@Composable
fun LogisticRow(
    modifier: Modifier = Modifier,
    label: String,
    price: NetGrossPrice,
    isSelected: Boolean,
    changedFlags: Boolean
) {
    // A price whose net value is zero or negative hides the whole row, label included.
    if (price.net > 0.0) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = label,
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold),
                modifier = Modifier.padding(end = 8.dp)
            )

            val net = price.net
            val gross = price.gross
            // changedFlags puts net first; with net 10 and gross 12.3 the net price comes before
            // the slash, otherwise the gross price does.
            val line = if (changedFlags) "${net.toPrice()} zł / ${gross.toPrice()} zł"
            else "${gross.toPrice()} zł / ${net.toPrice()} zł"
            Text(
                text = line,
                style = if (isSelected) MaterialTheme.typography.labelMedium
                else MaterialTheme.typography.labelMedium.copy(
                    color = MaterialTheme.colorScheme.tertiary
                )
            )
        }
    }
}

/**
 * The cart list under the summary panel: one row per cart product, tapping a row opens the cart
 * sheet for it (its result goes to onSheetResult), a bundle row leads to its bundle. While an
 * order status is stored, the order result covers the screen.
 */
@Composable
fun CartScreenBody(
    padding: PaddingValues,
    showSheet: MutableState<Boolean>,
    onSheetResult: (CartResult) -> Unit,
    selectedProductId: MutableState<Int?>,
    status: OrdersStatus?,
    cartProducts: () -> List<CartProducts>,
    listState: LazyListState,
    onItemRemove: (CartProducts) -> Unit,
    isCompact: Boolean,
    isNetPrice: Boolean,
    cartPrice: () -> NetGrossPrice,
    detailsExpanded: MutableState<Boolean>,
    onNavigate: (String) -> Unit,
    logisticPrices: () -> LogisticPrices,
    showImages: MutableState<Boolean>,
    sheetState: MutableState<Boolean>,
    bundles: () -> List<ProductBundle>,
    deliveryDays: () -> String,
    dairyDeliveryDays: () -> String,
    submitting: () -> Boolean,
    onClearCart: () -> Unit,
    onPreferenceChange: (String, Boolean) -> Unit,
    logisticMinimum: Double?,
    onOrderClick: () -> Unit,
    scope: CoroutineScope,
    onRefresh: () -> Unit,
    onStatusConfirm: () -> Unit
) {
    // The sheet shows the product saved in selectedProductId. Dismissing only hides it, and
    // confirming hands its CartResult to onSheetResult, which here is CartScreen's onItemClick.
    if (showSheet.value) {
        CartBottomSheet(
            selectedProductId.value,
            { showSheet.value = false },
            onConfirm = onSheetResult
        )
    }
    Box(modifier = Modifier.padding(padding).fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Column(modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The empty message and the LazyColumn sit in the same centered Box, so the
                // message shows through while the list has no rows.
                if (cartProducts().isEmpty()) {
                    Text(
                        "Brak produkt\u00f3w w koszyku",
                        style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
                    )
                }
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(top = 8.dp, bottom = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The key joins productId, id and productBundleId, so one product that appears
                    // alone and in a bundle still gets two distinct, stable keys, for example
                    // "5#12#null" and "5#13#7".
                    items(cartProducts(), key = { "${it.productId}#${it.id}#${it.productBundleId}" }) { product ->
                        CartItem(
                            modifier = Modifier.fillMaxWidth(0.95f).padding(vertical = 4.dp),
                            cartItem = product,
                            onClick = { isOtherBundle ->
                                val bundleId = product.productBundleId
                                if (isOtherBundle && bundleId != null) {
                                    onNavigate("product_bundle_details/$bundleId?enteredFromCart=true")
                                } else {
                                    selectedProductId.value = product.productId
                                    showSheet.value = true
                                }
                            },
                            onDelete = { onItemRemove(product) },
                            isNetPrice = isNetPrice,
                            isFullyVisible = { true },
                            showImage = showImages.value && !isCompact,
                            bundleId = product.productBundleId
                        )
                    }
                }
            }
            // Arguments are matched by position to CartInfo: isEmpty goes to hideDetails,
            // !isCompact to showDetails, and onClearCart to onClick, where it runs only after the
            // confirmation.
            CartInfo(
                detailsExpanded,
                cartPrice(),
                logisticPrices(),
                deliveryDays(),
                dairyDeliveryDays(),
                isNetPrice,
                onClearCart,
                cartProducts().isEmpty(),
                !isCompact,
                false,
                onOrderClick,
                submitting(),
                onPreferenceChange,
                logisticMinimum
            )
        }
        // While a status exists, a surface at 0.85 alpha covers the list and summary, so the
        // controls under it cannot be reached until the status is cleared.
        status?.let {
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = MaterialTheme.colorScheme.primary.copy(alpha = 0.85f),
            ) {
                OrderStatusContent(it, onStatusConfirm)
            }
        }
    }
}

/**
 * The summary panel: totals in the chosen price order, the delivery days, the logistic rows
 * against their minimums (with a contractor minimum only pharma and the rest), and the clear and
 * order buttons. Clearing asks first through clearDialog.
 */
@Composable
fun CartInfoBody(
    isNetPrice: Boolean,
    isEmpty: Boolean,
    showDetails: Boolean,
    detailsExpanded: MutableState<Boolean>,
    isSubmitting: Boolean,
    price: NetGrossPrice,
    deliveryDays: String,
    dairyDeliveryDays: String,
    prices: LogisticPrices,
    onPreferenceChange: (String, Boolean) -> Unit,
    logisticMinimum: Double?,
    onOrderClick: () -> Unit,
    showTooltip: Boolean,
    clearDialog: MutableState<Boolean>,
    preferencesManager: PreferencesManager = koinInject()
) {
    // Keyed on preferencesManager, so the checker is built again only when a different manager
    // instance is passed in.
    val check = remember(preferencesManager) { LogisticMinimumChecker(preferencesManager) }
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Row {
            // isNetPrice only decides which price comes first: with it set and net 100, gross 123,
            // the first row shows net 100 and the second shows gross 123.
            Text(
                if (isNetPrice) "Cena netto:" else "Cena brutto:",
                modifier = Modifier.padding(end = 8.dp),
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold)
            )
            Text((if (isNetPrice) price.net else price.gross).toPrice() + " zł", style = MaterialTheme.typography.labelMedium)
        }
        Row {
            Text(
                if (isNetPrice) "Cena brutto:" else "Cena netto:",
                modifier = Modifier.padding(end = 8.dp),
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold)
            )
            Text((if (isNetPrice) price.gross else price.net).toPrice() + " zł", style = MaterialTheme.typography.labelMedium)
        }
        // The logistics column fills what it is given, so the panel caps it.
        val logisticsShown = showDetails || detailsExpanded.value
        // The height cap drops to 0.dp while hidden, so the collapsed details take no space. They
        // show when not in compact mode or after the user expands them.
        AnimatedContent(
            targetState = logisticsShown,
            modifier = Modifier.heightIn(max = if (logisticsShown) 180.dp else 0.dp),
            label = ""
        ) { show ->
            CartInfoLambda4_1_1_3(
                deliveryDays, dairyDeliveryDays, false, prices, { total, logistic -> check(total ?: 0.0, logistic) },
                isNetPrice, 0, logisticMinimum, 0
            )(this, show)
        }
        Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            // This toggles the same state that CartScreenContent created as changed, so the
            // expanded choice survives recomposition of the panel.
            TextButton(onClick = { detailsExpanded.value = !detailsExpanded.value }) { Text("Więcej informacji") }
            TextButton(onClick = { clearDialog.value = true }, enabled = !isEmpty) { Text("Wyczyść koszyk") }
            // Ordering is disabled for an empty cart and while a submission is running; clearing
            // is disabled only for an empty cart.
            Button(onClick = onOrderClick, enabled = !isEmpty && !isSubmitting) { Text("Zamów") }
        }
    }
}
