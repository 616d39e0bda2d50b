/*
 * Fetches one order's details, positions, invoices and attributes for the current contractor and
 * exposes each as Compose state. loadOrderData starts four independent IO coroutines in
 * viewModelScope. Each writes only its own state holder on success. On a failed response or a
 * thrown exception, each shows its own error message through the shared snackbarHostState. The
 * visibility flags, contentVisible and editInfo only receive their starting values here; nothing
 * in this class changes them.
 */
package daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.jetpack.core.utilities.sampleOrder
import daw.systems.mb2b.jetpack.core.utilities.showSnackbar
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopEditInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OrderTranHistDetailsViewModel : ViewModel() {
    /**
     * Set by the first loadOrderData call and never reset, so later calls start nothing, even with
     * a different id.
     */
    var loadStarted = false

    /**
     * Holds sampleOrder until the details arrive, so the screen has an order to draw while loading.
     * It stays if the body is null or the call fails.
     */
    val order = mutableStateOf(sampleOrder)
    /**
     * Each list starts empty and is replaced whole by its download's body; a null body or a
     * failure leaves it empty.
     */
    val invoices = mutableStateOf(listOf<Any>())
    val positions = mutableStateOf(listOf<Any>())
    val attributes = mutableStateOf(listOf<Any>())

    /**
     * Starting values: only attributesVisible is true, while details, positions and invoices start
     * false.
     */
    val detailsVisible = mutableStateOf(false)
    val positionsVisible = mutableStateOf(false)
    val invoicesVisible = mutableStateOf(false)
    val attributesVisible = mutableStateOf(true)

    val contentVisible = mutableStateOf(true)

    val editInfo = mutableStateOf(ShopEditInfo())

    /**
     * Shared by all four downloads for their error messages.
     */
    val snackbarHostState = SnackbarHostState()

    // Starts the downloads only on the first call.
    fun loadOrderData(id: Int) {
        if (!loadStarted) {
            loadStarted = true
            // Each download runs in its own coroutine, so the four calls run concurrently and
            // finish in any order; one failing does not stop the others.
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // DataHolder.currentContractorId is read when this coroutine runs, not when
                    // loadOrderData is called.
                    val response = Requests.getOrderDetails(DataHolder.currentContractorId, id)
                    // A status outside 2xx is turned into an exception so it takes the same
                    // snackbar path as network errors.
                    if (!response.isSuccessful) throw Exception("response is not successful")
                    response.body()?.let { order.value = it }
                } catch (e: Exception) {
                    showSnackbar(snackbarHostState, "Wystąpił błąd podczas pobierania detali zamówienia")
                    e.printStackTrace()
                }
            }
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val response = Requests.getOrderPositions(DataHolder.currentContractorId, id)
                    if (!response.isSuccessful) throw Exception("response is not successful")
                    response.body()?.let { positions.value = it }
                } catch (e: Exception) {
                    showSnackbar(snackbarHostState, "Wystąpił błąd podczas pobierania pozycji zamówienia")
                    e.printStackTrace()
                }
            }
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val response = Requests.getOrderInvoices(DataHolder.currentContractorId, id)
                    if (!response.isSuccessful) throw Exception("response is not successful")
                    response.body()?.let { invoices.value = it }
                } catch (e: Exception) {
                    showSnackbar(snackbarHostState, "Wystąpił błąd podczas pobierania faktur zamówienia")
                    e.printStackTrace()
                }
            }
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val response = Requests.getOrderAttributes(DataHolder.currentContractorId, id)
                    if (!response.isSuccessful) throw Exception("response is not successful")
                    response.body()?.let { attributes.value = it }
                } catch (e: Exception) {
                    showSnackbar(snackbarHostState, "Wystąpił błąd podczas pobierania atrybutów zamówienia")
                    e.printStackTrace()
                }
            }
        }
    }
}
