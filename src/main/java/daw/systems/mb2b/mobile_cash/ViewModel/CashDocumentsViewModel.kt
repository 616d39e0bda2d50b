/*
 * Fetches the cash documents of one document type for the DataHolder token and publishes the
 * outcome as a CashDocumentsState on state. Each getCashDocuments call posts Loading first, then
 * Success with the body's cashDocuments list, Failure with a message from httpErrorHandler, or,
 * after an exception, FailureRetrying. It keeps the same retry counting as ArchiveViewModel.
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
import daw.systems.mb2b.mobile_cash.Model.CashDocumentsState
import daw.systems.mb2b.mobile_cash.Model.RequestsMobileCash
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CashDocumentsViewModel(application: Application) : AndroidViewModel(application) {
    val requests = RequestsMobileCash
    val state = MutableLiveData<CashDocumentsState>()
    /**
     * Shared by all calls to getCashDocuments, whatever documentType they pass.
     */
    var retryCount = 0

    fun getCashDocuments(documentType: Long) {
        viewModelScope.launch {
            state.value = CashDocumentsState.Loading
            try {
                // The documentType is sent as given; calls for different types share the one
                // state.
                val response = requests.api.getCashDocuments(DataHolder.token, documentType)
                if (response.isSuccessful && StatusCode.fromInt(response.raw().code) == StatusCode.OK && response.body() != null) {
                    // Only the cashDocuments list is passed on, not the whole body.
                    state.value = CashDocumentsState.Success(response.body()!!.cashDocuments)
                } else {
                    val (_, message) = httpErrorHandler(response.raw().code, response.errorBody())
                    state.value = CashDocumentsState.Failure(message)
                }
            }catch (e: Exception){
                e.printStackTrace()
                // The sixth consecutive exception, when the count is 5, reports Failure and starts
                // counting again from 0.
                if(retryCount >= 5) {
                    retryCount = 0
                    state.value = CashDocumentsState.Failure(ConnectionProgressDictionary.RETRIES_EXCEEDED.value)
                    return@launch
                }
                // The delay runs inside viewModelScope, so it ends if the ViewModel is cleared.
                delay(3000)
                state.value = CashDocumentsState.FailureRetrying(ConnectionProgressDictionary.RETRYING.value)
                retryCount++
            }
        }
    }
}
