/*
 * Renders a price line whose label and amount follow the netto flag directly, with 4.dp of space
 * above and below it; BruttoPriceText shows the other price for the same inputs.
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
 * netto = true shows "Cena netto" with productDetail.price; netto = false shows "Cena brutto" with
 * grossPrice.
 */
@Composable
private fun NettoPriceText(
    netto: Boolean,
    productDetail: ProductDetail,
    grossPrice: Double,
) = Text(
    text = "Cena ${if (netto) "netto" else "brutto"}:   ${(if (netto) productDetail.price else grossPrice).toPrice()} zł",
    modifier = Modifier
        .padding(vertical = 4.dp),
    style = MaterialTheme.typography.bodyMedium
)
