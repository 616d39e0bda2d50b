/*
 * Immutable row of eleven values, one Int, four Strings and six Doubles; dates and currency stay
 * plain strings.
 */
package daw.systems.mb2b.Utilities

data class BalanceEntry(
    val ordNumber: Int,
    val documentType: String,
    val documentName: String,
    val documentDate: String,
    val documentValue: Double,
    val documentValueLeftToPay: Double,
    val accountBalance: Double,
    val documentCurrency: String,
    val documentValueInCurrency: Double,
    val documentValueLeftToPayInCurrency: Double,
    val accountBalanceInCurrency: Double
)
