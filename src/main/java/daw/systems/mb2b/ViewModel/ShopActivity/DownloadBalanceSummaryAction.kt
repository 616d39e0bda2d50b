/*
 * Loads a contractor's balance summary and reports progress to a flow collector. It emits Started
 * first, then either Success with the response body or Error with a Polish message. That message
 * comes from the server's error body, or from a fixed fallback text.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import com.google.gson.Gson
import daw.systems.mb2b.Utilities.DownloadState
import daw.systems.mb2b.Utilities.ErrorResponseV0
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.Utilities.Summary
import kotlinx.coroutines.flow.FlowCollector

class DownloadBalanceSummaryAction(
    private val contractorId: Int,
    private val viewModel: ShopActivityViewModel
) {

    suspend operator fun invoke(collector: FlowCollector<DownloadState<Summary>>) {
        try {
            // Started is emitted before the request, so collectors can show progress while the
            // request runs.
            collector.emit(DownloadState.Started())
            val response = Requests.getBalanceSummary(contractorId)
            if (response.isSuccessful) {
                val summary = response.body()
                collector.emit(DownloadState.Success(summary))
            } else {
                val errorMessage =
                    try {
                        // The error body is parsed as ErrorResponseV0 and its message is prefixed.
                        // If parsing fails, or a null body makes fromJson return null so that
                        // reading message throws, the generic message is used instead.
                        val errorResponse =
                            Gson().fromJson(response.errorBody()?.string(), ErrorResponseV0::class.java)
                        "Błąd: ${errorResponse.message}"
                    } catch (e: Exception) {
                        "Wystąpił nieoczekiwany błąd"
                    }
                collector.emit(DownloadState.Error(errorMessage))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Network or other exceptions outside the error-body parsing end in this fixed Error
            // message.
            collector.emit(DownloadState.Error("Błąd pobierania podsumowania salda"))
        }
    }
}
