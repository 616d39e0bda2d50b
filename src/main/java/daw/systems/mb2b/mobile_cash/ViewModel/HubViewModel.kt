/*
 * Fetches a hub status with the stored token and publishes each stage as a HubState on a LiveData
 * that observers watch. Each getStatus call runs in viewModelScope and posts Loading first. It
 * then posts Success with the body, or Failure with text from httpErrorHandler. If the call
 * throws, it posts a retrying or exhausted state tracked by retryCount. Nothing here repeats the
 * request, so a caller must invoke getStatus again.
 */
package daw.systems.mb2b.mobile_cash.ViewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import daw.systems.mb2b.Utilities.ConnectionProgressDictionary
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.httpErrorHandler
import daw.systems.mb2b.Utilities.StatusCode
import daw.systems.mb2b.mobile_cash.Model.HubState
import daw.systems.mb2b.mobile_cash.Model.RequestsMobileCash
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HubViewModel(application: Application) : AndroidViewModel(application)
{
    val status = MutableLiveData<HubState>()
    val requests = RequestsMobileCash
    /**
     * Kept across getStatus calls and reset only in the exhausted branch: five exceptions take it
     * from 0 to 5, and the sixth sets it back to 0 with a retries-exceeded Failure.
     */
    private var retryCount = 0

    fun getStatus()
    {
        viewModelScope.launch {
            status.value = HubState.Loading
            try
            {
                val response = requests.api.getStatus(DataHolder.token)

                // A 2xx response whose raw code does not map to StatusCode.OK still goes to the
                // else branch. The null check makes the !! below safe.
                if(response.isSuccessful && StatusCode.fromInt(response.raw().code) == StatusCode.OK && response.body() != null)
                {
                    status.value = HubState.Success(response.body()!!)
                }
                else
                {
                    // Only the text half of the handler's pair is shown; the title is discarded.
                    val (_, text) = httpErrorHandler(response.raw().code, response.errorBody())
                    status.value = HubState.Failure(text)
                }
            }
            catch (ex: Exception)
            {
                ex.printStackTrace()
                // Up to 5 failures are reported as retrying after a 3 s pause, then the counter resets
                if(retryCount < 5)
                {
                    // Because delay suspends, Loading stays visible for 3 s before the retrying
                    // state replaces it.
                    delay(3000)
                    status.value = HubState.FailureRetrying(ConnectionProgressDictionary.RETRYING.value)
                    retryCount++
                }
                else
                {
                    retryCount = 0
                    status.value = HubState.Failure(ConnectionProgressDictionary.RETRIES_EXCEEDED.value)
                }
            }
        }
    }
}
