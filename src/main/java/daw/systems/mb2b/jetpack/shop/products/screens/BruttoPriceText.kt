/*
 * Renders a single price line whose label and amount follow the inverse of the netto flag, so it
 * shows whichever price NettoPriceText does not show for the same inputs.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import daw.systems.mb2b.Utilities.db.ProductDetail
import daw.systems.mb2b.Utilities.toPrice

/**
 * Example: netto = false yields "Cena netto" with productDetail.price, and netto = true yields
 * "Cena brutto" with grossPrice.
 */
@Composable
private fun BruttoPriceText(
    netto: Boolean,
    productDetail: ProductDetail,
    grossPrice: Double,
) = Text(
    text = "Cena ${if (!netto) "netto" else "brutto"}:   ${(if (!netto) productDetail.price else grossPrice).toPrice()} zł",
    modifier = Modifier
        .padding(bottom = 16.dp),
    style = MaterialTheme.typography.bodyMedium
)
