/*
 * TransactionHistoryScreen gets its view model from Koin, collects the order and invoice flows,
 * and passes plain values and callbacks to TransactionHistoryScreenContent, which builds the
 * Scaffold. Scroll position, paging and tab changes are tracked through derived states and
 * LaunchedEffects, so each reaction runs only when its key changes. Status filtering goes through
 * FilterStatusDialog, a bottom sheet shown while a Boolean state from the view model is true. It
 * edits the view model's selectedStatuses list. MyOutlinedButton is a button whose filled or
 * outlined look follows a Boolean state passed in.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import daw.systems.mb2b.Utilities.Invoice
import daw.systems.mb2b.Utilities.Order
import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.ActiveStatus
import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.TransactionHistoryViewModelV2
import org.koin.androidx.compose.koinViewModel

/**
 * Shows the sheet only while showStatusFilterDialog is true, and the caller owns that flag, so the
 * sheet closes on the next recomposition after the flag becomes false. A swipe or an outside tap
 * calls cancelFilterStatusDialog, the same callback the sheet content receives.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterStatusDialog(
    showStatusFilterDialog: MutableState<Boolean>,
    saveToFilterCheckList: () -> Unit,
    cancelFilterStatusDialog: () -> Unit,
    copiedList: MutableState<List<ActiveStatus>>
) {
    if (showStatusFilterDialog.value) {
        ModalBottomSheet(
            onDismissRequest = {
                cancelFilterStatusDialog()
            }
        ) {
            // The first button of the sheet cancels, the second applies the pending selection.
            with(TransactionHistoryScreenKtFilterStatusDialog2(copiedList, cancelFilterStatusDialog, saveToFilterCheckList)) { invoke() }
        }
    }
}

@Composable
fun TransactionHistoryScreen(
    viewModel: TransactionHistoryViewModelV2 = koinViewModel()
) {
    // Keyed on Unit, so initialize runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.initialize() }

    // rememberLazyListState reads pageIndex only when the state is first created, so later changes
    // to pageIndex do not move the list.
    val listState = rememberLazyListState(viewModel.pageIndex)
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // lists keep their last values while the screen is in the background.
    val batches = viewModel.ordersFlow.collectAsStateWithLifecycle()
    val invoices = viewModel.invoicesFlow.collectAsStateWithLifecycle()

    // derivedStateOf inside remember makes readers recompose only when the computed value changes,
    // not on every scroll frame.
    val firstVisibleItemIndex = remember {
        derivedStateOf(FirstVisibleItemIndexProvider(listState))
    }

    val lastItemVisible = remember {
        derivedStateOf(LastItemVisibleProvider(listState, viewModel, batches))
    }

    // Remembers the first visible row, so the list reopens where it was left.
    LaunchedEffect(firstVisibleItemIndex.value, block = { TransactionHistoryScreen2(firstVisibleItemIndex, viewModel)() })
    // Keyed on the Boolean, so the next page of the selected tab loads once each time the end
    // comes into view, not again while it stays visible.
    LaunchedEffect(lastItemVisible.value) {
        refreshOnVisible(lastItemVisible, viewModel)
    }
    // Seeded with the current selection, so the effect below does nothing on first composition and
    // keeps the position restored from pageIndex. Only a real tab change, for example from 0 to 1,
    // scrolls to the top.
    val previousSelectedIndex = remember { mutableStateOf(viewModel.selectedIndex.value) }
    LaunchedEffect(viewModel.selectedIndex.value) { // Every time the selection changes scroll back to the top
        if (previousSelectedIndex.value != viewModel.selectedIndex.value) {
            previousSelectedIndex.value = viewModel.selectedIndex.value
            scrollToTop(listState)
        }
    }

    // isLoading is passed as a function, so the loading state is read inside the content that
    // calls it.
    TransactionHistoryScreenContent(
        orders = batches.value,
        listState = listState,
        invoices = invoices.value,
        selectedIndex = viewModel.selectedIndex.value,
        isLoading = IsLoadingProvider(viewModel),
        onRefreshOrders = LoadOrdersAction(viewModel),
        onRefreshInvoices = LoadInvoicesAction(viewModel),
        onFilter = InitializeStatusFilters(viewModel),
        filterBadge = viewModel.selectedTransaction.value?.toString(),
        snackbar = { TransactionHistorySnackbar(viewModel)() }
    )

    // The sheet's visibility is the view model's isDownloading state itself, so changing that
    // state from the view model opens or closes the sheet.
    val showStatusFilterDialog = viewModel.isDownloading

    // The sheet works directly on viewModel.selectedStatuses, and both callbacks are built around
    // the same view model.
    FilterStatusDialog(
        showStatusFilterDialog = showStatusFilterDialog,
        saveToFilterCheckList = TransactionHistoryScreen10(viewModel),
        cancelFilterStatusDialog = TransactionHistoryScreen11(viewModel),
        copiedList = viewModel.selectedStatuses
    )
}

@Composable
fun TransactionHistoryScreenContent(
    orders: List<Order>,
    listState: LazyListState,
    invoices: List<Invoice>,
    selectedIndex: Int,
    isLoading: () -> Boolean,
    onRefreshOrders: () -> Unit,
    onRefreshInvoices: () -> Unit,
    onFilter: () -> Unit,
    filterBadge: String?,
    snackbar: @Composable () -> Unit
) {
    // Modifier.padding(0.dp) adds no space. The Scaffold's inner padding goes to the content
    // lambda from TransactionHistoryScreenContent3, which receives both lists, both refresh
    // actions and selectedIndex.
    Scaffold(
        modifier = Modifier.padding(0.dp),
        topBar = tabRowLambda,
        snackbarHost = snackbar,
        // The status filter applies to orders only, so the button shows on the orders tab.
        floatingActionButton = { TransactionHistoryFabContent(selectedIndex, onFilter, 0, filterBadge)() },
        content = TransactionHistoryScreenContent3(selectedIndex, orders, listState, isLoading, onRefreshOrders, invoices, onRefreshInvoices)
    )
}

@Composable
fun MyOutlinedButton(onClick: () -> Unit, text: String, color: MutableState<Boolean>) {
    val primary = MaterialTheme.colorScheme.primary

    // selected is overwritten from color on every recomposition, so the button's look follows the
    // caller's state and keeps no value of its own.
    val selected = remember { mutableStateOf(false) }
    selected.value = color.value

    // Selected means white text on a primary fill, and unselected means primary text on white.
    val textColor = if (selected.value) Color.White else primary

    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = if (selected.value) primary else Color.White
    )

    // Define the shape for the button (rounded corners and a border)
    val cardShape = RoundedCornerShape(10.dp)
    // The primary border stays in both states, so an unselected button still looks outlined
    // against its white fill.
    val borderStroke = BorderStroke(1.dp, primary)

    // Custom OutlinedButton with the primary color text and border
    Button(
        onClick = { onClick() },
        shape = cardShape,
        colors = buttonColors,
        border = borderStroke,
        contentPadding = PaddingValues(10.dp)
    ) {
        Text(text = text, color = textColor)
    }
}
