/*
 * Shows the body of a balance report screen in one of three states: a centered title text when
 * title is not blank, a spinner with a caption while report is null, or otherwise a collapsible
 * summary above a divider and a lazy list of report rows. The object is built with its data and
 * then called as a composable through invoke. The summary's visibility and the list's scroll
 * position come from the caller, so they survive this object being rebuilt and the caller can
 * toggle or scroll them.
 */
package daw.systems.mb2b.jetpack.shop.more.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import daw.systems.mb2b.Utilities.BalanceReport

/**
 * visibleState is a provider rather than the state itself; it is called inside AnimatedVisibility,
 * so reading its value happens during composition and a change to it recomposes the summary.
 */
internal class BalanceReportListContent(
    private val title: String,
    private val report: BalanceReport?,
    private val visibleState: () -> MutableState<Boolean>,
    private val listState: LazyListState
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // A non-blank title wins over any report, even a loaded one, and replaces the whole
            // content with that text.
            if (title.isBlank()) {
                if (report != null) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Enter and exit both animate height over 500 ms, so when the summary
                        // collapses the divider and list slide up into the freed space.
                        AnimatedVisibility(
                            visible = visibleState().value,
                            enter = expandVertically(tween(500)),
                            exit = shrinkVertically(tween(500))
                        ) {
                            BalanceSummary(balance = report)
                        }
                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                            color = MaterialTheme.colorScheme.tertiary
                        )
                        // Inside the Column, fillMaxSize takes only the height left below the
                        // summary and divider, and the 48 dp bottom padding leaves empty space
                        // after the last row.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            state = listState,
                            contentPadding = PaddingValues(
                                bottom = 48.dp
                            ),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // BalanceReportLazyContent is built from the report and then called
                            // with this LazyListScope, so its items are added directly to this
                            // list.
                            BalanceReportLazyContent(report)(this)
                        }
                    }
                } else {
                    // Report still loading
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(64.dp),
                            color = MaterialTheme.colorScheme.tertiary,
                            strokeWidth = 4.dp
                        )
                        // fillMaxWidth(0.5F) limits the caption to half the width, so longer text
                        // wraps into centered lines under the spinner.
                        Text(
                            text = "Pobieram raport salda kontrahenta...",
                            modifier = Modifier.fillMaxWidth(0.5F).padding(top = 16.dp),
                            style = MaterialTheme.typography.bodySmall,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            } else {
                Text(
                    modifier = Modifier,
                    text = title,
                    style = MaterialTheme.typography.titleMedium,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
