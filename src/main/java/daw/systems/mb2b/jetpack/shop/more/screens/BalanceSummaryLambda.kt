/*
 * Holds one report and, when invoked as a composable, shows BalanceSummary for it with no further
 * arguments.
 */
package daw.systems.mb2b.jetpack.shop.more.screens

import androidx.compose.runtime.Composable

import daw.systems.mb2b.Utilities.BalanceReport

private class BalanceSummaryLambda(
    private val report: BalanceReport
) {
    @Composable
    operator fun invoke() {
        BalanceSummary(
            balance = report
        )
    }
}
