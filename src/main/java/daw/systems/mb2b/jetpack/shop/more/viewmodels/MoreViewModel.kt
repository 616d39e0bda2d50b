/*
 * Holds the state for a screen showing the current contractor's balance summary and whether a
 * balance report is available to them. On creation it starts two independent IO coroutines: one
 * fetches the summary for DataHolder.currentContractorId and wraps it in SummaryV2, the other
 * reads the access flag. Results are published through read-only StateFlows. Failures surface as
 * snackbar messages through the shared snackbarHostState, which the UI must attach to a
 * SnackbarHost for them to appear.
 */
package daw.systems.mb2b.jetpack.shop.more.viewmodels

import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import daw.systems.mb2b.Utilities.BalanceAccess
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.Utilities.Summary
import daw.systems.mb2b.Utilities.SummaryV2
import daw.systems.mb2b.Utilities.parseError
import daw.systems.mb2b.jetpack.core.utilities.sampleSummary
import daw.systems.mb2b.jetpack.core.utilities.showSnackMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MoreViewModel : ViewModel() {
    /**
     * Null means the last load failed; sampleSummary marks a load still in progress, so the UI can
     * tell the two apart.
     */
    private val summaryState = MutableStateFlow<SummaryV2?>(sampleSummary)
    val summary = summaryState.asStateFlow()

    /**
     * Stays false until an access check succeeds, so the report stays unavailable when the check
     * fails.
     */
    private val balanceAccessState = MutableStateFlow(false)
    val balanceAccess = balanceAccessState.asStateFlow()

    val snackbarHostState = SnackbarHostState()

    init {
        downloadBalanceSummary()
        checkIfBalanceReportAvailable()
    }

    fun checkIfBalanceReportAvailable() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = Requests.getBalanceAccess()
                // A non-success response is turned into an exception with the parsed error body,
                // so it takes the same catch path and snackbar as a network failure.
                if (response.isSuccessful)
                    // A successful response with a null body, or a null access value, leaves the
                    // flag false.
                    balanceAccessState.value = (response.body() as BalanceAccess?)?.access ?: false
                else
                    throw Exception(parseError(response.errorBody()))
            } catch (e: Exception) {
                e.printStackTrace()
                snackbarHostState.showSnackMessage("Błąd sprawdzania dostępności raportu salda")
            }
        }
    }

    fun downloadBalanceSummary() {
        // Resetting to sampleSummary before launching lets a repeated call show the loading state
        // again, instead of keeping a previous null until the new response arrives.
        summaryState.value = sampleSummary
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = Requests.getBalanceSummary(
                    contractorId = DataHolder.currentContractorId
                )
                // A non-success response sets null without a snackbar; only thrown exceptions show
                // one.
                if (response.isSuccessful)
                    summaryState.value = SummaryV2(response.body() as Summary)
                else
                    summaryState.value = null
            } catch (e: Exception) {
                summaryState.value = null
                e.printStackTrace()
                snackbarHostState.showSnackMessage("Błąd pobierania stanu salda")
            }
        }
    }

    /**
     * Launches in viewModelScope so callers outside a coroutine can show a message tied to this
     * ViewModel's lifetime.
     */
    fun showSnack(text: String) {
        viewModelScope.launch {
            snackbarHostState.showSnackMessage(text)
        }
    }
}
