package daw.systems.mb2b.jetpack.shop.cart.screens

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
import daw.systems.mb2b.jetpack.core.components.BasicInfoDialog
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
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun CartScreen(
    preferencesManager: PreferencesManager = koinInject(),
    shopViewModel: ShopViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current.findActivity()),
    // The cart view model lives in the activity when the screen state should be remembered
    cartViewModel: CartViewModel = koinViewModel(
        viewModelStoreOwner = if (preferencesManager.settings.getBoolean("remember_screen_state", false)) {
            // With "remember_screen_state" on, the view model is scoped to the activity, so cart
            // state and scroll position survive leaving this screen.
            LocalContext.current.findActivity()
        } else {
            // Otherwise it is scoped to the current store owner; checkNotNull throws if the
            // composition provides none.
            checkNotNull(LocalViewModelStoreOwner.current)
        }
    ),
    navigator: Navigator = koinInject()
) {
    val cartItems         = cartViewModel.cartItems.collectAsStateWithLifecycle()
    val bundleDisplayList        = cartViewModel.bundles.collectAsStateWithLifecycle()
    val isRiskyFlag     = cartViewModel.alert.collectAsStateWithLifecycle()
    val isWithGift   = cartViewModel.warning.collectAsStateWithLifecycle()
    val openCheckoutForm          = cartViewModel.submitting.collectAsStateWithLifecycle()
    val checkoutFormOpen     = cartViewModel.comment.collectAsStateWithLifecycle()
    val cartPricing        = cartViewModel.total.collectAsStateWithLifecycle()
    val deliveryInformation         = cartViewModel.contractor.collectAsStateWithLifecycle()

    // Keyed on Unit, so the load runs once each time the screen enters composition; onRefresh
    // reloads on demand.
    LaunchedEffect(Unit) {
        cartViewModel.load()
    }

    shopViewModel.observeCartEvents(CartEvent.Listeners.CART) {
        cartViewModel.handle(it)
    }

    // Covers the screen while an order is sent; only the sendOrder completion callback clears it.
    val cartBlocked = remember { mutableStateOf(false) }

    LoadingDialog(cartBlocked.value, "Trwa wysyłanie zamówienia...")

    val piBlocked = remember { mutableStateOf(false) }
    // Read once per composition. A null value skips the information step of the order flow
    // entirely.
    val orderInfo = remember { preferencesManager.config.getString("order_info", null) }
    val commentDialog = remember { mutableStateOf(false) }

    BasicInfoDialog(
        piBlocked,
        { "Informacja" },
        { orderInfo.orEmpty() },
        InfoDialogType.Warning,
        onConfirm = {
            piBlocked.value = false
            commentDialog.value = true
        },
        confirmText = "Rozumiem",
        dismissText = "Anuluj"
    )

    OrderCommentDialog(commentDialog) { comment ->
        commentDialog.value = false
        // Set before sendOrder so the loading dialog is up for the whole request.
        cartBlocked.value = true
        cartViewModel.sendOrder(comment) {
            cartBlocked.value = false
        }
    }

    val riskyDialog = remember { mutableStateOf(false) }
    val riskBlockedLabel = remember { preferencesManager.config.getString("risky_order_alert_message", null) }

    BasicInfoDialog(
        riskyDialog,
        { "Uwaga" },
        { riskBlockedLabel.orEmpty() },
        InfoDialogType.Warning,
        onConfirm = {
            riskyDialog.value = false
            if (orderInfo != null) {
                // Confirming the risk warning resumes the order flow at the information step, then
                // the comment dialog, exactly as onOrderClick would.
                piBlocked.value = true
            } else {
                commentDialog.value = true
            }
        },
        confirmText = "Kontynuuj mimo to",
        dismissText = "Anuluj"
    )

    val errorDialog = remember { mutableStateOf(false) }

    BasicInfoDialog(
        errorDialog,
        { "Błąd" },
        { "Nie można złożyć zamówienia." },
        InfoDialogType.Error
    )

    // State is passed as lambdas so it is read inside the children, and only the parts that use a
    // value recompose when it changes.
    CartScreenContent(
        cartProducts = { cartItems.value },
        cartPrice = { checkoutFormOpen.value.price },
        logisticPrices = { checkoutFormOpen.value.logisticPrices },
        sheetState = cartViewModel.sheetState,
        bundles = { bundleDisplayList.value },
        alert = { isRiskyFlag.value },
        warning = { isWithGift.value },
        submitting = { openCheckoutForm.value },
        initialScrollIndex = cartViewModel.scrollIndex,
        onSheetChange = { cartViewModel.scrollIndex = it },
        snackbarHost = { SnackbarHost(cartViewModel.snackbarHostState) },
        onItemClick = { shopViewModel.openProduct(it) },
        onItemRemove = { shopViewModel.removeFromCart(it) },
        isCompact = preferencesManager.isCompactMode(),
        onClearCart = {
            cartViewModel.clearCart()
            shopViewModel.updateCartCount()
        },
        onPreferenceChange = { key, value ->
            preferencesManager.settings.edit().putBoolean(key, value).apply()
        },
        flags = preferencesManager.isNetPriceFirst(),
        onNavigate = { navigator.navigate(it) },
        onOrderClick = {
            if (checkoutFormOpen.value.hasErrors) {
                // The checks run in a fixed order: errors block ordering outright, then the risk
                // warning, then the optional information, and the comment dialog comes last. Each
                // dialog leads to the next, and only the comment dialog sends the order.
                errorDialog.value = true
            } else if (cartItems.value.any { it.isRisky } && preferencesManager.showRiskyOrderAlert()) {
                // Shown only if at least one item is risky and the alert is enabled in
                // preferences.
                riskyDialog.value = true
            } else if (orderInfo != null) {
                piBlocked.value = true
            } else {
                commentDialog.value = true
            }
        },
        status = cartPricing.value,
        onRefresh = {
            cartViewModel.load()
            shopViewModel.updateCartCount()
        },
        logisticMinimum = deliveryInformation.value?.logisticMinimum,
    )
}

@Composable
fun CartScreenContent(
    cartProducts: () -> Any?,
    cartPrice: () -> NetGrossPrice,
    logisticPrices: () -> LogisticPrices,
    sheetState: MutableState<Boolean>,
    bundles: () -> Any?,
    alert: () -> Any?,
    warning: () -> Any?,
    submitting: () -> Any?,
    initialScrollIndex: Int,
    onSheetChange: (Int) -> Unit,
    snackbarHost: @Composable () -> Unit,
    onItemClick: (Any) -> Unit,
    onItemRemove: (Any) -> Unit,
    isCompact: Boolean,
    onClearCart: () -> Unit,
    onPreferenceChange: (String, Boolean) -> Unit,
    flags: Boolean,
    onNavigate: (Any) -> Unit,
    onOrderClick: () -> Unit,
    status: OrdersStatus?,
    onRefresh: () -> Unit,
    logisticMinimum: Double?
) {
    val scope = rememberCoroutineScope()
    // Starts at the index kept in the view model, which onSheetChange keeps updated.
    val listState = rememberLazyListState(initialScrollIndex)
    // derivedStateOf makes readers react only when the index changes, not on every scroll offset.
    val firstVisibleItemIndex = remember { derivedStateOf { listState.firstVisibleItemIndex } }

    val showSheet = remember { mutableStateOf(false) }
    val showDetails = remember { mutableStateOf<Any?>(null) }
    val changed = remember { mutableStateOf(true) }
    val selected = remember { mutableStateOf(true) }

    // ✅ 2. Wywołuj callback TYLKO gdy faktycznie zmienił się indeks
    LaunchedEffect(firstVisibleItemIndex.value) {
        onSheetChange(firstVisibleItemIndex.value)
    }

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
            onRefresh
        )
    }
}

@Composable
fun CartInfo(state: MutableState<Boolean>, price: NetGrossPrice, prices: LogisticPrices, netLabel: String, text: String, isNetPrice: Boolean, onClick: () -> Unit, hideDetails: Boolean, showDetails: Boolean, showTooltip: Boolean, expandedState: () -> Unit, content: Boolean, itemCount: (String, Boolean) -> Unit, logisticMinimum: Double?) {

    val expanded = remember { mutableStateOf(false) }

    // A confirmation step: onClick runs only after the user confirms here. The dialog's state is
    // handed to CartInfoBody.
    BasicInfoDialog(
        expanded,
        { "Uwaga" },
        { "Czy na pewno chcesz kontynuować?" },
        InfoDialogType.Warning,
        onConfirm = {
            expanded.value = false
            onClick()
        },
        confirmText = "Tak",
        dismissText = "Nie"
    )

    Surface(
        color = MaterialTheme.colorScheme.primary,
        shadowElevation = 12.dp,
    ) {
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
    // A row with a zero or negative net price is not drawn at all.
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
            // changedFlags puts net first; otherwise gross comes first. For net 100 and gross 123,
            // true gives net then gross, and false gives the reverse.
            val line = if (changedFlags) "${net.toPrice()} zł / ${gross.toPrice()} zł"
            else "${gross.toPrice()} zł / ${net.toPrice()} zł"
            // Unselected rows keep the same text but are drawn in the tertiary color.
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
