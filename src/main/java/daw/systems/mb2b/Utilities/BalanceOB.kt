/*
 * Holds one balance document row without the currency amounts; only daysLeft is mutable, and it
 * defaults to null.
 */
package daw.systems.mb2b.Utilities

data class BalanceOB(
    val ordNumber: Int,
    val documentType: String,
    val documentName: String,
    val documentDate: String,
    val paymentTerm: String?,
    val documentValue: Double,
    val documentValueLeftToPay: Double,
    val accountBalance: Double,
    var daysLeft: Int? = null
)
