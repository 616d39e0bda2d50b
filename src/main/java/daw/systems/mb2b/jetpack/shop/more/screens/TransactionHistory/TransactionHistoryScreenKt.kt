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
import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.ActiveStatus
import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.TransactionHistoryViewModelV2
import org.koin.androidx.compose.koinViewModel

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
            Column {
                Row {
                    Button(
                        onClick = { saveToFilterCheckList() }
                    ) { Text(text = "Apply") }
                }
                LazyVerticalGrid(columns = GridCells.Fixed(2)) {
                    // A tap flips the item's own active state in place. The list itself is
                    // unchanged until Apply or dismiss calls back into the view model.
                    items(copiedList.value) { status ->
                        MyOutlinedButton(
                            onClick = {
                                status.active.value = !status.active.value
                            },
                            text = status.name,
                            color = status.active
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun TransactionHistoryScreen(
    viewModel: TransactionHistoryViewModelV2 = koinViewModel()
) {
    // This runs once each time the screen enters composition.
    LaunchedEffect(Unit) { viewModel.initialize() }

    // pageIndex only sets the starting position when the list state is first created. Later
    // changes to it do not scroll the list.
    val listState = rememberLazyListState(viewModel.pageIndex)
    val batches = viewModel.ordersFlow.collectAsStateWithLifecycle()
    val invoices = viewModel.invoicesFlow.collectAsStateWithLifecycle()

    // Wrapping the index stops this scope from restarting on every scroll pixel. Only a change of
    // item index counts.
    val firstVisibleItemIndex = remember {
        derivedStateOf { listState.firstVisibleItemIndex }
    }

    // The derived value re-evaluates whenever the layout info or batches.value changes. Readers
    // recompose only when the Boolean result flips.
    val lastItemVisible = remember {
        derivedStateOf {
            // With nothing laid out the index falls back to 0, so an empty batch list counts as
            // the last item being visible (0 >= -1) and triggers an invoice load.
            val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            val totalItemsCount = batches.value.size
            lastVisibleIndex >= totalItemsCount - 1
        }
    }

    // This runs on first composition and again each time the first visible index changes, so
    // scrolling by one row calls loadMoreOrders again.
    LaunchedEffect(firstVisibleItemIndex.value) {
        viewModel.loadMoreOrders()
    }
    // Keyed on the Boolean, so loadMoreInvoices runs once each time the end becomes visible, not
    // again while it stays visible.
    LaunchedEffect(lastItemVisible.value) {
        if (lastItemVisible.value)
            viewModel.loadMoreInvoices()
    }
    LaunchedEffect(viewModel.selectedIndex.value) { // Every time the selection changes scroll back to the top
        listState.scrollToItem(0)
    }

    TransactionHistoryScreenContent(
        orders = batches.value,
        listState = listState,
        selectedStatuses = invoices.value,
        onRefresh = { viewModel.loadOrders() },
        selectedTab = viewModel.selectedTransaction.value,
        selectedIndex = viewModel.selectedIndex.value,
        filter = { viewModel.loadInvoices() },
        onApply = { viewModel.loadOrders() },
        cancel = { viewModel.loadOrders() },
        content = {
            Text(text = viewModel.selectedTransaction.value)
        }
    )

    // The sheet is visible exactly while this state is true.
    val showStatusFilterDialog = viewModel.isDownloading

    FilterStatusDialog(
        showStatusFilterDialog = showStatusFilterDialog,
        saveToFilterCheckList = { viewModel.loadOrders() },
        cancelFilterStatusDialog = { viewModel.loadOrders() },
        copiedList = viewModel.selectedStatuses
    )
}

@Composable
fun TransactionHistoryScreenContent(
    orders: List<Any>,
    listState: LazyListState,
    selectedStatuses: List<Any>,
    onRefresh: () -> Unit,
    selectedTab: String,
    selectedIndex: Int,
    filter: () -> Unit,
    onApply: () -> Unit,
    cancel: () -> Unit,
    content: @Composable () -> Unit
) {
    Scaffold(
        modifier = Modifier.padding(0.dp),
        topBar = {},
        snackbarHost = { content() },
        floatingActionButton = {
            FloatingActionButton(onClick = { onRefresh() }) {
                Text(text = selectedTab)
            }
        },
        content = { padding ->
            LazyColumn(modifier = Modifier.padding(padding), state = listState) {
                items(orders) { order ->
                    Text(text = order.toString())
                }
            }
        }
    )
}

@Composable
fun MyOutlinedButton(onClick: () -> Unit, text: String, color: MutableState<Boolean>) {
    val primary = MaterialTheme.colorScheme.primary

    // This is overwritten from color on every recomposition, so it always mirrors color.value.
    val selected = remember { mutableStateOf(false) }
    selected.value = color.value

    // Selected shows white text on a primary fill, unselected shows primary text on white.
    val textColor = if (selected.value) Color.White else primary

    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = if (selected.value) primary else Color.White
    )

    // Define the shape for the button (rounded corners and a border)
    val cardShape = RoundedCornerShape(10.dp)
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
