/*
 * Builds a flow that, when collected, runs the streamed brochure request and re-emits each
 * progress value produced while the body is written to the named file.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import android.content.Context
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.Utilities.StreamedDownload
import daw.systems.mb2b.Utilities.downloadStreamedFileWithProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody

fun ShopActivityViewModelDownloadStreamedBrochure(
    viewModel: ShopActivityViewModel,
    brochureId: Int,
    context: Context,
    fileName: String
): Flow<StreamedDownload> = flow {
    // The call is kept on the view model before it runs, and the next line reads it back from
    // there.
    viewModel.pendingCall = Requests.getBrochureStreamedFile(brochureId)
    // execute() runs synchronously on the collecting thread; with no body, or a null progress
    // flow, the flow completes without emitting.
    viewModel.pendingCall?.execute()?.body()?.let { responseBody ->
        (responseBody as ResponseBody).downloadStreamedFileWithProgress(
            context,
            fileName
        )?.collect { progress -> emit(progress) }
    }
}
