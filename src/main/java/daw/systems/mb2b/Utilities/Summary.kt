/*
 * Holds four non-null amounts: limit, free loan, attached loan and overdue.
 */
package daw.systems.mb2b.Utilities

data class Summary(
    val limit: Double,
    val freeLoan: Double,
    val attachedLoan: Double,
    val overdue: Double
)
