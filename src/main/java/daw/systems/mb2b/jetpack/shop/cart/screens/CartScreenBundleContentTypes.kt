package daw.systems.mb2b.jetpack.shop.cart.screens

import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle

internal class CartScreenBundleContentTypes(
    private val items: List<ProductBundle>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Index is still checked against the list; items have no content type
        items[index]
        // Null puts every bundle row in one shared content type.
        return null
    }
}
