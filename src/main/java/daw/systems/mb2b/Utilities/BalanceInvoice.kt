/*
 * Same fields as BalanceEntry plus nullable paymentTerm and op, without sharing any type.
 */
package daw.systems.mb2b.Utilities

data class BalanceInvoice(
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
    val op: Double,
    var daysLeft: Int? = null
)
