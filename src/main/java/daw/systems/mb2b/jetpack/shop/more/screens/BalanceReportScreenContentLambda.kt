/*
 * Wraps a call to BalanceReportScreenContent in an object that holds the report, the title and
 * both callbacks, so the content can later be invoked as a composable with no arguments.
 */
package daw.systems.mb2b.jetpack.shop.more.screens

import androidx.compose.runtime.Composable

import daw.systems.mb2b.Utilities.BalanceReport

private class BalanceReportScreenContentLambda(
    private val report: BalanceReport,
    private val title: String,
    private val onDismiss: () -> Unit,
    private val onRetry: () -> Unit
) {
    @Composable
    operator fun invoke() {
        BalanceReportScreenContent(
            report = report,
            title = title,
            onDismiss = onDismiss,
            onRetry = onRetry
        )
    }
}
