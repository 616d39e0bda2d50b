/*
 * Takes a (position, in-cart flag) pair, sets alreadyInCart on that product in the fragment's list
 * and redraws only that row. It does nothing until the recycler view and its adapter exist.
 */
package daw.systems.mb2b.View.ShopActivity

internal class ProductListAlreadyInCartListener(private val fragment: ProductListFragment) : (Pair<Int, Boolean>) -> Unit {
    override fun invoke(pair: Pair<Int, Boolean>) {
        // The recycler view may not have been set up yet
        val recyclerView = try {
            fragment.recommendedProductsRecyclerView
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        if (recyclerView == null || recyclerView.adapter == null) {
            return
        } else {
            // A position outside products, for example 5 in a list of 3, is only logged and no row
            // is redrawn.
            try {
                fragment.products[pair.first].alreadyInCart = pair.second
                fragment.recommendedProductsRecyclerView?.adapter?.notifyItemChanged(pair.first)
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }
}
