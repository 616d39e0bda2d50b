/*
 * Builds a list key from the product id alone, as "p_" plus the id. The index argument is ignored,
 * so equal ids give equal keys.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import daw.systems.mb2b.jetpack.core.utilities.LazyKey
import daw.systems.mb2b.jetpack.shop.products.models.Product

internal object ProductItemKey : (Int, Product) -> Any {
    override fun invoke(index: Int, product: Product): Any =
        LazyKey(
            "p_${product.productId}",
        ).toKey()
}
