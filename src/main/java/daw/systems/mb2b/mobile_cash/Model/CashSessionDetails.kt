/*
 * Session details where only status is non-null; every amount, date and document list may be null,
 * so readers must check each.
 */
package daw.systems.mb2b.mobile_cash.Model

import java.math.BigDecimal

data class CashSessionDetails(
    val status: Boolean,
    val number: String?,
    val startingBalance: BigDecimal?,
    val received: BigDecimal?,
    val revenuePayment: BigDecimal?,
    val currentBalance: BigDecimal?,
    val closingBalance: BigDecimal?,
    val startingDate: String?,
    val closingDate: String?,
    val cashDocuments: List<CashDocument>?,
    val revenuePayments: List<CashDocument>?,
)
