/*
 * Replaces both the shown products and allProducts with the search result, so the two lists match,
 * then refreshes the adapter.
 */
package daw.systems.mb2b.View.ShopActivity

import daw.systems.mb2b.Utilities.db.ProductsWithPrices

internal class ProductListSearchListener(private val fragment: ProductListFragment) : (List<ProductsWithPrices>) -> Unit {
    override fun invoke(namesList: List<ProductsWithPrices>) {
        fragment.products.clear()
        fragment.products.addAll(namesList)
        fragment.allProducts.clear()
        fragment.allProducts.addAll(namesList)
        fragment.refreshAdapter(true)
    }
}
