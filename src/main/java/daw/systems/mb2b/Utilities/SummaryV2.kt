/*
 * Holds the four summary amounts as nullable values.
 */
package daw.systems.mb2b.Utilities

class SummaryV2(
    val limit: Double?,
    val freeLoan: Double?,
    val attachedLoan: Double?,
    val overdue: Double?
) {
    constructor(summary: Summary?) : this(
        summary?.limit,
        summary?.freeLoan,
        summary?.attachedLoan,
        summary?.overdue
    )
    /**
     * True only when all four are null, as happens when built from a null Summary.
     */
    fun isEmpty() = listOf(limit, freeLoan, attachedLoan, overdue).all{ it == null }
}
