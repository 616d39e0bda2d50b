package daw.systems.mb2b.ViewModel.LoginActivity

/**
 * Prints the error, then throws a new NullPointerException without the original as its cause.
 */
class NegotiationsMaintenanceErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
        throw NullPointerException()
    }

}
