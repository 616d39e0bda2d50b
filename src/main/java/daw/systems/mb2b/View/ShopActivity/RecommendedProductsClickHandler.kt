package daw.systems.mb2b.View.ShopActivity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentTransaction
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.OnItemClickListener
import daw.systems.mb2b.Utilities.db.ProductsWithPrices

/**
 * Opens a recommended product in a new detail fragment. Each fragment gets a copy of the shared
 * bundle's keys with its own "productId".
 */
class RecommendedProductsClickHandler(
  private val bundle: Bundle,
  private val productDetailFragment: ProductDetailFragment,
  private val entityProducts: List<ProductsWithPrices>
) : OnItemClickListener {

  override fun onItemClicked(position: Int, view: View) {
    val productId = entityProducts[position].productId
    val args = Bundle(bundle)
    args.putInt("productId", productId)
    val fragment = ProductDetailFragment()
    fragment.arguments = args
    // Added on top and pushed to the back stack, so back returns here. position must index
    // entityProducts.
    productDetailFragment.activity?.supportFragmentManager?.beginTransaction()?.also {
      it.add(R.id.parent_layout, fragment, "TAGItemFragment" + entityProducts[position].name)
      it.addToBackStack("ProductDetailFragment")
      it.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
      it.commit()
    }
  }
}
