/*
 * Drives the mobile cash contact screen through one state stream. Each public call launches a
 * coroutine on viewModelScope, posts a loading state, calls the RequestsMobileCash API with the
 * DataHolder token, and then posts exactly one success, confirmation or failure state. The two
 * payment calls map the HTTP code through StatusCode. When the code is Confirmation, they return
 * the parsed DialogDataModel so the same call can be made again with confirmationCode and
 * confirmed. The contact lookup keeps a counter across calls that caps how many retrying states it
 * posts.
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
import daw.systems.mb2b.mobile_cash.Model.AcceptFreePayment
import daw.systems.mb2b.mobile_cash.Model.AcceptPayment
import daw.systems.mb2b.mobile_cash.Model.DialogDataModel
import daw.systems.mb2b.mobile_cash.Model.MobileCashContactState
import daw.systems.mb2b.mobile_cash.Model.RequestsMobileCash
import java.math.BigDecimal
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MobileCashContactViewModel(application: Application) : AndroidViewModel(application)
{
    /**
     * The screen observes this single stream, and each call overwrites whatever state was posted
     * before it.
     */
    val stateLiveData: MutableLiveData<MobileCashContactState> = MutableLiveData()

    /**
     * Counts exceptions seen by getContractorContact. It is shared by every call on this instance
     * and is set back to 0 only when the cap is hit.
     */
    private var retryCount = 0
    private val requests = RequestsMobileCash

    fun acceptFreePayment(
        amount: BigDecimal?,
        fee: BigDecimal?,
        name: String,
        contractorId: Long,
        emailList: ArrayList<String>,
        phoneNumberList: ArrayList<String>,
        confirmationCode: String?,
        confirmed: Boolean
    ) {
        viewModelScope.launch {
            try
            {
                stateLiveData.value = MobileCashContactState.PaymentLoading("Przesyłanie danych.")
                val payment = AcceptFreePayment(
                    contractorId = contractorId,
                    paymentAmount = amount,
                    paymentAmountVouchers = fee,
                    purposeOfPayment = name,
                    additionalEmailList = emailList,
                    additionalPhoneNumberList = phoneNumberList
                )
                // Any exception thrown in this try block, whether from the network, the body read
                // or the parse, ends in the catch below as the CONNECTION_ERROR failure.
                val response = requests.api.submitFreeDeposit(DataHolder.token, confirmationCode, confirmed, payment)

                stateLiveData.value = when(StatusCode.fromInt(response.code()))
                {
                    StatusCode.OK -> {
                        MobileCashContactState.PaymentSuccess
                    }
                    StatusCode.Confirmation -> {
                        // The success body is read as JSON into a DialogDataModel. A missing body
                        // or a null parse result makes the !! throw, and the catch then reports
                        // CONNECTION_ERROR rather than a server failure.
                        val dialog = Gson().fromJson(
                            response.body()!!.string(),
                            DialogDataModel::class.java
                        )
                        MobileCashContactState.Confirmation(dialog!!)
                    }
                    else -> {
                        // Only the second element of the pair that httpErrorHandler builds from
                        // the code and error body reaches the state.
                        val failure = httpErrorHandler(response.code(), response.errorBody())
                        MobileCashContactState.PaymentFailure(failure.second)
                    }
                }
            }
            catch (e: Exception)
            {
                e.printStackTrace()
                stateLiveData.value = MobileCashContactState.PaymentFailure(ConnectionProgressDictionary.CONNECTION_ERROR.value)
            }
        }
    }

    fun acceptPayment(
        amount: BigDecimal?,
        fee: BigDecimal?,
        documentsPay: ArrayList<String>?,
        contractorId: Long,
        emailList: ArrayList<String>,
        phoneNumberList: ArrayList<String>,
        confirmationCode: String?,
        confirmed: Boolean
    ) {
        viewModelScope.launch {
            // Unlike acceptFreePayment, the loading state here is posted before the try.
            stateLiveData.value = MobileCashContactState.PaymentLoading("Przesyłanie danych")
            try
            {
                // The flow is the same as acceptFreePayment, but the body carries the documentsPay
                // list and contractorGID instead of a purpose text.
                val payment = AcceptPayment(
                        paymentAmount = amount,
                        paymentAmountVouchers = fee,
                        documentsPay = documentsPay,
                        contractorGID = contractorId,
                        additionalEmailList = emailList,
                        additionalPhoneNumberList = phoneNumberList
                )
                val response = requests.api.acceptPayment(DataHolder.token, confirmationCode, confirmed, payment)

                stateLiveData.value = when(StatusCode.fromInt(response.code()))
                {
                    StatusCode.OK -> {
                        MobileCashContactState.PaymentSuccess
                    }
                    StatusCode.Confirmation -> {
                        val dialog = Gson().fromJson(
                            response.body()!!.string(),
                            DialogDataModel::class.java
                        )
                        MobileCashContactState.Confirmation(dialog!!)
                    }
                    else -> {
                        val failure = httpErrorHandler(response.code(), response.errorBody())
                        MobileCashContactState.PaymentFailure(failure.second)
                    }
                }
            }
            catch (e: Exception)
            {
                e.printStackTrace()
                stateLiveData.value = MobileCashContactState.PaymentFailure(ConnectionProgressDictionary.CONNECTION_ERROR.value)
            }
        }
    }

    fun getContractorContact(contractorId: Long)
    {
        viewModelScope.launch {
            stateLiveData.value = MobileCashContactState.ContactLoading
            try
            {
                val response = requests.api.getContractorContact(DataHolder.token, contractorId)
                val data = response.body()
                // An OK code with a null body still takes the failure branch, so ContactSuccess is
                // only ever built with non-null data.
                if(StatusCode.fromInt(response.code()) == StatusCode.OK && data != null)
                {
                    stateLiveData.value = MobileCashContactState.ContactSuccess(data)
                }
                else
                {
                    val failure = httpErrorHandler(response.code(), response.errorBody())
                    stateLiveData.value = MobileCashContactState.ContactFailure(failure.second)
                }
            }
            catch (e: Exception)
            {
                e.printStackTrace()
                // After a connection error wait before reporting a retry, until the retry limit is reached
                if(retryCount < 5)
                {
                    delay(3000)
                }
                else
                {
                    retryCount = 0
                    stateLiveData.value = MobileCashContactState.ContactFailure(ConnectionProgressDictionary.RETRIES_EXCEEDED.value)
                    // Returning here skips the retrying state and the increment below, so the
                    // counter stays at 0 for the next call.
                    return@launch
                }
                stateLiveData.value = MobileCashContactState.ContactFailureRetrying(ConnectionProgressDictionary.RETRYING.value)
                retryCount++
            }
        }
    }
}
