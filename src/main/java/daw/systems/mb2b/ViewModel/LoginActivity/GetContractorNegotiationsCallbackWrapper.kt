/*
 * Forwards the insert task's success flag unchanged to the contractor refresh callback.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

internal class GetContractorNegotiationsCallbackWrapper(
    private val callback: (Boolean) -> Unit
) : Function1<Boolean, Unit> {

    override fun invoke(success: Boolean) {
        callback(success)
    }
}
