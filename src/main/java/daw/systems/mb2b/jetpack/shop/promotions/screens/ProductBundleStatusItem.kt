/*
 * Shows how close a product bundle is to being activated, as a status row in a lazy list. It
 * counts the fulfilled thresholds, works out how many are still required depending on whether the
 * bundle needs all of them or just one, and turns that number into a message and a colour.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle
import daw.systems.mb2b.jetpack.core.theme.onSurfaceColor

class ProductBundleStatusItem(private val bundleProvider: () -> ProductBundle) {

    @Composable
    operator fun LazyItemScope.invoke() {

        val bundle = bundleProvider().bundle

        // A threshold counts as achieved only when its fulfilled flag is set.
        val achievedThresholds: Int = bundleProvider()
            .thresholds
            .count { it.threshold.fulfilled }

        // If the bundle requires all thresholds, the remaining count is the total minus those
        // achieved, so 5 thresholds with 2 fulfilled leave 3. Otherwise one threshold is enough,
        // and coerceAtLeast keeps the count at 0 once one or more are fulfilled.
        val thresholdsRemaining: Int =
            if (bundle.allThresholds)
                bundleProvider().thresholds.size - achievedThresholds
            else
                (1 - achievedThresholds).coerceAtLeast(0)

        Row(
            modifier = Modifier.padding(top = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = "Status:",
                modifier = Modifier.size(50.dp),
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontWeight = FontWeight.Bold
                )
            )

            Text(
                text = when {

                    // A count of zero means the bundle is active. For other counts the branches
                    // pick the noun form by number: 1, then 2 to 4, then everything else.
                    thresholdsRemaining == 0 -> {
                        "Pakiet został aktywowany!"
                    }

                    thresholdsRemaining == 1 -> {
                        "Należy spełnić minimum 1 próg"
                    }

                    (2..4).contains(thresholdsRemaining) -> {
                        "Należy spełnić minimum ${ thresholdsRemaining } progi"
                    }

                    else -> {
                        "Należy spełnić minimum ${ thresholdsRemaining } progów"
                    }
                },
                style = MaterialTheme.typography.bodySmall.copy(
                    color = when {

                        // An activated bundle uses the neutral onSurfaceColor. Any outstanding
                        // requirement is highlighted in the primary colour.
                        thresholdsRemaining <= 0 -> {
                            onSurfaceColor
                        }

                        else -> {
                            MaterialTheme.colorScheme.primary
                        }
                    }
                )
            )
        }
    }
}
