/*
 * Builds the scrollable body of a balance report as a series of lazy-list sections, one for each
 * non-empty list in the BalanceReport it holds. invoke walks the report in a fixed order: PLN
 * turnover, PLN due amounts, PLN entries, notes and invoices, then EUR entries, notes and
 * invoices, and finally deposits. For each section it emits a sticky header, the cards from a
 * private item factory, and a 10 dp spacer. The first three factories compare each entry's
 * documentType with the entry before it and draw a divider where the type changes, so the visual
 * grouping depends on those lists already being ordered by type.
 */
package daw.systems.mb2b.jetpack.shop.more.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import daw.systems.mb2b.Utilities.BalanceEntry
import daw.systems.mb2b.Utilities.BalanceInvoice
import daw.systems.mb2b.Utilities.BalanceNote
import daw.systems.mb2b.Utilities.BalanceOB
import daw.systems.mb2b.Utilities.BalanceReport
import daw.systems.mb2b.jetpack.shop.more.components.balance_report_cards.BalanceOB
import daw.systems.mb2b.jetpack.shop.more.components.balance_report_cards.BalanceEntry
import daw.systems.mb2b.jetpack.shop.more.components.balance_report_cards.BalanceInvoice
import daw.systems.mb2b.jetpack.shop.more.components.balance_report_cards.BalanceNoteCard
import daw.systems.mb2b.jetpack.shop.more.components.balance_report_cards.StickyListHeader

/**
 * The opt-in is needed because stickyHeader is an experimental foundation API. Implementing
 * (LazyListScope) -> Unit lets an instance be passed directly as LazyColumn content, with the
 * report fixed at construction.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class BalanceReportLazyContent(private val report: BalanceReport) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // A section with an empty list is skipped entirely, so it gets no header and no
            // spacer. The spacer item separates a section's last card from the next sticky header.
            if (report.balanceEntriesOB.isNotEmpty()) {
                stickyHeader { StickyListHeader(headerText = "Obrót - PLN") }
                entriesOAPLN(report.balanceEntriesOB, report)
                item { Spacer(Modifier.height(10.dp)) }
            }
            if (report.balanceOB.isNotEmpty()) {
                stickyHeader { StickyListHeader(headerText = "Do zapłaty w dniu - PLN") }
                entriesOBPLN(report.balanceOB)
                item { Spacer(Modifier.height(10.dp)) }
            }
            if (report.balanceEntries.isNotEmpty()) {
                stickyHeader { StickyListHeader(headerText = "PLN") }
                entriesPLN(report.balanceEntries)
                item { Spacer(Modifier.height(10.dp)) }
            }
            if (report.balanceNotes.isNotEmpty()) {
                stickyHeader { StickyListHeader(headerText = "Dokenty PLN") }
                notesPLN(report.balanceNotes, report)
                item { Spacer(Modifier.height(10.dp)) }
            }
            if (report.balanceInvoices.isNotEmpty()) {
                stickyHeader { StickyListHeader(headerText = "Faktury PLN") }
                invoicesPLN(report.balanceInvoices, report)
                item { Spacer(Modifier.height(10.dp)) }
            }

            // ── Currency EUR ──────────────────────────────────────────────────────
            if (report.balanceEntriesEUR.isNotEmpty()) {
                stickyHeader { StickyListHeader(headerText = "Do zapłaty w dniu - EUR") }
                entriesEUR(report.balanceEntriesEUR, report)
                item { Spacer(Modifier.height(10.dp)) }
            }
            if (report.balanceNotesEUR.isNotEmpty()) {
                stickyHeader { StickyListHeader(headerText = "Dokenty EUR") }
                notesEUR(report.balanceNotesEUR, report)
                item { Spacer(Modifier.height(10.dp)) }
            }
            if (report.balanceInvoicesEUR.isNotEmpty()) {
                stickyHeader { StickyListHeader(headerText = "Faktury EUR") }
                invoicesEUR(report.balanceInvoicesEUR, report)
                item { Spacer(Modifier.height(10.dp)) }
            }

            // ── Deposits ──────────────────────────────────────────────────────────
            if (report.balanceDeposits.isNotEmpty()) {
                // Deposits close the list, so no trailing spacer follows them.
                stickyHeader { StickyListHeader(headerText = "Depozyty") }
                deposits(report.balanceDeposits)
            }
        }
    }

    // ── Item factories ────────────────────────────────────────────────────────

    private fun LazyListScope.entriesOAPLN(list: List<BalanceOB>, report: BalanceReport) {
        // The previous entry is read from report.balanceEntriesOB rather than from list, so this
        // relies on the caller passing that same list. Index 0 never draws a divider because it
        // has no predecessor. Example: types A, A, B give a divider only above the third card.
        itemsIndexed(list) { index, entry ->
            // Divider between groups of different document types
            if (index > 0 && entry.documentType != report.balanceEntriesOB[index - 1].documentType) {
                // The divider is emitted inside the same lazy item as the card, so it scrolls with
                // that card and sits directly above it.
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    color = MaterialTheme.colorScheme.secondary
                )
            }
            BalanceOB(entry)
        }
    }

    private fun LazyListScope.entriesOBPLN(list: List<BalanceOB>) {
        // The grouping rule is the same as in entriesOAPLN, but the previous entry comes from the
        // class's report.balanceOB, which is the list that invoke passes in.
        itemsIndexed(list) { index, entry ->
            // Divider between groups of different document types
            if (index > 0 && entry.documentType != report.balanceOB[index - 1].documentType) {
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    color = MaterialTheme.colorScheme.secondary
                )
            }
            BalanceOB(entry)
        }
    }

    private fun LazyListScope.entriesPLN(list: List<BalanceEntry>) {
        // Dividers here follow report.balanceEntries, the PLN entry list. The EUR entries in
        // entriesEUR are drawn without dividers.
        itemsIndexed(list) { index, entry ->
            // Divider between groups of different document types
            if (index > 0 && entry.documentType != report.balanceEntries[index - 1].documentType) {
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    color = MaterialTheme.colorScheme.secondary
                )
            }
            BalanceEntry(entry)
        }
    }

    private fun LazyListScope.notesPLN(list: List<BalanceNote>, report: BalanceReport) {
        // Notes are listed one card per item in list order, with no type dividers. No key is
        // given, so Compose identifies each item by its position.
        itemsIndexed(list) { _, entry ->
            BalanceNoteCard(entry)
        }
    }

    private fun LazyListScope.invoicesPLN(list: List<BalanceInvoice>, report: BalanceReport) {
        itemsIndexed(list) { _, entry ->
            BalanceInvoice(entry)
        }
    }

    private fun LazyListScope.entriesEUR(list: List<BalanceEntry>, report: BalanceReport) {
        // EUR entries reuse the same BalanceEntry card as the PLN entries.
        itemsIndexed(list) { _, entry ->
            BalanceEntry(entry)
        }
    }

    private fun LazyListScope.notesEUR(list: List<BalanceNote>, report: BalanceReport) {
        itemsIndexed(list) { _, entry ->
            BalanceNoteCard(entry)
        }
    }

    private fun LazyListScope.invoicesEUR(list: List<BalanceInvoice>, report: BalanceReport) {
        itemsIndexed(list) { _, entry ->
            BalanceInvoice(entry)
        }
    }

    private fun LazyListScope.deposits(list: List<BalanceOB>)  {
        // Deposits use the same BalanceOB card as the turnover and due-amount sections.
        itemsIndexed(list) { _, entry ->
            BalanceOB(entry)
        }
    }
}
