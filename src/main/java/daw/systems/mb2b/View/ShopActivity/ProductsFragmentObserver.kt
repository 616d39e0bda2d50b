/*
 * Applies LiveData values to the products screen, with a branch index fixed at construction
 * choosing the cast and the update. Branch 0 hands a product list to the adapter. Branch 1 marks
 * the selected product as already in the cart when a cart row exists. Branch 3 replaces the
 * product list, while branch 2 and every other branch append to it, and all three then call
 * setupProducts.
 */
package daw.systems.mb2b.View.ShopActivity

import androidx.lifecycle.Observer
import daw.systems.mb2b.Utilities.db.Carts
import daw.systems.mb2b.Utilities.db.ProductsWithPrices

@Suppress("UNCHECKED_CAST")
class ProductsFragmentObserver(
    private val fragment: ProductsMainScreenFragment,
    private val branch: Int
    ) : Observer<Any?> {
    override fun onChanged(what: Any?) {
        with(fragment) {
            when (branch) {
                0 -> {
                    with(what as List<ProductsWithPrices>){
                        adapter!!.addItems(this)
                    }
                }
                1 -> {
                    val carts = what as Carts?
                    if (carts != null) {
                        try {
                            // A selectedPosition beyond the product list is caught and printed,
                            // leaving no row marked.
                            products[selectedPosition].alreadyInCart = true
                            recommendedProductsRecyclerView.adapter!!.notifyItemChanged(selectedPosition)
                        } catch (e: IndexOutOfBoundsException) {
                            e.printStackTrace()
                        }
                    }
                }
                2 -> {
                    products.addAll(what as Collection<ProductsWithPrices>)
                    fragment.setupProducts()
                }
                3 -> {
                    products.apply {
                        clear()
                        addAll(what as List<ProductsWithPrices>)
                    }
                    fragment.setupProducts()
                }
                else -> {
                    products.addAll(what as List<ProductsWithPrices>)
                    fragment.setupProducts()
                }
            }
        }
    }
}
