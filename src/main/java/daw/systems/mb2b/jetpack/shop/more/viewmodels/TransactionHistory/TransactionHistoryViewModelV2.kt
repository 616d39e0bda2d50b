/*
 * Loads a contractor's orders, invoices and order statuses through Requests and holds them as
 * Compose state for a transaction history screen. initialize runs only once per instance: it seeds
 * sample lists, then starts three background downloads that replace them. Orders and invoices are
 * fetched 20 at a time. The first download replaces the list, and each "more" download appends
 * only items whose id is not already held. Order paging keeps the status ids and the count from
 * the last successful load, so the next offset can be derived from them.
 */
package daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.Invoice
import daw.systems.mb2b.Utilities.Order
import daw.systems.mb2b.Utilities.OrderStatusMap
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.jetpack.core.utilities.sampleInvoices
import daw.systems.mb2b.jetpack.core.utilities.sampleOrders
import daw.systems.mb2b.jetpack.core.utilities.showMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TransactionHistoryViewModelV2 : ViewModel() {
    var pageIndex = 0
    /**
     * Set by initialize so that the sample seeding and the downloads happen once per ViewModel
     * instance.
     */
    var initialized = false

    /**
     * The flow emits only when a whole new list is assigned, as in downloadOrders and initialize;
     * downloadMoreOrders adds to the held list in place, and observers see that through the
     * snapshot state list.
     */
    val orders = MutableStateFlow(mutableStateListOf<Order>())
    val ordersFlow = orders.asStateFlow()

    val orderStatuses = MutableStateFlow(mutableStateListOf<OrderStatusMap>())
    /**
     * Only entries whose active value is true are sent as status ids by downloadMoreOrders.
     */
    val statusFilters = mutableStateOf(listOf<ActiveStatus>())

    val selectedStatuses = mutableStateOf(listOf<ActiveStatus>())

    /**
     * These two fields record the status ids and running offset of the last successful order page.
     * For example, after downloadOrders receives 20 and one later page with the same ids receives
     * 20, the count is 40 and the next offset is 40.
     */
    private var loadedStatusIds: List<Any?> = listOf()
    private var loadedOrderCount = 0

    val invoices = MutableStateFlow(mutableStateListOf<Invoice>())
    val invoicesFlow = invoices.asStateFlow()

    val isDownloading = mutableStateOf(false)

    val selectedTransaction = mutableStateOf<Any?>(null)
    val selectedIndex = mutableStateOf(0)


    val isLoadingMore = mutableStateOf(false)
    val isLoading = mutableStateOf(false)

    val snackbarHostState = SnackbarHostState()

    // Request methods:
    fun downloadInvoices() {
        // Fetches the first page, with limit 20 and offset 0, and replaces the whole list, samples
        // included. A null body leaves the list as it is but still clears isLoading.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                isLoading.value = true
                val response = Requests.getInvoiceList(
                    DataHolder.currentContractorId,
                    20,
                    0
                )
                if (!response.isSuccessful) {
                    // Throwing sends an unsuccessful response into the same catch as network
                    // errors, so the flag is reset and the snackbar is shown.
                    throw Exception("downloadInvoices(): response is not successful")
                }
                response.body()?.let {
                    invoices.value = it.toMutableStateList()
                }
                isLoading.value = false
            } catch (e: Exception) {
                isLoading.value = false
                snackbarHostState.showMessage("Wystąpił błąd przy pobieraniu faktur.")
                e.printStackTrace()
            }
        }
    }

    fun downloadMoreInvoices() {
        viewModelScope.launch(Dispatchers.IO) {
            isLoadingMore.value = true
            try {
                // The offset is the number of invoices currently held: with 20 held, the next
                // request starts at 20.
                val offset = invoicesFlow.value.size
                val response = Requests.getInvoiceList(
                    DataHolder.currentContractorId,
                    20,
                    offset
                )
                if (!response.isSuccessful) {
                    throw Exception("downloadMoreInvoices: response is not successful")
                }
                // Each downloaded invoice is kept only if no held invoice has the same id, so a
                // page that is all duplicates adds nothing.
                response.body()?.let { downloadedInvoices ->
                    val filtered = downloadedInvoices.filter { downloaded ->
                        invoices.value.firstOrNull { existing ->
                            existing.id == downloaded.id
                        } == null
                    }
                    invoices.value.addAll(filtered)
                }
                isLoadingMore.value = false
            } catch (e: Exception) {
                isLoadingMore.value = false
                snackbarHostState.showMessage("Wystąpił błąd przy pobieraniu faktur.")
                e.printStackTrace()
            }
        }
    }

    fun downloadMoreOrders() {
        viewModelScope.launch(Dispatchers.IO) {
            isLoadingMore.value = true
            // The comparison with loadedStatusIds below is list equality, so the same ids must
            // also come in the same order for paging to continue.
            val strings = statusFilters.value.filter { it.active.value }.map {
                it.id
            }

            try {
                // The offset is the number of orders loaded with the same status filters (zero
                // when they changed or the list was cleared), and ids already present are skipped.
                val offset = if (strings == loadedStatusIds && orders.value.isNotEmpty()) loadedOrderCount else 0
                val response = Requests.getOrderList(
                    DataHolder.currentContractorId,
                    strings,
                    20,
                    offset
                )
                if (!response.isSuccessful) {
                    throw Exception("downloadMoreOrders(): response is not successful")
                }
                response.body()?.let { downloadedOrders ->
                    loadedStatusIds = strings
                    // The count is taken before duplicates are removed, so it follows the server
                    // position rather than the list size. For example, with offset 20, a page of
                    // 20 and 3 duplicates, the count becomes 40 while only 17 orders are added.
                    loadedOrderCount = offset + downloadedOrders.size
                    val filtered = downloadedOrders.filter { downloaded ->
                        orders.value.firstOrNull { existing ->
                            existing.id == downloaded.id
                        } == null
                    }
                    orders.value.addAll(filtered)
                }
                isLoadingMore.value = false
            } catch (e: Exception) {
                isLoadingMore.value = false
                snackbarHostState.showMessage("Wystąpił błąd przy pobieraniu zamówień.")
                e.printStackTrace()
            }
        }
    }

    fun downloadOrderStatuses() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Needs no contractor id and sets no load flag; a successful body replaces the
                // whole status list.
                val response = Requests.getOrderStatuses()
                if (!response.isSuccessful) {
                    throw Exception("downloadOrderStatuses(): response is not successful")
                }
                response.body()?.let {
                    orderStatuses.value = it.toMutableStateList()
                }
            } catch (e: Exception) {
                snackbarHostState.showMessage("Wystąpił błąd przy pobieraniu Statusów.")
                e.printStackTrace()
            }
        }
    }

    fun downloadOrders() {
        viewModelScope.launch(Dispatchers.IO) {
            isLoading.value = true
            try {
                // An empty status list with offset 0 is sent. Setting loadedStatusIds to empty
                // lets a later downloadMoreOrders with no active filters continue from
                // loadedOrderCount.
                val response = Requests.getOrderList(
                    DataHolder.currentContractorId,
                    listOf(),
                    20,
                    0
                )
                if (!response.isSuccessful) {
                    throw Exception("downloadOrders: response is not successful")
                }
                response.body()?.let {
                    loadedStatusIds = listOf()
                    loadedOrderCount = it.size
                    orders.value = it.toMutableStateList()
                }
                isLoading.value = false
            } catch (e: Exception) {
                isLoading.value = false
                snackbarHostState.showMessage("Wystąpił błąd przy pobieraniu zamówień.")
                e.printStackTrace()
            }
        }
    }


    // Miscellaneous methods:
    fun initialize() {
        if (!initialized) {
            initialized = true
            // Dummy values are shown until the downloads replace them.
            orders.value = sampleOrders.toMutableStateList()
            invoices.value = sampleInvoices.toMutableStateList()
            // The three downloads are launched together and may finish in any order.
            downloadOrderStatuses()
            downloadOrders()
            downloadInvoices()
        }
    }
}
