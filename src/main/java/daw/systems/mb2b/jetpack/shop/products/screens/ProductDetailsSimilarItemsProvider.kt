/*
 * Reads the current list of similar product details from a Compose state each time it is invoked.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.runtime.State
import daw.systems.mb2b.Utilities.db.ProductDetail

internal class ProductDetailsSimilarItemsProvider(private val items: State<List<ProductDetail>>) {
    operator fun invoke() = items.value
}
