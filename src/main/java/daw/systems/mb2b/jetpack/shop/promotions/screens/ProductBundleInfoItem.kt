/*
 * Renders the descriptive header of a product bundle as a lazy-list item: a code and name title, a
 * net-price note, an extra note for one promotion type, the validity period, the description, and
 * a numbered list of thresholds. The bundle comes from a provider lambda rather than a stored
 * value, so each read gets whatever bundle the caller currently supplies. Each row pairs a fixed
 * 50 dp label with its value, which keeps the values lined up across rows. Each threshold is drawn
 * by BundleThreshold.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle
import daw.systems.mb2b.Utilities.formatDate
import org.joda.time.DateTime

/**
 * The provider is called once for the bundle header and again for each read of the thresholds, so
 * it should return the same bundle within one composition.
 */
class ProductBundleInfoItem(private val bundleProvider: () -> ProductBundle) {

    @Composable
    operator fun LazyItemScope.invoke() {

        // Only the inner bundle record is kept here. Thresholds are read through the provider
        // further down.
        val bundle = bundleProvider().bundle

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Trim only removes whitespace at the ends of the joined string, so a missing code
            // still leaves a leading "- " before the name.
            Text(
                text = "${ bundle.code } - ${ bundle.name }".trim(),
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontWeight = FontWeight.SemiBold
                ),
            )

            Row(
                modifier = Modifier.padding(top = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // Modifier.size fixes both width and height at 50 dp, so every label takes the
                // same space and the value column starts at the same offset in each row.
                Text(
                    text = "Uwaga: ",
                    modifier = Modifier.size(50.dp),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.primary
                    )
                )

                Text(
                    text = "Poniższe ceny są przedstawione jako ceny netto",
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.primary
                    )
                )
            }

            // The extra note about threshold values being computed from base prices is added only
            // when promotionTypeId equals 7.
            if (bundle.promotionTypeId == 7L) {
                Row(
                    modifier = Modifier.padding(top = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {

                    Text(
                        text = "Uwaga: ",
                        modifier = Modifier.size(50.dp),
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = MaterialTheme.colorScheme.primary
                        )
                    )

                    Text(
                        text = "Wartości poniższych progów w tym pakiecie " +
                                "obliczane są na podstawie ceny bazowej produktów, " +
                                "z tego powodu cena przedstawiona na produkcie może " +
                                "nie zgadzać się z faktyczną ceną doliczoną do wartości progu",
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = MaterialTheme.colorScheme.primary
                        )
                    )
                }
            }

            Row(
                modifier = Modifier.padding(top = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                Text(
                    text = "Trwa:",
                    modifier = Modifier.size(50.dp),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = FontWeight.Bold
                    )
                )

                // When dateTo is null the period is open-ended and only the start date is shown.
                // Both timestamps go through Joda's DateTime(long) constructor, so they are read
                // as epoch milliseconds.
                Text(
                    text = bundle.dateTo?.let {
                        val from: DateTime = DateTime(bundle.dateFrom.toLong())
                        val to: DateTime = DateTime(it.toLong())
                        "Od ${ from.formatDate() } do ${ to.formatDate() }"
                    } ?: "Od ${ DateTime(bundle.dateFrom.toLong()).formatDate() }",
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            Row(
                modifier = Modifier.padding(top = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                Text(
                    text = "Opis:",
                    modifier = Modifier.size(50.dp),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = FontWeight.Bold
                    )
                )

                // A null description shows "Brak". A description that is blank after trimming
                // shows an empty value instead.
                Text(
                    text = bundle.description?.trim() ?: "Brak",
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            Row(
                modifier  = Modifier.padding(top = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Exactly one threshold gets the singular label. Zero or several thresholds get
                // the plural label.
                Text(
                    text = if (bundleProvider().thresholds.size == 1) "Próg:" else "Progi:",
                    modifier = Modifier.size(50.dp),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = FontWeight.Bold
                    )
                )

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Thresholds are stacked vertically in list order, so the third entry (index
                    // 2) is shown as number 3.
                    bundleProvider().thresholds.forEachIndexed { index, threshold ->
                        // Threshold numbers shown to the user start at 1
                        BundleThreshold(
                            threshold = threshold,
                            thresholdNumber = index + 1
                        )
                    }
                }
            }
        }
    }
}
