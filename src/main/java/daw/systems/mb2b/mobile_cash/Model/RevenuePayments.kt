/*
 * JSON wrapper for the getRevenueHistory response, holding its payment entries.
 */
package daw.systems.mb2b.mobile_cash.Model

data class RevenuePayments(
    val revenuePayments: List<RevenuePayment> // Lista płatności
)
