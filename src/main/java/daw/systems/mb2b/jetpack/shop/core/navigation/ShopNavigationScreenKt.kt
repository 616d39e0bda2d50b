/*
 * Builds the shop's main screen: a scaffold with a top bar, a bottom tab bar, a snackbar host and
 * the routed content. ShopNavigationScreen collects state from the shared ShopViewModel, the
 * injected Navigator and the database, then passes it down as provider lambdas and callbacks.
 * ShopNavigationScreenContent lays those inputs out in the scaffold. The navigator's controller is
 * set before its back-stack flow is collected, and that current back-stack entry feeds the back
 * handler, the bars, the content and the snackbar.
 */
package daw.systems.mb2b.jetpack.shop.core.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.jetpack.core.components.BasicInfoDialogWithText
import daw.systems.mb2b.jetpack.core.components.LoadingDialog
import daw.systems.mb2b.jetpack.core.models.BottomNavItem
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.utilities.ConnectionState
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.core.utilities.findActivity
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel

import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun ShopNavigationScreen(
    navigator: Navigator = koinInject(),
    preferencesManager: PreferencesManager = koinInject(),
    navHostController: NavHostController = rememberNavController(),
    model: ShopViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current.findActivity())
) {
    // This runs on every composition and must come before the next line, which reads the
    // controller back to collect its back-stack flow; the collected state holds null until the
    // first entry is emitted.
    navigator.navHostController = navHostController
    val backStackEntry = navigator.navHostController?.currentBackStackEntryFlow?.collectAsState(null)

    val context = LocalContext.current // Pobierz Context
    // With a Unit key this runs once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        preferencesManager.apply(context)
    }

    // Only the "promotions" route finishes the hosting activity. While this handler is enabled,
    // back presses on any other route reach this block and do nothing in it.
    BackHandler {
        if (backStackEntry?.value?.destination?.route == "promotions")
            context.findActivity().finish()
    }

    // The contractor id is read from DataHolder when this line first composes. The value stays null
    // until the database flow first emits.
    val currentContractor = remember { model.database.contractorsInterface().findByIdWithFlow(DataHolder.currentContractorId) }.collectAsStateWithLifecycle(
        null
    )
    // These are collected without an initial value, so the view model supplies their starting
    // values.
    val cartsCount = model.cartsCountState.collectAsStateWithLifecycle()
    val negotiatedProductsCount = model.negotiatedProductsCountState.collectAsStateWithLifecycle()
    // This shows Available until the connection flow first emits, so the screen starts in the
    // connected state.
    val connectionState = model.connectionStatus.collectAsStateWithLifecycle(ConnectionState.Available)
    val busy = model.isBusyState.collectAsStateWithLifecycle()

    // The dialog stays up for as long as the view model's busy flag is true.
    LoadingDialog(
        visible = busy.value,
        message = "Wymuszam zapisanie koszyka na serwerze..."
    )

    val infoDialogState = model.infoDialogState
    // Visibility comes from the dialog state, and the title and text are built from the same view
    // model.
    BasicInfoDialogWithText(
        visibilityState = infoDialogState.visibilityState,
        title = ShopNavigationInfoTitle(model),
        text = ShopNavigationInfoMessage(model),
        type = infoDialogState.type.value
    )

    // The name, counts and connection state are passed as lambdas rather than values, so each
    // State is read only where a child calls the lambda.
    ShopNavigationScreenContent(
        shopNameProvider = ContractorNameProvider(currentContractor),
        onTitleClick = ShopNavigationShowSnackbar(model),
        backStackEntry = backStackEntry,
        onBack = ShopNavigationPopBack(navigator),
        onSendCart = ShopNavigationSendCart(model),
        onNavigate = ShopNavigationChangeScreen(navigator),
        cartCountProvider = CartsCountProvider(cartsCount),
        negotiationsDraftCountProvider = NegotiatedCountProvider(negotiatedProductsCount),
        connectionStateProvider = ConnectionStateProvider(connectionState),
        snackbarHost = { ShopNavigationSnackbar(state = backStackEntry, viewModel = model) },
        content = shopNavigationLambda
    )
}

@Composable
fun ShopNavigationScreenContent(
    shopNameProvider: () -> String,
    onTitleClick: (String) -> Unit,
    backStackEntry: State<NavBackStackEntry?>?,
    onBack: () -> Unit,
    onSendCart: () -> Unit,
    onNavigate: (String) -> Unit,
    cartCountProvider: () -> Int,
    negotiationsDraftCountProvider: () -> Int,
    connectionStateProvider: () -> ConnectionState,
    snackbarHost: @Composable () -> Unit,
    content: @Composable () -> Unit
) {

    // This list is rebuilt on each recomposition. Each tab pairs its own route with related
    // sub-routes; for example, "order_details" is listed under the "more" tab and "scanner" under
    // "products".
    val bottomNavItems = listOf(
        BottomNavItem(
            label = "Start",
            route = "promotions",
            icon = Icons.Default.Home,
            relatedRoutes = listOf("brochure", "promotion_products", "all_promotions", "promotions_folder")
        ),
        BottomNavItem(
            label = "Produkty",
            route = "products",
            icon = Icons.Default.List,
            relatedRoutes = listOf("scanner", "product_details")
        ),
        BottomNavItem(
            label = "Kategorie",
            route = "categories",
            icon = Icons.Default.Category,
            relatedRoutes = listOf("sub_categories", "category_products")
        ),
        BottomNavItem(
            label = "Koszyk",
            route = "cart",
            icon = Icons.Default.ShoppingCart,
            relatedRoutes = listOf("cart_negotiations")
        ),
        BottomNavItem(
            label = "Więcej",
            route = "more",
            icon = Icons.Default.MoreHoriz,
            relatedRoutes = listOf(
                "shop_info", "balance_report", "product_bundles",
                "product_bundle_details", "orders", "order_details",
                "transaction_history", "order_tran_hist_details", "invoice_tran_hist_details"
            )
        )
    )

    // The same cart and draft-count providers go to both the bottom bar and the content. The
    // content builder is then called with the scaffold's padding.
    Scaffold(
        topBar = {
            ShopNavigationScreenContent1(
                changed = 0,
                changed1 = 0,
                backStackEntry = backStackEntry,
                shopName = shopNameProvider,
                onBack = onBack,
                connectionState = connectionStateProvider,
                onSendCart = onSendCart,
                onTitleClick = onTitleClick
            )()
        },
        bottomBar = {
            NavigationBottomBarContent(
                backStackEntry = backStackEntry,
                navItems = bottomNavItems,
                onPrimaryAction = cartCountProvider,
                onSecondaryAction = negotiationsDraftCountProvider,
                onNavigate = onNavigate,
                changed = 0
            ).Content()
        },
        snackbarHost = snackbarHost,
        content = { paddingValues ->
            ShopNavigationScaffoldContent(
                backStackEntry = backStackEntry,
                onNavigate = onNavigate,
                changed = 0,
                onPrimaryAction = cartCountProvider,
                onSecondaryAction = negotiationsDraftCountProvider,
                content = content
            )(paddingValues)
        }
    )
}
