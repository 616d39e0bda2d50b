/*
 * Sends one payment for a revenue and publishes its outcome through the state LiveData that
 * observers watch. processPayment runs in viewModelScope, sets Loading first and then replaces it
 * with exactly one final state. That state is chosen from the HTTP code as mapped by StatusCode:
 * Success, Confirmation carrying a dialog model parsed from the body, or Failure built by
 * httpErrorHandler. Any exception ends in a fixed connectivity Failure instead.
 */
package daw.systems.mb2b.mobile_cash.ViewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.StatusCode
import daw.systems.mb2b.Utilities.httpErrorHandler
import daw.systems.mb2b.mobile_cash.Model.DialogDataModel
import daw.systems.mb2b.mobile_cash.Model.PayRevenueState
import daw.systems.mb2b.mobile_cash.Model.ProcessPayment
import daw.systems.mb2b.mobile_cash.Model.RequestsMobileCash
import java.math.BigDecimal
import kotlinx.coroutines.launch

class PayRevenueViewModel(application: Application) : AndroidViewModel(application) {
    val state = MutableLiveData<PayRevenueState>()
    val requests = RequestsMobileCash

    fun processPayment(
        amountPaid: BigDecimal?, amountPaidVouchers: BigDecimal?, paymentMethod: String, paymentSubMethod: String,
        paymentSubMethodCode: String, note: String?, additionalRequiredInfo: String?,
        forceKeys: String?, confirmStep: Boolean
    ) {
        viewModelScope.launch {
            state.value = PayRevenueState.Loading()
            try {
                val response =
                    requests.api.processPayment(
                        DataHolder.token, forceKeys, confirmStep, ProcessPayment(
                            amountPaid, amountPaidVouchers, paymentMethod, paymentSubMethod,
                            paymentSubMethodCode, note, additionalRequiredInfo
                        )
                    )
                // The branch depends only on the raw HTTP code, so any code that StatusCode maps
                // to neither OK nor Confirmation falls to the Failure branch.
                val status = StatusCode.fromInt(response.raw().code)
                val finalState = when (status) {
                    StatusCode.OK -> {
                        PayRevenueState.Success
                    }
                    StatusCode.Confirmation -> {
                        // A null body makes the !! throw, and that throw is caught below and
                        // reported as a connectivity failure rather than a server error.
                        val model = Gson().fromJson(response.body()!!.string(), DialogDataModel::class.java)
                        PayRevenueState.Confirmation(model)
                    }
                    else ->  {
                        val (errorCode, errorMessage) = httpErrorHandler(response.raw().code, response.errorBody())
                        PayRevenueState.Failure(errorCode, errorMessage)
                    }
                }
                state.value = finalState
            } catch (ex: Exception) {
                ex.printStackTrace()
                // Every exception, including a JSON parse failure, is reported with this same
                // fixed message pair.
                state.value = PayRevenueState.Failure(
                    "Błąd łączności",
                    "Sprawdź połączenie z internetem"
                )
            }
        }
    }
}
