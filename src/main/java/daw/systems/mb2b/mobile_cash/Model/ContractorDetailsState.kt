/*
 * Sealed set of states for loading details, with Loading, two success variants and a failure split
 * into retrying and final variants.
 */
package daw.systems.mb2b.mobile_cash.Model

sealed class ContractorDetailsState {
    object Loading : ContractorDetailsState()
    data class PaymasterSuccess(val data: PaymasterDetails) : ContractorDetailsState()
    /**
     * Both success variants carry PaymasterDetails, so only the variant tells the two cases apart.
     */
    data class ContractorSuccess(val data: PaymasterDetails) : ContractorDetailsState()
    data class FailureRetrying(val errorMessage: String) : ContractorDetailsState()
    data class Failure(val errorMessage: String): ContractorDetailsState()
}
