/*
 * Sealed states for loading a ContractorContact, confirming with a DialogDataModel, and then a
 * payment with its own loading, failure and success states.
 */
package daw.systems.mb2b.mobile_cash.Model

sealed class MobileCashContactState {
    object ContactLoading : MobileCashContactState()
    data class ContactSuccess(val data: ContractorContact) : MobileCashContactState()
    data class ContactFailure(val errorMessage: String) : MobileCashContactState()
    data class ContactFailureRetrying(val errorMessage: String) : MobileCashContactState()
    data class Confirmation(val dialogDataModel: DialogDataModel) : MobileCashContactState()
    /**
     * Unlike the document state's loading variant, this message has no default, so callers must
     * always pass one.
     */
    data class PaymentLoading(val message: String) : MobileCashContactState()
    data class PaymentFailure(val errorMessage: String) : MobileCashContactState()
    object PaymentSuccess : MobileCashContactState()
}
