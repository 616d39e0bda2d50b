/*
 * Sealed states for a cash register load; both success variants carry PaymasterDetails, so
 * consumers tell them apart by subclass, not payload.
 */
package daw.systems.mb2b.mobile_cash.Model

sealed class CashRegisterState {
    object Loading : CashRegisterState()
    data class PaymasterSuccess(val data: PaymasterDetails) : CashRegisterState()
    data class ContractorSuccess(val data: PaymasterDetails) : CashRegisterState()
    data class Failure(val errorMessage: String) : CashRegisterState()
    data class FailureRetrying(val errorMessage: String) : CashRegisterState()
}
