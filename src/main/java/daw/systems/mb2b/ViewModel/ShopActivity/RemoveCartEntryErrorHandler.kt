/*
 * Turns any error raised while removing a cart entry into a failed Result holding a
 * ConnectionError built from the error's message, posted to removeCartEntryResult.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.ConnectionError

internal class RemoveCartEntryErrorHandler(
        private val model: ShopActivityViewModel
) : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {
        // A Throwable with no message yields the text "null" here, since toString is called on the
        // nullable message.
        model.removeCartEntryResult.postValue(Result.failure(ConnectionError(error.message.toString())))
    }
}
