/*
 * Holds one balance document row with amounts both as plain values and in the document's currency;
 * only daysLeft is mutable, and it starts null.
 */
package daw.systems.mb2b.Utilities

data class BalanceNote(
    val ordNumber: Int,
    val documentType: String,
    val documentName: String,
    val documentDate: String,
    val paymentTerm: String?,
    val documentValue: Double,
    val documentValueLeftToPay: Double,
    val accountBalance: Double,
    val documentCurrency: String,
    val documentValueInCurrency: Double,
    val documentValueLeftToPayInCurrency: Double,
    val accountBalanceInCurrency: Double,
    var daysLeft: Int? = null
)
