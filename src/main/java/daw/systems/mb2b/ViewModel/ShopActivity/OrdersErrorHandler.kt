/*
 * Turns any orders request error into a failure on ordersData that keeps only the message text.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

internal class OrdersErrorHandler (
    private val viewModel: ShopActivityViewModel
): (Throwable) -> Unit {
    override operator fun invoke(e: Throwable) {
        viewModel.ordersData.value = Result.failure(Throwable(e.message.toString()))
    }
}
