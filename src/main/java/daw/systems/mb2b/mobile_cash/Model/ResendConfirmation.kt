/*
 * Request body for resendConfirmation; each list is sent as a JSON array, which is empty when
 * there are no extra recipients.
 */
package daw.systems.mb2b.mobile_cash.Model

data class ResendConfirmation(

    val contractorId: Long,                // ID kontrahenta
    val documentNumber: String,            // Numer dokumentu
    val additionalEmailList: List<String>, // Lista dodatkowych adresów e-mail
    val additionalPhoneNumberList: List<String> // Lista dodatkowych numerów telefonów
)
