/*
 * Keeps a product, its extra EAN codes and a label, and passes all three unchanged to the
 * ProductDetailedInformation composable when invoked.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.runtime.Composable
import daw.systems.mb2b.Utilities.db.ProductDetail

internal class ProductDetailedInformationUpdate(
    private val product: ProductDetail,
    private val eanCodes: Set<String>,
    private val label: String
) {
    @Composable operator fun invoke() = ProductDetailedInformation(product, eanCodes, label)
}
