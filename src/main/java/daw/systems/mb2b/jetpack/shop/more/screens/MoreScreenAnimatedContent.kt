/*
 * Draws a full-width primary-coloured surface with four balance rows taken from a SummaryV2. At
 * its right edge it shows a status marker chosen from the summary and from the connectivity check.
 * Each row gets a nullable field, so the labels are still drawn when the summary is null. Only a
 * non-empty summary hides the marker. Otherwise offline shows a no-internet text, a null summary
 * shows an error text, and an empty one shows a spinner.
 */
package daw.systems.mb2b.jetpack.shop.more.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.Utilities.SummaryV2

/**
 * The AnimatedVisibilityScope receiver only limits where this can be called, since the body uses
 * nothing from the scope.
 */
@Composable
internal fun AnimatedVisibilityScope.MoreScreenAnimatedContent(summary: SummaryV2?, isOnline: () -> Boolean) {
        Surface (
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.primary,
            shadowElevation = 6.dp
        ) {
            // CenterEnd places the status marker over the right end of the rows, centred
            // vertically.
            Box (
                contentAlignment = Alignment.CenterEnd
            ) {
                Column (
                    modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 12.dp)
                ) {
                    BalanceRow("Limit:", summary?.limit)
                    BalanceRow("Pozostało:", summary?.freeLoan)
                    BalanceRow("Aktualne saldo:", summary?.attachedLoan)
                    BalanceRow("Przeterminowane:", summary?.overdue)
                }
                // Status indicator shown only while there is no usable summary
                when {
                    // Branch order matters: isOnline is called only when the summary is null or
                    // empty, and being offline outranks both, so a null summary while offline
                    // shows "Brak internetu", not "Błąd".
                    summary != null && !summary.isEmpty() -> {}
                    !isOnline() -> Text(
                        modifier = Modifier.padding(end = 16.dp),
                        text = "Brak internetu",
                        style = MaterialTheme.typography.bodyMedium
                    )
                    summary == null -> Text(
                        modifier = Modifier.padding(end = 16.dp),
                        text = "Błąd",
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // Smart cast: the failed null check above makes summary non-null here.
                    summary.isEmpty() -> CircularProgressIndicator(
                        modifier = Modifier.padding(end = 16.dp).size(42.dp),
                        color = MaterialTheme.colorScheme.tertiary
                    )
                    else -> {}
                }
            }
        }
    }
