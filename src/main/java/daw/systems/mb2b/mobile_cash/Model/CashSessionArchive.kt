/*
 * Wraps the list of cash sessions that ArchiveState.Success delivers.
 */
package daw.systems.mb2b.mobile_cash.Model

data class CashSessionArchive(
    val cashSessions: List<CashSession>,
)
