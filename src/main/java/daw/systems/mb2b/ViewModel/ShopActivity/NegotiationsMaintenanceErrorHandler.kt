package daw.systems.mb2b.ViewModel.ShopActivity

internal class NegotiationsMaintenanceErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()

        // The failure is printed, then rethrown as NullPointerException.
        throw NullPointerException()
    }
}
