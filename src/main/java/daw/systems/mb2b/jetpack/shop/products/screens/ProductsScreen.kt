/*
 * Builds a product catalogue screen on top of ProductsViewModel and ShopViewModel. ProductsScreen
 * gets its dependencies from Koin and loads products once it enters composition, but only if the
 * user is logged in. It forwards cart events to the product list and hands state down to
 * ProductsScreenContent as lambdas. ProductsScreenContent keeps the state of its bottom sheets
 * locally: tapping add-to-cart or a bundle stores the payload and opens the matching sheet. An
 * animated search bar floats over the Scaffold. The two customProductScreen overloads reuse
 * ProductsScreen with a view model keyed and parameterised by a category path or a promotion id.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import daw.systems.mb2b.jetpack.core.components.CustomSnackbar
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.theme.AppTheme
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.core.utilities.findActivity
import daw.systems.mb2b.jetpack.shop.cart.components.CartBottomSheet
import daw.systems.mb2b.jetpack.shop.cart.models.CartEvent
import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel
import daw.systems.mb2b.jetpack.shop.products.components.CustomSearchBar
import daw.systems.mb2b.jetpack.shop.products.components.ProductsList
import daw.systems.mb2b.jetpack.shop.products.models.Product
import daw.systems.mb2b.jetpack.shop.products.viewmodels.ProductsViewModel
import daw.systems.mb2b.jetpack.shop.promotions.components.ProductBundlesBottomSheet
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@Suppress("FunctionName")
@Composable
fun ProductsScreen(
  onlyAvailable: Boolean,
  navigator: Navigator = koinInject<Navigator>(),
  preferencesManager: PreferencesManager = koinInject<PreferencesManager>(),
  shopViewModel: ShopViewModel = koinViewModel<ShopViewModel>(
    viewModelStoreOwner = LocalContext.current.findActivity(),
  ),
  // Scoped to the activity when the screen state has to be kept between visits
  productsViewModel: ProductsViewModel = koinViewModel<ProductsViewModel>(
    viewModelStoreOwner = if (preferencesManager.preferences.getBoolean("remember_screen_state", false)) {
      LocalContext.current.findActivity()
    } else {
      // checkNotNull throws IllegalStateException if the composition provides no
      // ViewModelStoreOwner.
      checkNotNull(LocalViewModelStoreOwner.current)
    },
    parameters = { parametersOf(null, null) },
  ),
) {
  val context = LocalContext.current
  // The value is read inside the lambdas passed below, so the read happens in the child and only
  // the readers recompose. Collection pauses while the lifecycle is below STARTED.
  val productsState = productsViewModel.products.collectAsStateWithLifecycle()

  // The Unit key runs this once each time the screen enters composition, not on recompositions.
  LaunchedEffect(Unit) {
    if (preferencesManager.isLoggedIn) productsViewModel.getProducts()
  }

  // Cart changes announced for the PRODUCTS listener are applied to the loaded product list, which
  // keeps the list in step with the cart.
  shopViewModel.CartEventsObserver(CartEvent.Listeners.PRODUCTS) { productsViewModel.applyCartEvent(it) }

  // In onCheckout, a result without negotiationData is a plain cart edit wrapped in a one-item
  // list; a result with it is added as a negotiation with a null second argument.
  ProductsScreenContent(
    products = { productsState.value },
    isLoading = { productsViewModel.isLoading.value },
    onRetry = { productsViewModel.updateProductStocks(context) },
    onSearch = productsViewModel::searchQuery,
    searchText = { productsViewModel.searchQuery },
    onScrollEnd = productsViewModel::reloadProducts,
    snackbar = { CustomSnackbar(snackbarHostState = productsViewModel.snackbarHostState) },
    onCheckout = { if (it.negotiationData == null) shopViewModel.editCartItems(listOf(it)) else shopViewModel.addNegotiation(it, null) },
    onProductClick = navigator::goToScreen,
    firstVisibleItemIndex = productsViewModel.firstVisibleItemIndex,
    onFirstVisibleItemIndexChange = productsViewModel::changeFirstVisibleItemIndex,
    onlyAvailable = onlyAvailable,
    isOnlyAvailableChecked = { productsViewModel.onlyAvailable.value },
    onOnlyAvailableChange = productsViewModel::onlyAvailableClicked,
  )
}

@Suppress("FunctionName")
@Composable
fun ProductsScreenContent(
  products: () -> List<Product>,
  isLoading: () -> Boolean,
  onRetry: () -> Unit,
  onSearch: (String, () -> Unit) -> Unit,
  searchText: () -> String,
  onScrollEnd: () -> Unit,
  snackbar: @Composable () -> Unit,
  onCheckout: (result: CartResult) -> Unit,
  onProductClick: (String) -> Unit,
  firstVisibleItemIndex: Int,
  onFirstVisibleItemIndexChange: (Int) -> Unit,
  onlyAvailable: Boolean,
  isOnlyAvailableChecked: () -> Boolean,
  onOnlyAvailableChange: (Boolean) -> Unit,
) {
  val focusManager: FocusManager = LocalFocusManager.current
  // The index is only used when the state is first remembered; later changes to
  // firstVisibleItemIndex do not move the list.
  val listState: LazyListState = rememberLazyListState(firstVisibleItemIndex)
  val scope = rememberCoroutineScope()
  var showCartSheet by remember { mutableStateOf(false) }
  var showBundlesSheet by remember { mutableStateOf(false) }

  // Estados para los componentes encapsulados
  var cartCount by remember { mutableStateOf<Int?>(null) }
  // Bundle ids are kept as Long and turned into strings only when the bundles sheet is built.
  var bundleList by remember { mutableStateOf<List<Long>>(emptyList()) }

  // Starting at false with a target of true makes AnimatedVisibility play its enter animation on
  // first composition instead of showing the bar at once.
  val topBarVisible = remember {
    MutableTransitionState(false).apply { targetState = true }
  }

  Box {
    // WindowInsets(0) stops the Scaffold from adding system-bar padding, so the padding passed to
    // the list covers only the Scaffold's own slots.
    Scaffold(
      contentWindowInsets = WindowInsets(0),
      snackbarHost = {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
          snackbar()
          // With the spacer below it, the snackbar sits 64dp above the bottom of the snackbar
          // slot.
          Spacer(modifier = Modifier.height(64.dp))
        }
      },
    ) {
      // Cart Bottom Sheet
      if (showCartSheet) {
        // Dismissing clears focus without forcing it before hiding the sheet. Confirming passes
        // the CartResult straight to onCheckout.
        CartBottomSheet(
          cartCount,
          onDismiss = {
            focusManager.clearFocus(false)
            showCartSheet = false
          },
          onConfirm = onCheckout,
        )
      }

      // Bundles Bottom Sheet
      if (showBundlesSheet) {
        ProductBundlesBottomSheet(
          bundleIds = bundleList.map { it.toString() },
          onDismiss = { showBundlesSheet = false },
          goToScreen = { route -> onProductClick(route) },
        )
      }

      // Each sheet callback stores its payload before setting the flag, so the sheet composes with
      // the new count or bundle list in the same recomposition.
      ProductsList(
        modifier = Modifier.padding(it),
        products = products,
        onAddToCartClicked = { count ->
          cartCount = count
          showCartSheet = true
        },
        onProductBundleClicked = { list ->
          bundleList = list
          showBundlesSheet = true
        },
        isRefreshing = isLoading,
        refreshStocks = onRetry,
        firstVisibleItemIndex = firstVisibleItemIndex,
        listState = listState,
        changeFirstVisibleItemIndex = onFirstVisibleItemIndexChange,
        loadMoreProducts = onScrollEnd,
      )
    }

    // Declared after the Scaffold in the Box, so the bar draws over the list. The offset lambda
    // returns the full height, so the bar slides in from one height below its place: 300ms after a
    // 100ms delay, while fading in over 400ms. It leaves faster and with no delay. A null query
    // from the bar becomes an empty string, and scrolling back to the first item is handed to
    // onSearch as a callback to run.
    AnimatedVisibility(
      visibleState = topBarVisible,
      enter = slideInVertically(animationSpec = tween(300, 100)) { it } +
          fadeIn(animationSpec = tween(400, 100)),
      exit = slideOutVertically(animationSpec = tween(300)) { it } +
          fadeOut(animationSpec = tween(200)),
    ) {
      // The bar's panel is the only-available filter: its check turns the filter on, its close
      // turns it off.
      CustomSearchBar(
        initialText = searchText(),
        onTextChanged = { query -> onSearch(query.orEmpty()) { scope.launch { listState.scrollToItem(0) } } },
        onScan = { onProductClick("scanner") },
        onCancel = { onOnlyAvailableChange(false) },
        onDismiss = { onOnlyAvailableChange(!it) },
      )
    }
  }
}

/**
 * Renders the content with an empty list and no-op callbacks, so no view model or Koin setup is
 * needed.
 */
@Preview(showSystemUi = true)
@Composable
private fun Preview() {
  AppTheme {
    ProductsScreenContent(
      products = { emptyList() },
      isLoading = { false },
      onRetry = {},
      onSearch = { _, _ -> },
      searchText = { "" },
      onScrollEnd = {},
      snackbar = {},
      onCheckout = {},
      onProductClick = {},
      firstVisibleItemIndex = 0,
      onFirstVisibleItemIndexChange = {},
      onlyAvailable = false,
      isOnlyAvailableChecked = { false },
      onOnlyAvailableChange = {},
    )
  }
}

/**
 * The products of one category path ("category" or "category/subcategory").
 */
@Composable
fun customProductScreen(categoryPath: String) {
  // Passing productsViewModel explicitly replaces the default, so the remember_screen_state
  // preference is not consulted here. The key gives each category path its own instance in the
  // current store.
  ProductsScreen(
    onlyAvailable = false,
    productsViewModel = koinViewModel<ProductsViewModel>(key = categoryPath, parameters = { parametersOf(categoryPath, null) }),
  )
}

/**
 * The products of one promotion.
 */
@Composable
fun customProductScreen(promotionId: Int) {
  // The "promotion/" prefix keeps these keys apart from category keys; promotion 7, for example,
  // is stored under "promotion/7".
  ProductsScreen(
    onlyAvailable = false,
    productsViewModel = koinViewModel<ProductsViewModel>(key = "promotion/$promotionId", parameters = { parametersOf(null, promotionId) }),
  )
}
