/*
 * Loads unpaid documents for a contractor or a paymaster from the mobile cash API and publishes
 * the outcome through one LiveData of CashRegisterState. Each request first posts Loading. It then
 * posts a success state carrying the body, a Failure with the message from httpErrorHandler, or,
 * if the call throws, a retry notice. Both methods share one retry counter, so exceptions from
 * either request add to the same count.
 */
package daw.systems.mb2b.mobile_cash.ViewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import daw.systems.mb2b.Utilities.ConnectionProgressDictionary
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.StatusCode
import daw.systems.mb2b.Utilities.httpErrorHandler
import daw.systems.mb2b.mobile_cash.Model.CashRegisterState
import daw.systems.mb2b.mobile_cash.Model.RequestsMobileCash
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CashRegisterViewModel(application: Application) : AndroidViewModel(application) {

    private val requests = RequestsMobileCash
    /**
     * Counts requests that threw an exception. It is set back to zero only when the limit is
     * reached, so a success does not clear it.
     */
    private var retryCount = 0
    /**
     * Holds the latest state of whichever request finished last, so two requests running at once
     * may overwrite each other's result.
     */
    val state = MutableLiveData<CashRegisterState>()

    /**
     * Get unpaid documents for contractor
     */
    fun getUnpaidContractorDocuments(contractorId: Long) {
        viewModelScope.launch {
            state.value = CashRegisterState.Loading

            try {
                val response = requests.api.getContractorDetails(DataHolder.token, contractorId)
                val code = response.raw().code
                val body = response.body()

                // A successful response without a body is reported like an error response
                if (response.isSuccessful && StatusCode.fromInt(code) == StatusCode.OK && body != null) {
                    with(state) { value = CashRegisterState.ContractorSuccess(body) }
                } else {
                    val (_, errorMsg) = httpErrorHandler(code, response.errorBody())
                    with(state) { value = CashRegisterState.Failure(errorMsg) }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()

                // Counter values 0 to 4 each give FailureRetrying and then increment. The sixth
                // exception finds 5, posts Failure and resets to 0. The method does not repeat the
                // request itself.
                if (retryCount >= 5) {
                    retryCount = 0
                    state.value = CashRegisterState.Failure(ConnectionProgressDictionary.RETRIES_EXCEEDED.value)
                } else {
                    // Loading stays posted during this three-second pause before the retry notice
                    // is shown.
                    delay(3000L)
                    state.value = CashRegisterState.FailureRetrying(ConnectionProgressDictionary.RETRYING.value)
                    retryCount++
                }
            }
        }
    }

    /**
     * Get unpaid documents for paymaster
     */
    fun getUnpaidPaymasterDocuments(paymasterId: Long) {
        viewModelScope.launch {
            state.value = CashRegisterState.Loading

            try {
                val response = requests.api.getPaymasterDetails(DataHolder.token, paymasterId)
                val code = response.raw().code
                val body = response.body()

                // A successful response without a body is reported like an error response
                if (response.isSuccessful && StatusCode.fromInt(code) == StatusCode.OK && body != null) {
                    with(state) { value = CashRegisterState.PaymasterSuccess(body) }
                } else {
                    val (_, errorMsg) = httpErrorHandler(code, response.errorBody())
                    with(state) { value = CashRegisterState.Failure(errorMsg) }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()

                // Same limit and shared counter as the contractor request, so earlier contractor
                // exceptions count here too.
                if (retryCount >= 5) {
                    retryCount = 0
                    state.value = CashRegisterState.Failure(ConnectionProgressDictionary.RETRIES_EXCEEDED.value)
                } else {
                    delay(3000L)
                    state.value = CashRegisterState.FailureRetrying(ConnectionProgressDictionary.RETRYING.value)
                    retryCount++
                }
            }
        }
    }

}
