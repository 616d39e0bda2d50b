package daw.systems.mb2b.View.ShopActivity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentTransaction
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.OnItemClickListener
import daw.systems.mb2b.Utilities.db.ProductsWithPrices

/**
 * Opens a producer product in a new detail fragment. The bundle is shared between clicks, so only
 * "productId" is overwritten and any other keys carry over.
 */
class ProducerProductsClickHandler(
  private val bundle: Bundle,
  private val productDetailFragment: ProductDetailFragment,
  private val entityProducts: List<ProductsWithPrices>
) : OnItemClickListener {

  override fun onItemClicked(position: Int, view: View) {
    val productId = entityProducts[position].productId
    bundle.putInt("productId", productId)
    val fragment = ProductDetailFragment()
    fragment.arguments = bundle
    // Added rather than replaced so the current detail keeps its state; back returns to it.
    // position must be within entityProducts.
    productDetailFragment.activity?.supportFragmentManager?.beginTransaction()?.also {
      it.add(
        R.id.parent_layout,
        fragment, "TAGItemFragment" + entityProducts[position].name
      )
      it.addToBackStack("ProductDetailFragment")
      it.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
      it.commit()
    }
  }
}
