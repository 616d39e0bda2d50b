/*
 * Puts a details adapter for the given units on the fragment's recyclerView and appends each
 * unit's name to its categoryNames.
 */
package daw.systems.mb2b.View.ShopActivity

import daw.systems.mb2b.View.ShopActivity.Adapters.ProductDetailDetailsAdapter
import daw.systems.mb2b.Utilities.db.Units

class ProductUnitsCallback(private val productDetailFragment: ProductDetailFragment) :
  (List<Units>) -> Unit {
  override fun invoke(unansUnit: List<Units>) {
    productDetailFragment.recyclerView.adapter =
      ProductDetailDetailsAdapter(unansUnit)
    for (item in unansUnit) {
      productDetailFragment.categoryNames.add(item.name)
    }
  }
}
