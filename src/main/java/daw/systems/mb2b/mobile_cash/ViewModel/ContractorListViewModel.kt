/*
 * Fetches the contractor list with the stored token and publishes Loading, then Success with the
 * body's list, Failure, or FailureRetrying through state. Requests that throw are counted in
 * retryCount. Each of the first five waits 3 seconds and posts FailureRetrying, and the sixth
 * posts RETRIES_EXCEEDED.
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
import daw.systems.mb2b.mobile_cash.Model.ContractorListState
import daw.systems.mb2b.mobile_cash.Model.RequestsMobileCash
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ContractorListViewModel(application: Application) : AndroidViewModel(application) {

    val state = MutableLiveData<ContractorListState>()
    val repository = RequestsMobileCash
    /**
     * In this model the counter is reset only when the limit is reached. Neither a success nor an
     * HTTP error clears it, so exceptions accumulate across all calls.
     */
    private var retryCount = 0

    fun loadContractorList(){
        viewModelScope.launch {
            state.value = ContractorListState.Loading
            try {
                val result = RequestsMobileCash.api.getContractorList(DataHolder.token)

                if (result.isSuccessful &&
                        StatusCode.fromInt(result.raw().code) == StatusCode.OK &&
                        result.body() != null) {
                    // Only the body's list field is passed on, not the whole response.
                    state.value = ContractorListState.Success(result.body()!!.list)
                }
                else {
                    val errorCode = httpErrorHandler(result.raw().code, result.errorBody())
                    state.value = ContractorListState.Failure(errorCode.second)
                }
                return@launch
            } catch (ex: Exception) {
                ex.printStackTrace()

                if (retryCount >= 5) {
                    retryCount = 0
                    state.value = ContractorListState.Failure(ConnectionProgressDictionary.RETRIES_EXCEEDED.value)
                    return@launch
                }

                // Pauses before FailureRetrying is posted. The coroutine then ends after
                // incrementing, so a further loadContractorList call makes the next attempt.
                delay(3000L)
            }
            state.value = ContractorListState.FailureRetrying(ConnectionProgressDictionary.RETRYING.value)
            retryCount++
        }
    }
}
