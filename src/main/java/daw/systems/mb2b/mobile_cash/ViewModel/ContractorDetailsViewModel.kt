/*
 * Loads either a contractor's or a paymaster's details from the mobile-cash API and publishes the
 * outcome through one LiveData. Both loaders run in viewModelScope and post Loading first. An OK
 * response with a body becomes the matching success state, and any other response becomes Failure
 * carrying httpErrorHandler's text. The two loaders share a single retryCount, so exceptions
 * thrown by either call add to the same count.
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
import daw.systems.mb2b.mobile_cash.Model.ContractorDetailsState
import daw.systems.mb2b.mobile_cash.Model.RequestsMobileCash
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ContractorDetailsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Each load posts Loading and then exactly one of ContractorSuccess, PaymasterSuccess, Failure
     * or FailureRetrying.
     */
    val state = MutableLiveData<ContractorDetailsState>()
    val repository = RequestsMobileCash
    /**
     * Counts calls that ended in an exception. It survives between calls, is shared by both
     * loaders, and returns to 0 after any HTTP response or once the limit is hit.
     */
    private var retryCount = 0

    fun loadContractorDetails(contractorId: Long){
        viewModelScope.launch {
            state.value = ContractorDetailsState.Loading
            try {
                val result = RequestsMobileCash.api.getContractorDetails(DataHolder.token, contractorId)

                // Success needs all three checks: Retrofit reports 2xx, the code maps to
                // StatusCode.OK, and a body was parsed. Anything else, such as a 404, takes the
                // error branch.
                if (result.isSuccessful &&
                        StatusCode.fromInt(result.raw().code) == StatusCode.OK &&
                        result.body() != null) {
                    state.value = ContractorDetailsState.ContractorSuccess(result.body()!!)
                }
                else {
                    // httpErrorHandler receives the status code and the raw error body, and only
                    // the second element of its result reaches the UI.
                    val errorCode = httpErrorHandler(result.raw().code, result.errorBody())
                    state.value = ContractorDetailsState.Failure(errorCode.second)
                }
                // Any HTTP response, including an error, restarts the exception count.
                retryCount = 0
                return@launch
            } catch (ex: Exception) {
                ex.printStackTrace()

                // The counter climbs from 0 to 5 over five failing calls, each posting
                // FailureRetrying. The sixth failing call finds 5, resets the counter to 0 and
                // posts RETRIES_EXCEEDED instead.
                if (retryCount >= 5) {
                    retryCount = 0
                    state.value = ContractorDetailsState.Failure(ConnectionProgressDictionary.RETRIES_EXCEEDED.value)
                    return@launch
                }

                // The 3-second pause comes before FailureRetrying is posted, so observers keep
                // seeing Loading during it.
                delay(3000L)
            }
            // This line is reached only from the catch branch below the limit. The coroutine ends
            // after the increment, so another call must make the next attempt.
            state.value = ContractorDetailsState.FailureRetrying(ConnectionProgressDictionary.RETRYING.value)
            retryCount++
        }
    }

    /**
     * Same flow as loadContractorDetails but using getPaymasterDetails and PaymasterSuccess. It
     * writes the same state and retryCount.
     */
    fun loadPaymasterDetails(paymasterId: Long){
        viewModelScope.launch {
            state.value = ContractorDetailsState.Loading
            try {
                val result = RequestsMobileCash.api.getPaymasterDetails(DataHolder.token, paymasterId)

                if (result.isSuccessful &&
                    StatusCode.fromInt(result.raw().code) == StatusCode.OK &&
                    result.body() != null) {
                    state.value = ContractorDetailsState.PaymasterSuccess(result.body()!!)
                }
                else {
                    val errorCode = httpErrorHandler(result.raw().code, result.errorBody())
                    state.value = ContractorDetailsState.Failure(errorCode.second)
                }
                retryCount = 0
                return@launch
            } catch (ex: Exception) {
                ex.printStackTrace()

                if (retryCount >= 5) {
                    retryCount = 0
                    state.value = ContractorDetailsState.Failure(ConnectionProgressDictionary.RETRIES_EXCEEDED.value)
                    return@launch
                }

                delay(3000L)
            }
            state.value = ContractorDetailsState.FailureRetrying(ConnectionProgressDictionary.RETRYING.value)
            retryCount++
        }
    }
}
