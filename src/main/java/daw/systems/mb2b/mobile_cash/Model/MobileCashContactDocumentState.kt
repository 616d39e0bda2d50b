/*
 * Sealed states for two phases: first loading a ContractorContact, then a confirmation step that
 * has its own loading, failure and success states.
 */
package daw.systems.mb2b.mobile_cash.Model

sealed class MobileCashContactDocumentState {
    object ContactLoading : MobileCashContactDocumentState()
    data class ContactSuccess(val data: ContractorContact) : MobileCashContactDocumentState()
    data class ContactFailure(val errorMessage: String) : MobileCashContactDocumentState()
    data class ContactFailureRetrying(val errorMessage: String) : MobileCashContactDocumentState()
    data class Confirmation(val  dialogDataModel: DialogDataModel) : MobileCashContactDocumentState()
    /**
     * The message falls back to a fixed Polish string when no value is passed.
     */
    data class ConfirmationLoading(val message: String = "Wysyłanie potwierdzenia") : MobileCashContactDocumentState()
    /**
     * Unlike the contact failures, this failure carries a separate title as well as a message.
     */
    data class ConfirmationFailure(val errorTitle: String, val errorMessage: String) : MobileCashContactDocumentState()
    object ConfirmationSuccess : MobileCashContactDocumentState()
}
