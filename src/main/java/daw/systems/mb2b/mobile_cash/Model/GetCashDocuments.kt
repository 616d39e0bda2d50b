/*
 * Wraps a list of CashDocument in a single object.
 */
package daw.systems.mb2b.mobile_cash.Model

data class GetCashDocuments(
    val cashDocuments: List<CashDocument>
)
