/*
 * Callback that takes a Throwable, shaped to act as a request's error handler.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

class UpdateNegotiationsErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        throw NullPointerException()
    }
}
