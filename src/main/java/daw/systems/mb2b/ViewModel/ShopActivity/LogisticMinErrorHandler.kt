/*
 * Turns any error from the logistic minimum request into a failure on logisticMinResult that keeps
 * only the message text.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

internal class LogisticMinErrorHandler (
    private val viewModel: ShopActivityViewModel?
): (Throwable) -> Unit {
    override operator fun invoke(e: Throwable) {
        viewModel!!.logisticMinResult.value = Result.failure(Throwable(e.message.toString()))
    }
}
