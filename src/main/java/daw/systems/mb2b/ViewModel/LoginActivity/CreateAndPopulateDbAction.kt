/*
 * Chooses one of the view model's three populate threads from createDbFlag and populateFlag,
 * starts it, then binds the contractors DAO and logs its row count.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import android.util.Log

internal class CreateAndPopulateDbAction(
    private val viewModel: LoginActivityViewModel
) : Function0<Unit> {

    override fun invoke() {
        // Comparing with == true treats a null flag as false, so only a non-null true flag selects
        // a PH sync thread.
        val db = if (viewModel.createDbFlag == true) {
            if (viewModel.populateFlag == true) viewModel.PopulateDbThreadContractorPHSync(viewModel.appDatabase.openHelper.writableDatabase) else viewModel.PopulateDbThreadPHSync(viewModel.appDatabase.openHelper.writableDatabase)
        } else {
            viewModel.PopulateDbThread(viewModel.appDatabase.openHelper.writableDatabase)
        }
        db.start()
        viewModel.contractorsController = viewModel.appDatabase.contractorsInterface()
        Log.d(viewModel.logTag, "Count: ${viewModel.contractorsController.count()}")
    }
}
