/*
 * Loads the archive list for the current DataHolder token and publishes each step as an
 * ArchiveState on state, which the UI observes. A call posts Loading, then Success with the
 * response body, Failure with a message, or FailureRetrying after an exception.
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
import daw.systems.mb2b.mobile_cash.Model.ArchiveState
import daw.systems.mb2b.mobile_cash.Model.RequestsMobileCash
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ArchiveViewModel(application: Application): AndroidViewModel(application) {
    val requests = RequestsMobileCash
    val state = MutableLiveData<ArchiveState>()
    /**
     * Counts exceptions across calls to getArchives; it is reset to 0 only when the limit is
     * reached.
     */
    var retryCount = 0

    fun getArchives() {
        viewModelScope.launch {
            state.value = ArchiveState.Loading
            try {
                val response = requests.api.getArchives(DataHolder.token)
                // Success needs a 2xx response, a code mapping to StatusCode.OK, and a non-null
                // body.
                if(response.isSuccessful && StatusCode.fromInt(response.raw().code) == StatusCode.OK && response.body() != null){
                    state.value = ArchiveState.Success(response.body()!!)
                }else{
                    // Only the message from the handler's result is used.
                    val (_, message) = httpErrorHandler(response.raw().code, response.errorBody())
                    state.value = ArchiveState.Failure(message)
                }
            }catch (e: Exception){
                e.printStackTrace()
                // With the count starting at 0, five failing calls post FailureRetrying and the
                // sixth posts Failure and resets the count.
                if(retryCount >= 5){
                    retryCount = 0
                    state.value = ArchiveState.Failure(ConnectionProgressDictionary.RETRIES_EXCEEDED.value)
                    return@launch
                }
                // The state stays Loading for these three seconds.
                delay(3000)
                state.value = ArchiveState.FailureRetrying(ConnectionProgressDictionary.RETRYING.value)
                retryCount++
            }
        }
    }
}
