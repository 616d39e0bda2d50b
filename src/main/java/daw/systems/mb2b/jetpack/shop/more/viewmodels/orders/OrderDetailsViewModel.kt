/*
 * Loads one order's product list and total cost, once per view model instance, and exposes them as
 * state flows next to Compose state for the loading, editing, deleting and edit-info flags.
 * loadOrderDetails puts sample products in place at once and then fetches the real details on an
 * IO coroutine in viewModelScope. A successful response with a body replaces both products and
 * cost. Any failure is reported through snackbarHostState and leaves the sample products showing.
 */
package daw.systems.mb2b.jetpack.shop.more.viewmodels.orders

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import daw.systems.mb2b.Utilities.OrderProductV2
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.jetpack.core.utilities.sampleOrderProducts
import daw.systems.mb2b.jetpack.core.utilities.showSnackbarMessage
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopEditInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OrderDetailsViewModel: ViewModel() {
    /**
     * Set before the coroutine starts, so a second call while the first fetch is still running is
     * ignored too. It is never reset, so a failed load is not retried by later calls on the same
     * instance.
     */
    private var orderLoadStarted = false

    /**
     * The loader assigns a new list here rather than changing the current list's items.
     */
    val products = MutableStateFlow(mutableStateListOf<OrderProductV2>())
    private val productsFlow = products.asStateFlow()

    val cost = MutableStateFlow(0.0)
    private val costFlow = cost.asStateFlow()

    val isLoading = mutableStateOf(false)
    val isEditing = mutableStateOf(false)
    val isDeleting = mutableStateOf(false)
    val editInfo = mutableStateOf(ShopEditInfo())

    val snackbarHostState = SnackbarHostState()

    fun loadOrderDetails(orderId: Long) {
        if(!orderLoadStarted) {
            orderLoadStarted = true
            // Placeholder products shown until the real details arrive
            products.value = sampleOrderProducts.toMutableStateList()
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val requestResponse = Requests.getOrderDetailsV3(orderId)
                    // A non-success response is turned into an exception, so the one catch block
                    // handles both it and network errors.
                    if (!requestResponse.isSuccessful) {
                        throw Exception("response is not succesfull")
                    }

                    // A null body leaves the sample products and a cost of 0.0 in place, and no
                    // error is shown.
                    requestResponse.body()?.let { body ->
                        products.value = body.productList.toMutableStateList()
                        cost.value = body.cost
                    }
                } catch (e: Exception) {
                    snackbarHostState.showSnackbarMessage("Pobieranie detali zamówienia zakończone niepowodzeniem.")
                    e.printStackTrace()
                }
            }
        }
    }
}
