/*
 * Forwards the insert task's success flag unchanged to the negotiations refresh callback.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

internal class GetNegotiationsV2CallbackWrapper(
    private val callback: (Boolean) -> Unit
) : Function1<Boolean, Unit> {

    override fun invoke(success: Boolean) {
        callback(success)
    }
}
