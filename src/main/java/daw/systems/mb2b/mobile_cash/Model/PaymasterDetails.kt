/*
 * Paymaster identity, amounts kept as strings, and a list of contractor document strings.
 */
package daw.systems.mb2b.mobile_cash.Model

data class PaymasterDetails(
    val paymasterAcronym: String,
    val paymasterName: String,
    val amountToPay: String,
    val amountOverdue: String,
    val contractorDocuments: List<String>
)
