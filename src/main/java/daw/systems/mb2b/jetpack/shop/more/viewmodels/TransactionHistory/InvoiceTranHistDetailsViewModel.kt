/*
 * Loads one invoice's attributes, header details, positions and orders into Compose state for a
 * details screen. A single call to loadInvoice starts four independent requests on the IO
 * dispatcher, and each one writes only its own MutableState. Any failure, whether an exception or
 * a non-successful response, shows a snackbar through snackbarHostState and leaves that state as
 * it was. The other requests are not affected.
 */
package daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.Invoice
import daw.systems.mb2b.Utilities.Order
import daw.systems.mb2b.Utilities.OrderAttribute
import daw.systems.mb2b.Utilities.OrderPosition
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.jetpack.core.utilities.sampleInvoice
import daw.systems.mb2b.jetpack.core.utilities.showSnackbarMessage
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopEditInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InvoiceTranHistDetailsViewModel : ViewModel() {
    /**
     * Set by the first loadInvoice call and never cleared in this class. Later calls on the same
     * instance return at once, even when they pass a different invoiceId.
     */
    private var downloadStarted = false

    /**
     * The lists are replaced as a whole when a response arrives. They are never appended to, so
     * readers always see one complete result.
     */
    val orders : MutableState<List<Order>> = mutableStateOf(listOf())
    val positions : MutableState<List<OrderPosition>> = mutableStateOf(listOf())
    /**
     * Starts as sampleInvoice, not null, and stays so if the details request fails or returns no
     * body.
     */
    val invoiceDetails : MutableState<Invoice?> = mutableStateOf(sampleInvoice)
    val attributes: MutableState<List<OrderAttribute>> = mutableStateOf(listOf())

    val isAttributesLoading = mutableStateOf(true)
    val isOrdersLoading = mutableStateOf(true)
    val isDetailsLoading = mutableStateOf(false)
    val isPositionsLoading = mutableStateOf(false)
    val isSaving = mutableStateOf(false)

    /**
     * Holds a default ShopEditInfo for the screen.
     */
    val editInfo = mutableStateOf(ShopEditInfo())
    /**
     * Shared by all four requests, so failure messages from several of them go to this one host.
     */
    val snackbarHostState = SnackbarHostState()



    /**
     * The result is observed through the state fields, not returned. Calling this again does
     * nothing, so it can be called each time the screen composes.
     */
    fun loadInvoice(
        invoiceId: Int
    ) {
        if (downloadStarted) return

        downloadStarted = true

        // All four coroutines start together and can finish in any order. The screen must not
        // expect attributes, details, positions and orders to arrive in a set sequence.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response =
                    Requests.getInvoiceAttributes(
                        contractorId = DataHolder.currentContractorId,
                        invoiceId = invoiceId
                    )
                if (response.isSuccessful) {
                    // A successful response with no body keeps the previous value: an empty list
                    // here, sampleInvoice for details.
                    response.body()?.let {
                        attributes.value = it
                    }
                } else {
                    // Throwing here sends both non-successful responses and network exceptions to
                    // the same catch block, so the user sees one message for either.
                    throw Exception("response is not successful")
                }
            } catch (e: Exception) {
                // Shown only for this request. For example, if the attributes request fails while
                // details succeed, invoiceDetails still updates and only the attributes message
                // appears.
                showSnackbarMessage(
                    snackbarHostState = snackbarHostState,
                    message = "Pobieranie atrybutów nie powiodło się"
                )
                e.printStackTrace()
            }
        }

        // A failure here leaves invoiceDetails at sampleInvoice, so the screen never has to handle
        // null from this path.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response =
                    Requests.getInvoiceDetails(
                        contractorId = DataHolder.currentContractorId,
                        invoiceId = invoiceId
                    )

                if (response.isSuccessful) {
                    response.body()?.let {
                        invoiceDetails.value = it
                    }
                } else {
                    throw Exception("response is not successful")
                }
            } catch (e: Exception) {
                showSnackbarMessage(
                    snackbarHostState = snackbarHostState,
                    message = "Pobieranie detali faktury nie powiodło się."
                )
                e.printStackTrace()
            }

        }

        // Runs the same success and failure pattern as above, writing only to positions.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response =
                    Requests.getInvoicePositions(
                        contractorId = DataHolder.currentContractorId,
                        invoiceId = invoiceId
                    )

                if (response.isSuccessful) {
                    response.body()?.let {
                        positions.value = it
                    }
                } else {
                    throw Exception("response is not successful")
                }
            } catch (e: Exception) {
                showSnackbarMessage(
                    snackbarHostState = snackbarHostState,
                    message = "Pobieranie pozycji faktury nie powiodło się."
                )
                e.printStackTrace()
            }
        }

        // Runs the same pattern again, writing only to orders, which stay empty if this request
        // fails.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response =
                    Requests.getInvoiceOrders(
                        contractorId = DataHolder.currentContractorId,
                        invoiceId = invoiceId
                    )

                if (response.isSuccessful) {
                    response.body()?.let {
                        orders.value = it
                    }
                } else {
                    throw Exception("response is not successful")
                }
            } catch (e: Exception) {
                showSnackbarMessage(
                    snackbarHostState = snackbarHostState,
                    message = "Pobieranie zamówień nie powiodło się."
                )
                e.printStackTrace()
            }
        }

    }
}
