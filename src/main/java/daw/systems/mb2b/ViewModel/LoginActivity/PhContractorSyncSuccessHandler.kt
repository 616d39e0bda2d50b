/*
 * Each success removes and publishes the first pending step. pending needs an entry for every
 * success, because removeAt(0) on an empty list throws.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

internal class PhContractorSyncSuccessHandler(
    private val helper: SyncHelperPH,
    private val pending: MutableList<SyncHelperPH.SyncMethodPhContractor>
) : (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        helper.syncState.value = pending.removeAt(0)
        return Unit
    }
}
