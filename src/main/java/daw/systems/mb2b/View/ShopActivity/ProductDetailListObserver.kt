/*
 * Fills one of the two product lists on the detail screen when its product list arrives. Selector
 * 0 fills recommendedRecyclerView and hides topSellingLayout when the list is empty. Any other
 * selector fills contentRecyclerView and hides recProductsLayout. Each emission installs a fresh
 * adapter over the list and registers an item-click handler that gets the same list and the
 * bundle.
 */
package daw.systems.mb2b.View.ShopActivity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import daw.systems.mb2b.Utilities.addOnItemClickListener
import daw.systems.mb2b.Utilities.db.ProductsWithPrices
import daw.systems.mb2b.View.ShopActivity.Adapters.ProductListInDetailsAdapter

class ProductDetailListObserver(val fragment: ProductDetailFragment, val bundle: Bundle, val selector: Int) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {

        when (selector) {
            0 -> {
                val productList = t as List<ProductsWithPrices>
                if (productList.size == 0) {
                    // The fragment's binding must be non-null here, because !! throws otherwise.
                    // An empty list still gets an adapter.
                    fragment.binding!!.topSellingLayout.visibility = View.GONE
                }
                val varProductList: List<ProductsWithPrices> = productList
                val adapter = ProductListInDetailsAdapter(varProductList)
                fragment.recommendedRecyclerView.adapter = adapter
                fragment.recommendedRecyclerView.addOnItemClickListener(
                    TopSellingClickHandler(bundle, fragment, productList)
                )
            }

            else -> {
                val productList = t as List<ProductsWithPrices>
                if (productList.size == 0) {
                    fragment.binding!!.recProductsLayout.visibility = View.GONE
                }
                val varProductList: List<ProductsWithPrices> = productList
                val adapter = ProductListInDetailsAdapter(varProductList)
                fragment.contentRecyclerView.adapter = adapter
                // The click handler receives the same list the adapter shows, so a tapped position
                // maps to the matching product.
                fragment.contentRecyclerView.addOnItemClickListener(RecommendedProductsClickHandler(bundle, fragment, productList))
            }
        }
    }
}
