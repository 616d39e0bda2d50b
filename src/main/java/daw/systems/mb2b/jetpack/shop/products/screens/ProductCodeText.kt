/*
 * Renders the product code as a single medium body text line with the prefix "Kod:".
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import daw.systems.mb2b.Utilities.db.ProductDetail

/**
 * The code is shown as is, with no check for a blank value.
 */
@Composable
private fun ProductCodeText(productDetail: ProductDetail) = Text(
    text = "Kod:   ${productDetail.code}",
    style = MaterialTheme.typography.bodyMedium,
)
