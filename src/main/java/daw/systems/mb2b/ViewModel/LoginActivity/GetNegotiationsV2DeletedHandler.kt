/*
 * Runs once the stored negotiations are cleared: it starts InsertNegotiationsV2Task with the
 * response body on a new thread, or reports false when the deletion failed.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import daw.systems.mb2b.Utilities.NegotiationsWithProposals
import kotlin.concurrent.thread
import retrofit2.Response

internal class GetNegotiationsV2DeletedHandler(
    private val viewModel: LoginActivityViewModel,
    private val response: Response<*>,
    private val callback: (Boolean) -> Unit
) : Function1<Boolean, Unit> {

    override fun invoke(deleted: Boolean) {
        if (deleted) {
            val body = response.body() as NegotiationsWithProposals
            val insertCallback = GetNegotiationsV2CallbackWrapper(callback)
            // The new thread keeps the database inserts off the thread that delivered the deletion
            // result.
            thread {
                InsertNegotiationsV2Task(viewModel, body, insertCallback)()
            }
        } else {
            callback(false)
        }
    }
}
