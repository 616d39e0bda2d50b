/*
 * Sealed states for a status request; the success state reuses GetStatusResponse.
 */
package daw.systems.mb2b.mobile_cash.Model

sealed class MobileCashState {
    /**
     * A plain class rather than an object, so two Loading instances are never equal.
     */
    class Loading() : MobileCashState()
    data class GetStatusSuccess(val data: GetStatusResponse) : MobileCashState()
    data class GetStatusFailure(val errorMessage: String) : MobileCashState()
    data class GetStatusFailureRetrying(val errorMessage: String) : MobileCashState()
}
