/*
 * Sealed states for loading a list of cash documents, built like the archive states; a when over
 * them can be exhaustive.
 */
package daw.systems.mb2b.mobile_cash.Model

sealed class CashDocumentsState {
    object Loading : CashDocumentsState()
    data class Success(val data: List<CashDocument>) : CashDocumentsState()
    data class Failure(val errorMessage: String) : CashDocumentsState()
    data class FailureRetrying(val errorMessage: String) : CashDocumentsState()
}
