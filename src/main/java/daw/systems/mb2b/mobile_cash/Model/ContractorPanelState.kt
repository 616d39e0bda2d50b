/*
 * Sealed set of states for one contractor panel: Loading, Success holding a single
 * MobileCashContractor, and retrying and final failures.
 */
package daw.systems.mb2b.mobile_cash.Model

sealed class ContractorPanelState {
    object Loading : ContractorPanelState()
    data class Success(val contractorDetails: MobileCashContractor) : ContractorPanelState()
    data class FailureRetrying(val errorMessage: String) : ContractorPanelState()
    data class Failure(val errorMessage: String): ContractorPanelState()
}
