/*
 * Error callback for the per-contractor negotiation sync request.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

/**
 * Prints the error.
 */
class NegotiationsMaintenanceContractorSyncErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }

}
