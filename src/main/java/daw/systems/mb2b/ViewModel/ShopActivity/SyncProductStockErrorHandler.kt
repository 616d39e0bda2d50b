/*
 * Sets productUnitsData to a failure carrying the error's message, which reads "null" when the
 * throwable has none.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

class SyncProductStockErrorHandler(private val viewModel: ShopActivityViewModel) : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        viewModel.productUnitsData.value = Result.failure(Throwable(t.message.toString()))
    }
}
