/*
 * Fetches the order list for DataHolder.currentContractorId on an IO coroutine in viewModelScope
 * and exposes it through a state flow. Each loadOrders call starts a new request, with no guard
 * against repeats. isLoading is cleared on both the success and the failure path, and failures are
 * reported through snackbarHostState.
 */
package daw.systems.mb2b.jetpack.shop.more.viewmodels.orders

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import daw.systems.mb2b.Model.ShopActivity.OrderPositionV3A
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.jetpack.core.utilities.showSnackbarMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OrdersViewModel: ViewModel() {
    var hasLoaded = false
    /**
     * A plain Boolean, not Compose state or a flow, so changing it does not notify observers by
     * itself.
     */
    var isLoading = false

    val orders = MutableStateFlow(mutableStateListOf<OrderPositionV3A>())
    private val ordersFlow = orders.asStateFlow()

    val snackbarHostState = SnackbarHostState()

    fun loadOrders() {
        isLoading = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The contractor id is read when the request runs, so it reflects whichever
                // contractor is current at that moment.
                val requestResponse = Requests.getOrdersV2(DataHolder.currentContractorId)
                if (!requestResponse.isSuccessful) {
                    throw Exception("getOrders: response is not succesfull")
                }

                // A null body keeps the previous list unchanged.
                requestResponse.body()?.let { body ->
                    orders.value = body.orders.toMutableStateList()
                }
                isLoading = false
            } catch (e: Exception) {
                isLoading = false
                snackbarHostState.showSnackbarMessage("Błąd pobierania zamówień.")
                e.printStackTrace()
            }
        }
    }
}
