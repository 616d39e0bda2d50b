/*
 * Loads revenue history and revenue payment methods from the mobile-cash API. Both calls report
 * through one shared RevenueState LiveData, so the state set last wins. A call succeeds only when
 * isSuccessful holds, the code maps to StatusCode.OK and the body is non-null; otherwise the error
 * body goes through httpErrorHandler. History loading counts exceptions in retryCount and emits
 * HistoryRetrying, but it never calls itself again.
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
import daw.systems.mb2b.mobile_cash.Model.RequestsMobileCash
import daw.systems.mb2b.mobile_cash.Model.RevenueState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RevenueViewModel(application: Application) : AndroidViewModel(application) {
    val requests = RequestsMobileCash
    val state = MutableLiveData<RevenueState>()
    /**
     * This counts getRevenueHistory exceptions and is reset only when the limit is reached, not on
     * success.
     */
    var retryCount = 0
    fun getRevenueHistory() {
        viewModelScope.launch {
            state.value = RevenueState.HistoryLoading
            try {
                val response = requests.api.getRevenueHistory(DataHolder.token)
                // A 2xx code that StatusCode does not map to OK skips this block and is handled as
                // an error.
                if (response.isSuccessful && StatusCode.fromInt(response.raw().code) === StatusCode.OK) {
                    val revenuePayments = response.body()
                    if (revenuePayments != null) {
                        state.value = RevenueState.HistorySuccess(revenuePayments)
                        return@launch
                    }
                }
                // This is reached on a non-OK code or a null body, and the error code is
                // discarded.
                val (_, errorMessage) = httpErrorHandler(response.raw().code, response.errorBody())
                state.value = RevenueState.HistoryFailure(errorMessage)
            } catch (e: Exception) {
                e.printStackTrace()
                // Starting from 0, each exception adds one after its delay, so the sixth exception
                // in a row sees 5 here, emits RETRIES_EXCEEDED and resets the count.
                if (retryCount >= 5) {
                    retryCount = 0
                    state.value = RevenueState.HistoryFailure(ConnectionProgressDictionary.RETRIES_EXCEEDED.value)
                    return@launch
                }
                // The three-second wait suspends inside viewModelScope, so it ends early if the
                // ViewModel is cleared.
                delay(3000)
                state.value = RevenueState.HistoryRetrying(ConnectionProgressDictionary.RETRYING.value)
                retryCount++
            }
        }
    }

    fun getRevenuePaymentMethods() {
        viewModelScope.launch {
            // Unlike history loading, this loading state carries a message.
            state.value = RevenueState.PaymentMethodsLoading("Ładowanie danych")
            try {
                val response = requests.api.getRevenuePaymentMethods(DataHolder.token)
                if (response.isSuccessful && StatusCode.fromInt(response.raw().code) === StatusCode.OK) {
                    val body = response.body()
                    if(body != null) {
                        state.value = RevenueState.PaymentMethodsSuccess(body)
                        return@launch
                    }
                }
                val (errorCode, errorMessage) = httpErrorHandler(response.raw().code, response.errorBody())
                state.value = RevenueState.PaymentMethodsFailure(errorCode, errorMessage)
            } catch (e: Exception) {
                // No retry counting and no stack trace happen here, so any exception becomes this
                // one fixed failure.
                state.value = RevenueState.PaymentMethodsFailure("Błąd połączenia", "Sprawdź połączenie z internetem.")
            }
        }
    }
}
