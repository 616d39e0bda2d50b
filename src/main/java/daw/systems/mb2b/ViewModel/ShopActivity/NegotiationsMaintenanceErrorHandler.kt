package daw.systems.mb2b.ViewModel.ShopActivity

internal class NegotiationsMaintenanceErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // The failure is only printed.
        throwable.printStackTrace()
    }
}
