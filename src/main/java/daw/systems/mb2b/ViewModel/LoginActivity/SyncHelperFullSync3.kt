/*
 * Handles a failed sync by logging the error text and setting the helper's status to ERROR.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

internal class SyncHelperFullSync3(private val params: SyncHelper): (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // A throwable with no message is logged as an empty string.
        SyncHelper.log(throwable.message ?: "")
        params.status.value = SyncHelper.SyncMethod.ERROR
    }
}
