/*
 * Wraps the failure's message in a ConnectionError and posts it as a failed order-send result.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.ConnectionError

class SendOrderErrorHandler(private val viewModel: ShopActivityViewModel) : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        viewModel.orderSendResult.postValue(Result.failure(ConnectionError(t.message.toString())))
    }
}
