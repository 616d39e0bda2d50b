/*
 * Holds a Paymaster and Summary with lists of balance entries, notes and invoices, a parallel set
 * of EUR lists, and BalanceOB lists including deposits.
 */
package daw.systems.mb2b.Utilities

data class BalanceReport(
    val paymaster: Paymaster,
    val summary: Summary,
    val balanceEntriesOB: List<BalanceOB>,
    val balanceOB: List<BalanceOB>,
    val balanceEntries: List<BalanceEntry>,
    val balanceNotes: List<BalanceNote>,
    val balanceInvoices: List<BalanceInvoice>,
    val balanceEntriesEUR: List<BalanceEntry>,
    val balanceNotesEUR: List<BalanceNote>,
    val balanceInvoicesEUR: List<BalanceInvoice>,
    val balanceDeposits: List<BalanceOB>
)
