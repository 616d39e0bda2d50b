/*
 * Fetches a balance report on the IO dispatcher and stamps each entry in its seven optional lists
 * with the days left until its payment term. It then publishes the report through a StateFlow.
 * Failures are reported through a Compose state string instead of the report.
 */
package daw.systems.mb2b.jetpack.shop.more.viewmodels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import daw.systems.mb2b.Utilities.BalanceReport
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.Utilities.parseError

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import org.joda.time.DateTime
import org.joda.time.Days

class BalanceReportViewModel : ViewModel() {
    /**
     * Null until a request succeeds; each new request clears it again.
     */
    private val _balanceReport = MutableStateFlow<BalanceReport?>(null)
    val loadBalanceReport: StateFlow<BalanceReport?> = _balanceReport.asStateFlow()
    /**
     * An empty string means there is no error to show.
     */
    val errorMessage: MutableState<String> = mutableStateOf("")
    val loading: MutableState<Boolean> = mutableStateOf(true)

    // Days from today to the payment term, or null when there is no term.
    private fun daysLeft(term: String?): Int? {
        if (term == null) {
            return null
        }
        // Only calendar dates in the default time zone are compared, so the time of day is
        // ignored. A term on the 13th seen on the 10th gives 3, and a past term gives a negative
        // number.
        val now = DateTime()
        // A malformed date throws here, and the catch in getBalanceReport turns that into the
        // generic error.
        val paymentTerm = DateTime.parse(term)
        return Days.daysBetween(now.toLocalDate(), paymentTerm.toLocalDate()).days
    }

    fun getBalanceReport(mode: Int) {
        // Both values are reset before the request, so old results or errors are not shown while
        // it runs.
        errorMessage.value = ""
        _balanceReport.value = null
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = Requests.getBalanceReport(mode)
                if (response.isSuccessful) {
                    val report = response.body()
                    // A null body or a null list is skipped by the safe calls.
                    report?.balanceOB?.forEach { it.daysLeft = daysLeft(it.paymentTerm) }
                    report?.balanceEntriesOB?.forEach { it.daysLeft = daysLeft(it.paymentTerm) }
                    report?.balanceDeposits?.forEach { it.daysLeft = daysLeft(it.paymentTerm) }
                    report?.balanceNotes?.forEach { it.daysLeft = daysLeft(it.paymentTerm) }
                    report?.balanceInvoices?.forEach { it.daysLeft = daysLeft(it.paymentTerm) }
                    report?.balanceNotesEUR?.forEach { it.daysLeft = daysLeft(it.paymentTerm) }
                    report?.balanceInvoicesEUR?.forEach { it.daysLeft = daysLeft(it.paymentTerm) }
                    // The report is published only after every entry has its daysLeft filled in,
                    // so collectors never see a half-annotated report.
                    _balanceReport.value = report
                } else {
                    // A response that is not successful has its error body parsed into the
                    // message.
                    errorMessage.value = parseError(response.errorBody())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception, whether from the network, parsing or date handling, ends up as
                // this fixed message.
                errorMessage.value = "Wyst\u0105pi\u0142 nieoczekiwany b\u0142\u0105d"
            }
        }
    }
}
