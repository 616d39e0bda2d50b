/*
 * Sealed set of states for loading the contractor list: Loading, Success holding the list of
 * MobileCashContractor, and retrying and final failures.
 */
package daw.systems.mb2b.mobile_cash.Model

sealed class ContractorListState{
    object Loading : ContractorListState()
    data class Success(
            val data: List<MobileCashContractor>
    ) : ContractorListState()
    data class FailureRetrying(val errorMessage: String) : ContractorListState()
    data class Failure(val errorMessage: String): ContractorListState()
}
