/*
 * Error callback for the negotiation maintenance request.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

/**
 * Prints the error.
 */
class NegotiationsMaintenanceErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }

}
