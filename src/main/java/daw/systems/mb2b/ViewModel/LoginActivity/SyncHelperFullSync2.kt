/*
 * Advances the sync status: each call takes the next step from the shared queue and publishes it
 * to the helper's status.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

internal class SyncHelperFullSync2(private val params: SyncHelper,
                                   private val methodsMutable: MutableList<SyncHelper.SyncMethod>): (SyncHelper.SyncMethod) -> Unit  {
    override fun invoke(syncMethod: SyncHelper.SyncMethod) {
        // The argument is ignored; the queue's head is removed and published, so an empty list
        // throws here.
        params.status.value = methodsMutable.removeAt(0)
    }
}
