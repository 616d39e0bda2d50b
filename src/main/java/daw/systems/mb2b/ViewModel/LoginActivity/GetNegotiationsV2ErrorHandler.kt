/*
 * Prints the stack trace of a failed negotiations request and reports false.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

internal class GetNegotiationsV2ErrorHandler(
    private val callback: (Boolean) -> Unit
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        error.printStackTrace()
        callback(false)
    }
}
