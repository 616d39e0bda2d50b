/*
 * Builds a cold flow that, once collected, fetches one brochure's metadata, stores the response
 * body text through the view model's brochure DAO, and emits a single download state.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.DownloadState
import daw.systems.mb2b.Utilities.Requests
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun ShopActivityViewModelDownloadBrochureMetadata(brochureId: Int, viewModel: ShopActivityViewModel)
: Flow<DownloadState<Boolean>> = flow {
    try {
        val response = Requests.getBrochureMetadata(brochureId)
        if (response.isSuccessful) {
            viewModel.brochuresDao.updateBrochureMetadata(
                brochureId,
                response.body()!!.string()
            )
            emit(DownloadState.Success(true))
        } else {
            emit(DownloadState.Error("Response unsuccessful"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any exception, including one raised while reading the body, becomes an Error state with
        // its message instead of failing the flow.
        emit(DownloadState.Error("${e.message}"))
    }
}
