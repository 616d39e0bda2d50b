/*
 * Loads one contractor by id and publishes Loading, then Success, Failure or FailureRetrying
 * through state. It uses the same exception counting as the other view models: a 3-second pause,
 * five retrying states, then RETRIES_EXCEEDED.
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
import daw.systems.mb2b.mobile_cash.Model.ContractorPanelState
import daw.systems.mb2b.mobile_cash.Model.RequestsMobileCash
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ContractorPanelViewModel(application: Application) : AndroidViewModel(application) {
    val state = MutableLiveData<ContractorPanelState>()
    val repository = RequestsMobileCash
    private var retryCount = 0

    fun loadContractorData(contractorId: Long){
        // Loading is set on the calling thread before the coroutine starts, so setValue requires
        // loadContractorData to be called on the main thread.
        state.value = ContractorPanelState.Loading
        viewModelScope.launch {
            try {
                val result = RequestsMobileCash.api.getContractor(DataHolder.token, contractorId)

                // Unlike the other loaders, this check skips isSuccessful. Success depends only on
                // the code mapping to StatusCode.OK and the body being non-null.
                if (StatusCode.fromInt(result.raw().code) == StatusCode.OK &&
                    result.body() != null) {
                    state.value = ContractorPanelState.Success(result.body()!!)
                }
                else {
                    val errorCode = httpErrorHandler(result.raw().code, result.errorBody())
                    state.value = ContractorPanelState.Failure(errorCode.second)
                }
                // Reaching the server with any response restarts the count.
                retryCount = 0
                return@launch
            } catch (ex: Exception) {
                ex.printStackTrace()

                // After five failing calls the counter is 5, so the sixth resets it and reports
                // RETRIES_EXCEEDED.
                if (retryCount >= 5) {
                    retryCount = 0
                    state.value = ContractorPanelState.Failure(ConnectionProgressDictionary.RETRIES_EXCEEDED.value)
                    return@launch
                }

                delay(3000L)
            }
            // Reached only after a caught exception below the limit. No new request follows within
            // this coroutine.
            state.value = ContractorPanelState.FailureRetrying(ConnectionProgressDictionary.RETRYING.value)
            retryCount++
        }
    }
}
