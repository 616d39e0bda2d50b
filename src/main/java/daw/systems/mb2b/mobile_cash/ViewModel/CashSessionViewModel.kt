/*
 * Runs cash-session network calls in viewModelScope and reports every outcome through one LiveData
 * of CashSessionState. Each public method first posts a loading state. It then launches a
 * coroutine that calls the RequestsMobileCash API with the token from DataHolder and maps the
 * response status to a success, confirmation or failure state. The two detail loaders share
 * retryCount. On an exception they post FailureRetrying after a pause, or RETRIES_EXCEEDED once
 * the count reaches five.
 */
package daw.systems.mb2b.mobile_cash.ViewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import daw.systems.mb2b.Utilities.ConnectionProgressDictionary
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.StatusCode
import daw.systems.mb2b.Utilities.httpErrorHandler
import daw.systems.mb2b.mobile_cash.Model.CashSessionState
import daw.systems.mb2b.mobile_cash.Model.DialogDataModel
import daw.systems.mb2b.mobile_cash.Model.RequestsMobileCash
import kotlinx.coroutines.launch

class CashSessionViewModel (application: Application) : AndroidViewModel(application) {

    private val requestsApi = RequestsMobileCash
    /**
     * Shared by both detail loaders, raised by one per caught exception and set back to 0 only
     * when it reaches 5.
     */
    private var retryCount = 0

    /**
     * One stream serves all three methods, so states from a later call replace those of an earlier
     * one; values are set from viewModelScope, which runs on the main dispatcher.
     */
    val stateLiveData = MutableLiveData<CashSessionState>()

    fun closeCashSession(forceKeys: String?, isConfirmed: Boolean) {
        stateLiveData.value = CashSessionState.SessionCloseLoading

        viewModelScope.launch {
            try {
                val response = requestsApi.api.openCashSession(DataHolder.getToken(), forceKeys, isConfirmed)
                when (StatusCode.fromInt(response.raw().code)) {
                    StatusCode.OK -> stateLiveData.value = CashSessionState.SessionCloseSuccess
                    StatusCode.Confirmation -> {
                        val gson = Gson()
                        // The Confirmation body is read as a raw string and parsed into
                        // DialogDataModel; the !! throws if the body is absent, and the catch
                        // below turns that into the connection-error failure.
                        val dialogDataModel = gson.fromJson(response.body()!!.string(), DialogDataModel::class.java)
                        stateLiveData.value = CashSessionState.SessionCloseConfirmation(dialogDataModel)
                    }
                    else -> {
                        // Both halves of the pair from httpErrorHandler are passed on here, while
                        // the detail loaders keep only the second.
                        val error = httpErrorHandler(response.raw().code, response.errorBody())
                        stateLiveData.value = CashSessionState.SessionCloseFailure(error.first, error.second)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                stateLiveData.value = CashSessionState.SessionCloseFailure(
                    "Błąd połączenia",
                    "Proszę sprawdzić połączenie z internetem."
                )
            }
        }
    }

    fun getCashSessionDetails(id: Long) {
        stateLiveData.value = CashSessionState.Loading
        viewModelScope.launch {
            try {
                val details = requestsApi.api.getCashSessionDetails(DataHolder.getToken(), id)
                // Fails unless the call succeeded, its code maps to StatusCode.OK and a body is
                // present, so a success code that does not map to OK is still reported as a
                // failure.
                if (!details.isSuccessful || StatusCode.fromInt(details.raw().code) != StatusCode.OK || details.body() == null) {
                    val error = httpErrorHandler(details.raw().code, details.errorBody())
                    stateLiveData.value = CashSessionState.Failure(error.second)
                } else {
                    stateLiveData.value = CashSessionState.Success(details.body()!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()

                // Example: after five earlier exceptions the count is 5 here, so the failure is
                // posted and the counter returns to 0; exceptions one to five each wait and post
                // FailureRetrying instead.
                if (retryCount >= 5) {
                    retryCount = 0
                    stateLiveData.value =
                        CashSessionState.Failure(ConnectionProgressDictionary.RETRIES_EXCEEDED.value)
                    return@launch
                }
                // Waits 3000 ms before posting FailureRetrying; the request itself is not sent
                // again by this method.
                kotlinx.coroutines.delay(3000)

                stateLiveData.value =
                    CashSessionState.FailureRetrying(ConnectionProgressDictionary.RETRYING.value)

                retryCount++
            }
        }
    }

    fun getCurrentCashSessionDetails() {
        stateLiveData.value = CashSessionState.Loading
        viewModelScope.launch {
            try {
                val details = requestsApi.api.getCurrentCashSession(DataHolder.getToken())
                if (!details.isSuccessful || StatusCode.fromInt(details.raw().code) != StatusCode.OK || details.body() == null) {
                    val error = httpErrorHandler(details.raw().code, details.errorBody())
                    stateLiveData.value = CashSessionState.Failure(error.second)
                } else {
                    stateLiveData.value = CashSessionState.Success(details.body()!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()

                // Same limit on the same shared field, so exceptions from both loaders add up
                // toward the five.
                if (retryCount >= 5) {
                    retryCount = 0
                    stateLiveData.value =
                        CashSessionState.Failure(ConnectionProgressDictionary.RETRIES_EXCEEDED.value)
                    return@launch
                }
                kotlinx.coroutines.delay(3000)

                stateLiveData.value =
                    CashSessionState.FailureRetrying(ConnectionProgressDictionary.RETRYING.value)

                retryCount++
            }
        }
    }

}
