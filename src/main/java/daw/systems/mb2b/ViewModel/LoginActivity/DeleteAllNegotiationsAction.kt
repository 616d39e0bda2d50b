/*
 * Deletes stored negotiation realizations, then negotiations, for the IDs returned by
 * getUnsentNegotiationIds, and reports the outcome through the Boolean callback. The database
 * calls run on the caller's thread, and both DAOs are bound on the view model first.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import android.util.Log

internal class DeleteAllNegotiationsAction(
    private val viewModel: LoginActivityViewModel,
    private val callback: (Boolean) -> Unit
) : Function0<Unit> {

    override fun invoke() {
        try {
            viewModel.negotiationsV2Controller = viewModel.appDatabase.negotiationsV2Interface()
            viewModel.negotiationRealizationController = viewModel.appDatabase.negotiationRealizationInterface()

            // First delete negotiation realizations for all negotiations (except not sent)
            val unsentNegotiationIds = viewModel.negotiationsV2Controller.getUnsentNegotiationIds()
            viewModel.negotiationRealizationController.deleteAll(unsentNegotiationIds)

            // Then delete negotiations
            viewModel.negotiationsV2Controller.deleteAll(unsentNegotiationIds)

            Log.d("NegotiationsDebug", "LoginActivityViewModel Deleted all negotiations - excluding not sent ones")
            callback(true)
        } catch (e: Exception) {
            // Any exception, including one thrown while binding the DAOs, is reported as false
            // instead of propagating.
            e.printStackTrace()
            callback(false)
        }
    }
}
