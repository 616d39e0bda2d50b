/*
 * Fetches a brochure's remote version and reads its locally stored version. It emits both together
 * as DownloadState.Success into the given flow collector, or emits an Error state when the body is
 * null or any step throws.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.BrochureVersions
import daw.systems.mb2b.Utilities.DownloadState
import daw.systems.mb2b.Utilities.Requests
import kotlinx.coroutines.flow.FlowCollector

class DownloadAndCompareBrochureVersionAction(
    private val brochureId: Int,
    private val viewModel: ShopActivityViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<DownloadState<BrochureVersions>>
    ) {
        try {
            val response = Requests.getBrochureVersion(brochureId)
            if (response.isSuccessful) {
                val actualVersion = response.body()
                // The local version is read only after a successful response, and it is paired
                // unchanged with the remote one.
                val localVersion = viewModel.brochuresDao.getVersion(brochureId)
                // A null body skips let and emits Error. When the body exists, let returns emit's
                // Unit, which is non-null, so the elvis branch does not run as well.
                actualVersion?.let {
                    collector.emit(
                        DownloadState.Success(
                            BrochureVersions(
                                localVersion = localVersion,
                                remoteVersion = it
                            )
                        )
                    )
                } ?: collector.emit(
                    DownloadState.Error("Błąd pobierania wersji")
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            collector.emit(DownloadState.Error("Błąd pobierania wersji"))
        }
    }
}
