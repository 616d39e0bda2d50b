/*
 * Sealed set of states for cash-session details, with Loading and Success for fetching them, a
 * separate close flow of confirmation, loading, success and failure, and a failure split into
 * retrying and final variants.
 */
package daw.systems.mb2b.mobile_cash.Model

sealed class CashSessionState {
    data class Success(val data: CashSessionDetails) : CashSessionState()
    object Loading : CashSessionState()
    object SessionCloseSuccess : CashSessionState()
    object SessionCloseLoading : CashSessionState()
    data class SessionCloseConfirmation(val dialogDataModel: DialogDataModel) : CashSessionState()
    /**
     * Only the title is nullable, so a close failure always carries a message but may have no
     * title.
     */
    data class SessionCloseFailure(val title:String?, val errorMessage:String) : CashSessionState()
    data class FailureRetrying(val errorMessage: String) : CashSessionState()
    data class Failure(val errorMessage: String) : CashSessionState()
}
