/*
 * Turns any product image request error into a ConnectionError failure on productImageData that
 * keeps the message text.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.ConnectionError

internal class ProductImageErrorHandler (
    private val viewModel: ShopActivityViewModel
):(Throwable) -> Unit {
    override operator fun invoke(e: Throwable) {
        viewModel.productImageData.value = Result.failure(ConnectionError(e.message.toString()))
    }
}
