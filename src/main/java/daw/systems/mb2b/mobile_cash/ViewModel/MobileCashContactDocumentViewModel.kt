/*
 * Loads a contractor's contact data and resends a confirmation to given emails and phone numbers,
 * publishing every stage on one shared state LiveData. Both methods launch in viewModelScope and
 * overwrite the same state, so observers tell them apart by the Contact and Confirmation state
 * families. getContractorContact keeps a retry counter. resendConfirmation has no counter and
 * turns any exception into one fixed failure.
 */
package daw.systems.mb2b.mobile_cash.ViewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import daw.systems.mb2b.Utilities.ConnectionProgressDictionary
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.httpErrorHandler
import daw.systems.mb2b.Utilities.StatusCode
import daw.systems.mb2b.mobile_cash.Model.DialogDataModel
import daw.systems.mb2b.mobile_cash.Model.MobileCashContactDocumentState
import daw.systems.mb2b.mobile_cash.Model.RequestsMobileCash
import daw.systems.mb2b.mobile_cash.Model.ResendConfirmation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MobileCashContactDocumentViewModel(application: Application): AndroidViewModel(application)
{
    val state = MutableLiveData<MobileCashContactDocumentState>()
    /**
     * Public, mutable and shared by all getContractorContact calls: five exceptions raise it to 5,
     * and the sixth resets it to 0 with a retries-exceeded ContactFailure.
     */
    var retryCount = 0

    val requests = RequestsMobileCash

    fun getContractorContact(contractorId: Long)
    {
        viewModelScope.launch {
            state.value = MobileCashContactDocumentState.ContactLoading
            try
            {
                val response = requests.api.getContractorContact(DataHolder.token, contractorId)
                // isSuccessful is not tested here; the raw code alone must map to OK, and the body
                // must be non-null for the !! to hold.
                if(StatusCode.fromInt(response.raw().code) == StatusCode.OK && response.body() != null)
                {
                    state.value = MobileCashContactDocumentState.ContactSuccess(response.body()!!)
                }
                else
                {
                    // ContactFailure takes only the text, so the title from httpErrorHandler is
                    // dropped.
                    val (_, text) = httpErrorHandler(response.raw().code, response.errorBody())
                    state.value = MobileCashContactDocumentState.ContactFailure(text)
                }
            }
            catch(ex: Exception)
            {
                ex.printStackTrace()
                // Up to 5 failures are reported as retrying after a 3 s pause, then the counter resets
                if(retryCount < 5)
                {
                    // The 3 s pause keeps ContactLoading on screen before the retrying state
                    // appears.
                    delay(3000)
                    state.value = MobileCashContactDocumentState.ContactFailureRetrying(ConnectionProgressDictionary.RETRYING.value)
                    retryCount++
                }
                else
                {
                    retryCount = 0
                    state.value = MobileCashContactDocumentState.ContactFailure(ConnectionProgressDictionary.RETRIES_EXCEEDED.value)
                }
            }
        }
    }

    /**
     * forceKeys, which may be null, and force, false by default, go straight into the API call
     * alongside the token.
     */
    fun resendConfirmation(contractorId: Long, name: String, emailList: ArrayList<String>, phoneNumberList: ArrayList<String>, forceKeys: String?, force: Boolean = false)
    {
        viewModelScope.launch {
            state.value = MobileCashContactDocumentState.ConfirmationLoading()
            try
            {
                // The payload carries the id, name and both lists as given, so empty lists are
                // sent unchanged.
                val contact = ResendConfirmation(contractorId, name, emailList, phoneNumberList)

                val response = requests.api.resendConfirmation(DataHolder.token, forceKeys, force, contact)
                // The raw HTTP code is mapped once, and that value chooses among the three
                // branches below.
                val responseStatus = StatusCode.fromInt(response.raw().code)

                when(responseStatus)
                {
                    StatusCode.OK -> state.value = MobileCashContactDocumentState.ConfirmationSuccess
                    StatusCode.Confirmation ->
                    {
                        // The body is read as a JSON string and parsed by Gson into
                        // DialogDataModel. A null body or malformed JSON throws, which lands in
                        // the catch as the generic failure.
                        val dialogElements = Gson().fromJson(response.body()!!.string(), DialogDataModel::class.java)
                        state.value = MobileCashContactDocumentState.Confirmation(dialogElements)
                    }
                    else ->
                    {
                        // Unlike the contact path, both title and text are kept, since
                        // ConfirmationFailure takes a title.
                        val (title, text) = httpErrorHandler(response.raw().code, response.errorBody())
                        state.value = MobileCashContactDocumentState.ConfirmationFailure(title, text)
                    }
                }
            }
            catch(ex: Exception)
            {
                // Any exception, including a parse error above, yields this same fixed message
                // with no delay and no retry counting.
                ex.printStackTrace()
                state.value = MobileCashContactDocumentState.ConfirmationFailure("Błąd wysyłania potwierdzenia", "Sprawdź połączenie z internetem.")
            }
        }
    }
}
