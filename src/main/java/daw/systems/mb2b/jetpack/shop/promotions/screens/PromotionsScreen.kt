/*
 * Builds the promotions screen: PromotionsScreen gets a PromotionsViewModel and the activity-wide
 * ShopViewModel and collects their flows into state. It then passes values and handlers to
 * PromotionsScreenContent. The PromotionsViewModel is scoped to the activity when there is no id,
 * otherwise to the default owner. The content reports the first visible list index back through
 * onRightSwipe, which the screen stores in the view model. When the remember_screen_state
 * preference is set, a newly created list starts at that stored item. A non-empty search text
 * resets the stored index and scrolls to the top.
 */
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
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import daw.systems.mb2b.Utilities.db.promotions.PromotionEnums.PromotionShowShareType
import daw.systems.mb2b.Utilities.db.promotions.PromotionShow
import daw.systems.mb2b.Utilities.db.promotions.PromotionShowItem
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
import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel
import daw.systems.mb2b.jetpack.shop.products.models.Product
import daw.systems.mb2b.jetpack.shop.promotions.viewmodels.PromotionsViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Default arguments resolve dependencies through Koin, so callers normally pass only id, query and
 * searchable. The ShopViewModel always comes from the activity's store, so every composable asking
 * that owner for it gets the same instance.
 */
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
        // With an id, the view model lives in the nearest default store owner and gets the id as
        // its Koin parameter.
        koinViewModel(parameters = { parametersOf(id) })
    },
    shopViewModel: ShopViewModel = koinViewModel(
        viewModelStoreOwner = LocalContext.current.findActivity()
    )
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The initial index is used only when the list state is first created, so later changes to the
    // preference or the stored index do not move an existing list. With the preference off, the
    // list starts at item 0.
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex =
            if (preferencesManager.sharedPreferences.getBoolean("remember_screen_state", false)) {
                promotionsViewModel.firstVisibleItemIndex
            } else {
                0
            }
    )
    val promotionGroups by promotionsViewModel.promotionGroupsFlow.collectAsStateWithLifecycle()
    val itemsMap by promotionsViewModel.selectedPromotionFlow.collectAsStateWithLifecycle()
    // The State object is kept as well as its value because the load effect below takes the State
    // itself.
    val searchTextState = promotionsViewModel.searchQueryFlow.collectAsStateWithLifecycle()
    val searchText by searchTextState

    // Only a non-empty search text resets the stored index, so clearing the search leaves the
    // position as it was.
    LaunchedEffect(searchText) {
        if (searchText.isNotEmpty()) {
            promotionsViewModel.changeFirstVisibleItemIndex(0)
            // The scroll runs in the screen's scope rather than the effect's, so a new search text
            // that restarts this effect does not cancel a scroll already started.
            scope.launch { listState.scrollToItem(0) }
        }
    }
    // Each search text loads the groups again; the view model skips a load of the same text.
    LaunchedEffect(searchText) {
        // The effect object is invoked with this effect's coroutine scope, which Compose cancels
        // when the search text changes, before the next run.
        PromotionsLoadEffect(promotionsViewModel, searchTextState, scope, listState)(this)
    }
    // The listener key holds the id, or nothing when there is no id. Each event marks the shown
    // products that are in the cart.
    shopViewModel.CartEventsObserver(
        CartEvent.Listeners.PROMOTIONS,
        listOfNotNull(id?.toString()),
        CartEventCollector(promotionsViewModel)
    )

    // Confirming clears the flag and starts the stored download; dismissing only clears it.
    BasicInfoDialogWithText(
        visibilityState = promotionsViewModel.isBrochureAvailable,
        title = DownloadingLabel,
        text = DialogMessageProvider(promotionsViewModel),
        type = InfoDialogType.Warning,
        onConfirm = BrochureDismissHandler(promotionsViewModel),
        confirmLabel = "Tak",
        dismissLabel = "Nie"
    )
    // Reading value here subscribes the screen to these view model states, so the dialogs show and
    // hide as those states change.
    LoadingDialog(
        visible = promotionsViewModel.isLoading.value,
        message = "Trwa sprawdzanie wersji gazetki..."
    )
    LoadingDialogWithProgress(
        visible = promotionsViewModel.isDownloading.value,
        progress = promotionsViewModel.downloadProgress.floatValue,
        message = "Trwa pobieranie gazetki..."
    )

    // onSelect and onEdit return the latest collected values each time they are called, so
    // PromotionsList reads the current groups and item map without holding the flows. Null items
    // reported as visible are dropped before the view model handler runs.
    PromotionsScreenContent(
        id, query, searchable,
        listState, searchText,
        onChange = SearchQueryHandler(promotionsViewModel),
        onSelect = { promotionGroups },
        onEdit = { itemsMap },
        onData = {
            CustomSnackbar(
                snackbarHostState = promotionsViewModel.snackbarHostState
            )
        },
        onRightSwipe = promotionsViewModel::changeFirstVisibleItemIndex,
        onConfirm = PromotionClickHandler(promotionsViewModel, navigator, context),
        onCodeEntered = { item -> item?.let(PromotionViewHandler(promotionsViewModel)) },
        onAddToCart = ShareTypeHandler(navigator),
        onPrimaryAction = RouteHandler(navigator),
        onItemClick = CartResultHandler(shopViewModel),
        showDivider = !preferencesManager.showGrossPrices,
        isSelected = preferencesManager.showImages
    )
}

@Composable
fun PromotionsScreenContent(
    id: Long?, query: String, searchable: Boolean,
    listState: LazyListState,
    searchValue: String,
    onChange: (String) -> Unit,
    onSelect: () -> List<Pair<PromotionShow, List<PromotionShowItem>>>,
    onEdit: () -> Map<Int, List<Product>>?,
    onData: @Composable () -> Unit,
    onRightSwipe: (Int) -> Unit,
    onConfirm: (PromotionShowItem) -> Unit,
    onCodeEntered: (PromotionShowItem?) -> Unit,
    onAddToCart: (PromotionShowShareType?) -> Unit,
    onPrimaryAction: (String) -> Unit,
    onItemClick: (CartResult, PromotionShowItem?) -> Unit,
    showDivider: Boolean, isSelected: Boolean
) {
    // derivedStateOf changes the effect key only when the first visible index changes, not on
    // every scroll offset. For example, scrolling from item 3 to item 4 reports 4 once.
    val firstVisibleItemIndex by remember { derivedStateOf { listState.firstVisibleItemIndex } }
    LaunchedEffect(firstVisibleItemIndex) {
        onRightSwipe(firstVisibleItemIndex)
    }
    // These states use plain remember, so they start closed and empty whenever the content enters
    // composition. PromotionsList receives all three as mutable states, and showDialog is this
    // same visible flag.
    val visible = remember { mutableStateOf(false) }
    val selectedItem = remember { mutableStateOf<Int?>(null) }
    val selectedPromotion = remember { mutableStateOf<PromotionShowItem?>(null) }

    // The sheet gets the product and promotion that were stored when the cart button was tapped.
    if (visible.value) {
        CartBottomSheet(
            selectedItem.value,
            onDismiss = { visible.value = false },
            onConfirm = PromotionsScreenConfirmAction(onItemClick, selectedPromotion)
        )
    }

    // Zero content insets stop the Scaffold from adding system bar padding, so innerPadding passed
    // to the list reflects only the Scaffold's own slots. onData fills the snackbar slot.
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
            onItemVisible = onCodeEntered,
            onShareClick = onAddToCart,
            onProductClick = onPrimaryAction,
            selectedProductId = selectedItem,
            selectedPromotion = selectedPromotion,
            showDialog = visible
        )
    }
}
