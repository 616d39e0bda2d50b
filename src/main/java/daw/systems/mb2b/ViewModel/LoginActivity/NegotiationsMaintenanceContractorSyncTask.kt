/*
 * Replaces the stored negotiations of one contractor: it deletes them, then saves the response
 * body through the view model and reports true.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import daw.systems.mb2b.Utilities.ActiveNegotiationWithContractorIdV2
import retrofit2.Response

class NegotiationsMaintenanceContractorSyncTask(
    private val response: Response<List<ActiveNegotiationWithContractorIdV2>>
) : () -> Unit {

    lateinit var viewModel: LoginActivityViewModel
    var contractorId: Int = 0
    lateinit var onResult: (success: Boolean) -> Unit

    override fun invoke() {
        viewModel.appDatabase?.negotiationsInterface()
            ?.deleteAllContractorNegotiations(contractorId)

        // The handler creates this task only after checking that the body is non-null.
        val responseBody = response.body()!!

        viewModel.saveActiveNegotiations(responseBody)

        onResult(true)
    }
}
