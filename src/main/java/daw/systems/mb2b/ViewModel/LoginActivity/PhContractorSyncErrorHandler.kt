/*
 * Logs a sync failure's message, or an empty string when it has none, then publishes ERROR as the
 * helper's sync state.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

internal class PhContractorSyncErrorHandler(private val helper: SyncHelperPH) : (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        val error = value as Throwable

        helper.log(error.message ?: "")
        helper.syncState.value = SyncHelperPH.SyncMethodPhContractor.ERROR
        return Unit
    }
}
