package daw.systems.mb2b.ViewModel.LoginActivity

/**
 * Prints the error, then throws a fresh NullPointerException that does not carry it.
 */
class NegotiationsMaintenanceContractorSyncErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
        throw NullPointerException()
    }

}
