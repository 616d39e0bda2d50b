/*
 * Deletes the internal-storage PDF of each brochure name the brochures DAO returns for the current
 * time, then signals completion on oldBrochuresLiveData.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import androidx.fragment.app.FragmentActivity
import java.io.File
import java.time.OffsetDateTime

internal class DeleteOldBrochuresAction(
    private val viewModel: LoginActivityViewModel,
    private val context: FragmentActivity
) : Function0<Unit> {

    override fun invoke() {
        val presentDate = OffsetDateTime.now()
        val brochuresToDelete = viewModel.appDatabase?.brochuresInterface()?.brochuresToDelete(presentDate)
        brochuresToDelete?.forEach { fileName ->
            try {
                val filePath = File(context.filesDir, "$fileName.pdf")
                filePath.delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // postValue works from a background thread, and true is posted even when nothing was
        // listed or a delete failed.
        viewModel.oldBrochuresLiveData.postValue(true)
    }
}
