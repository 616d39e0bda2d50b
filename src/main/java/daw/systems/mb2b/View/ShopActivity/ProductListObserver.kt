/*
 * Applies values observed for a ProductListFragment, and kind names the stream being watched. Kind
 * 0 shows the promotion header with its end date, and kind 1 marks the selected product as already
 * in the cart. Kinds 2 through 9 append a page to the recommended products adapter. Kinds 10, 11,
 * 12 and any other value replace the fragment's product lists and refresh the list. Each branch
 * casts the value unchecked, so the observer must be attached to a stream of the matching type.
 */
package daw.systems.mb2b.View.ShopActivity

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import daw.systems.mb2b.Utilities.db.Carts
import daw.systems.mb2b.Utilities.db.ProductsWithPrices
import daw.systems.mb2b.Utilities.db.PromotionsV2
import org.joda.time.DateTime

class ProductListObserver(val fragment: ProductListFragment, val kind: Int):Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(kind) {
            0 -> {
                value as PromotionsV2
                // binding!! throws when the fragment's binding is null, so this kind must only
                // emit while the view exists.
                fragment.binding!!.promoText.visibility = View.VISIBLE
                fragment.binding!!.headerPromotion.visibility = View.VISIBLE
                // validTo is read by Joda DateTime and printed in the yyyy-MM-dd pattern, so only
                // the date part shows.
                fragment.binding!!.promoText.text =  DateTime(value.validTo).toLocalDateTime().toString("yyyy-MM-dd")
            }
            2 -> {
                value as List<ProductsWithPrices>
                // loadedCount accumulates across emissions and is never reset here, so pages of 20
                // and then 15 items give 35.
                fragment.loadedCount += value.size
                fragment.recommendedProductsAdapter.addItems(value)
            }
            // The load-more kinds 3, 5, 7 and 9 hand only the new page to the adapter.
            3 -> {
                value as List<ProductsWithPrices>
                Log.d("mB2BDebug", "Here I am @ LoadMore NoCategory")
                fragment.loadedCount += value.size
                fragment.recommendedProductsAdapter.addItems(value)
            }
            9 -> {
                value as List<ProductsWithPrices>
                Log.d("mB2BDebug", "Here I am @ LoadMore Promotion")
                fragment.loadedCount += value.size
                fragment.recommendedProductsAdapter.addItems(value)
            }
            4 -> {
                value as List<ProductsWithPrices>
                fragment.loadedCount += value.size
                fragment.recommendedProductsAdapter.addItems(value)
            }
            5 -> {
                value as List<ProductsWithPrices>
                Log.d("mB2BDebug", "Here I am @ LoadMore FullCategory")
                fragment.loadedCount += value.size
                fragment.recommendedProductsAdapter.addItems(value)
            }
            6 -> {
                value as List<ProductsWithPrices>
                fragment.loadedCount += value.size
                fragment.recommendedProductsAdapter.addItems(value)
            }
            7 -> {
                value as List<ProductsWithPrices>
                Log.d("mB2BDebug", "Here I am @ LoadMore Category")
                fragment.loadedCount += value.size
                fragment.recommendedProductsAdapter.addItems(value)
            }
            8 -> {
                value as List<ProductsWithPrices>
                fragment.loadedCount += value.size
                fragment.recommendedProductsAdapter.addItems(value)
            }
            10 -> {
                value as List<ProductsWithPrices>
                // Both lists are cleared and refilled from the same value, so earlier results are
                // replaced rather than appended, and refreshList(true) redraws the list.
                fragment.products.clear()
                fragment.products.addAll(value)
                fragment.filteredProducts.clear()
                fragment.filteredProducts.addAll(value)
                fragment.refreshList(true)
            }
            11 -> {
                value as List<ProductsWithPrices>
                fragment.products.clear()
                fragment.products.addAll(value)
                fragment.filteredProducts.clear()
                fragment.filteredProducts.addAll(value)
                fragment.refreshList(true)
            }
            12 -> {
                value as List<ProductsWithPrices>
                // Unlike kinds 10 and 11, filteredProducts is not cleared first, so the new items
                // follow whatever it already holds, and refreshList is passed false.
                fragment.products.clear()
                fragment.products.addAll(value)
                fragment.filteredProducts.addAll(value)
                fragment.refreshList(false)
            }
            1 -> {
                // we know that one product has been added to the cart.
                value as Carts?
                if(value != null) {
                    // selectedIndex is used both to index products and to tell the adapter which
                    // item changed. If the list was replaced and the index is now out of range,
                    // the exception is printed and nothing changes.
                    try {
                        (fragment.products.get(fragment.selectedIndex)).alreadyInCart = true
                        fragment.recommendedProductsRecyclerView.adapter!!.notifyItemChanged(fragment.selectedIndex)
                    } catch (ioobe: IndexOutOfBoundsException) {
                        ioobe.printStackTrace()
                    }
                }
            }
            else -> {
                value as List<ProductsWithPrices>
                fragment.products.clear()
                fragment.products.addAll(value)
                fragment.filteredProducts.clear()
                fragment.filteredProducts.addAll(value)
                fragment.refreshList(true)
            }
        }
    }
}
