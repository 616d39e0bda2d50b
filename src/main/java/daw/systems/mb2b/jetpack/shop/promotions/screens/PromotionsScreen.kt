package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import daw.systems.mb2b.jetpack.core.components.BasicInfoDialogWithText
import daw.systems.mb2b.jetpack.core.components.CustomSnackbar
import daw.systems.mb2b.jetpack.core.components.InfoDialogType
import daw.systems.mb2b.jetpack.core.components.LoadingDialog
import daw.systems.mb2b.jetpack.core.components.LoadingDialogWithProgress
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.core.utilities.findActivity
import daw.systems.mb2b.jetpack.shop.cart.components.CartBottomSheet
import daw.systems.mb2b.jetpack.shop.cart.models.CartEvent
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel
import daw.systems.mb2b.jetpack.shop.promotions.viewmodels.PromotionsViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@Composable
fun PromotionsScreen(
    id: Long?, query: String, searchable: Boolean,
    navigator: Navigator = koinInject(),
    preferencesManager: PreferencesManager = koinInject(),
    // Without an id the view model is shared with the whole activity
    promotionsViewModel: PromotionsViewModel = if (id == null) {
        koinViewModel(
            viewModelStoreOwner = LocalContext.current.findActivity(),
            parameters = { parametersOf(null) }
        )
    } else {
        // With an id, the view model uses the default store owner rather than the activity, so it
        // is not shared with the no-id screen.
        koinViewModel(parameters = { parametersOf(id) })
    },
    shopViewModel: ShopViewModel = koinViewModel(
        viewModelStoreOwner = LocalContext.current.findActivity()
    )
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The initial index applies only on first composition. It comes from the view model only when
    // the "remember_screen_state" preference is on; otherwise the list starts at the top.
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex =
            if (preferencesManager.sharedPreferences.getBoolean("remember_screen_state", false)) {
                promotionsViewModel.firstVisibleItemIndex
            } else {
                0
            }
    )
    val promotionGroups by promotionsViewModel.promotionGroups.collectAsStateWithLifecycle()
    val itemsMap by promotionsViewModel.itemsMap.collectAsStateWithLifecycle()
    val searchText by promotionsViewModel.searchText.collectAsStateWithLifecycle()

    // A non-empty search resets both the stored index and the list to the top. Clearing the text
    // leaves the position as it is.
    LaunchedEffect(searchText) {
        if (searchText.isNotEmpty()) {
            promotionsViewModel.changeFirstVisibleItemIndex(0)
            // The scroll runs in the remembered scope, so a restart of this effect on the next
            // search text does not cancel it.
            scope.launch { listState.scrollToItem(0) }
        }
    }
    // The listener key holds the id, or nothing when there is no id. The lambda reads the groups'
    // current value each time it is called.
    shopViewModel.observeCartEvents(
        CartEvent.Listeners.PROMOTIONS,
        listOfNotNull(id?.toString())
    ) { promotionsViewModel.promotionGroups.value }

    // The empty dismiss handler means only the two buttons close the warning. Both buttons just
    // clear the flag.
    BasicInfoDialogWithText(
        show = promotionsViewModel.showWarningDialog,
        onDismissRequest = {},
        infoType = InfoDialogType.Warning,
        onConfirmButton = { promotionsViewModel.showWarningDialog.value = false },
        confirmButtonText = "Tak",
        onDismissButton = { promotionsViewModel.showWarningDialog.value = false },
        dismissButtonText = "Nie"
    )
    LoadingDialog(
        visibility = promotionsViewModel.isCheckingVersion.value,
        title = "Trwa sprawdzanie wersji gazetki..."
    )
    LoadingDialogWithProgress(
        visibility = promotionsViewModel.isDownloading.value,
        progress = promotionsViewModel.downloadProgress.floatValue,
        title = "Trwa pobieranie gazetki..."
    )

    // These lambdas read the collected state where they are invoked, not here.
    PromotionsScreenContent(
        id, query, searchable,
        listState, searchText,
        onChange = { promotionsViewModel.onSearchTextChange(it) },
        onSelect = { promotionGroups },
        onEdit = { itemsMap },
        onData = {
            CustomSnackbar(
                data = promotionsViewModel.snackbarHostState
            )
        },
        onRightSwipe = promotionsViewModel::changeFirstVisibleItemIndex,
        onConfirm = { promotionsViewModel.openPromotion(it, navigator, context) },
        onCodeEntered = { promotionsViewModel.onCodeEntered(it) },
        onAddToCart = { navigator.navigate(it) },
        onPrimaryAction = { navigator.navigate(it) },
        onItemClick = { product, quantity -> shopViewModel.addToCart(product, quantity) },
        showDivider = preferencesManager.showDivider(),
        isSelected = preferencesManager.isSelected()
    )
}

@Composable
fun PromotionsScreenContent(
    id: Long?, query: String, searchable: Boolean,
    listState: LazyListState,
    searchValue: String,
    onChange: (String) -> Unit,
    onSelect: () -> List<*>,
    onEdit: () -> Map<*, *>,
    onData: @Composable () -> Unit,
    onRightSwipe: (Int) -> Unit,
    onConfirm: (Long) -> Unit,
    onCodeEntered: (String) -> Unit,
    onAddToCart: (String) -> Unit,
    onPrimaryAction: (String) -> Unit,
    onItemClick: (String?, Int) -> Unit,
    showDivider: Boolean, isSelected: Boolean
) {
    // derivedStateOf makes this recompose only when the first visible index changes, not on every
    // scroll offset. Each new index is passed on so the view model can keep it for restoring the
    // position later.
    val firstVisibleItemIndex by remember { derivedStateOf { listState.firstVisibleItemIndex } }
    LaunchedEffect(firstVisibleItemIndex) {
        onRightSwipe(firstVisibleItemIndex)
    }
    var visible by remember { mutableStateOf(false) }
    var selectedItem by remember { mutableStateOf<Int?>(null) }
    var selectedProduct by remember { mutableStateOf<String?>(null) }

    // The sheet gets the item and product that were stored when the cart button was tapped.
    if (visible) {
        CartBottomSheet(
            selectedItem,
            onDismissRequest = { visible = false },
            onDone = { onItemClick(selectedProduct, it) }
        )
    }

    // Zero insets mean the Scaffold adds no system bar padding of its own.
    Scaffold(
        snackbarHost = { onData() },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        PromotionsList(
            query = query,
            searchable = searchable,
            searchValue = searchValue,
            onSearchValueChange = onChange,
            listState = listState,
            promotionGroups = onSelect,
            itemsMap = onEdit,
            contentPadding = innerPadding,
            showDivider = showDivider,
            isSelected = isSelected,
            onPromotionClick = onConfirm,
            onCodeEntered = onCodeEntered,
            onAddToCart = onAddToCart,
            onPrimaryAction = onPrimaryAction,
            onCartClick = { itemId, product ->
                selectedItem = itemId
                selectedProduct = product
                visible = true
            }
        )
    }
}
