/*
 * Logs a failed order-details call and sets orderDetailsData to a failure holding a plain
 * Throwable with the same message.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import android.util.Log

internal class OrderDetailsErrorHandler(
    private val viewModel: ShopActivityViewModel,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Log.d("mb2bDebugTag", "Order details error: $throwable")
        viewModel.orderDetailsData.value = Result.failure(
            Throwable(throwable.message.toString())
        )
    }
}
