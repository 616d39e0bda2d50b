/*
 * Runnable that finishes one setup step chosen by kind. The types that target and fragment are
 * cast to depend on kind, and a mismatch throws ClassCastException. Kind 0 completes brochure
 * setup: it stops the loading dialog, attaches the page adapter and touch listener, and observes
 * the bitmap pool's loading state. Kind 1 loads up to 10 products of the same producer into a
 * horizontal list. Any other kind loads top-selling products for the given group ids.
 */
package daw.systems.mb2b.View.ShopActivity

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.GroupIds
import daw.systems.mb2b.Utilities.HelperDialogs
import daw.systems.mb2b.Utilities.db.Products
import daw.systems.mb2b.Utilities.observeOnce

class ShopSetupTask(private val target: Any, private val fragment: Fragment, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val safeLoadingDialog = target as HelperDialogs.LoadingDialog
                val brochureFragment = fragment as BrochureFragment

                // The dialog is stopped only if it is still showing.
                if (safeLoadingDialog.isShowing) {
                    safeLoadingDialog.stop()
                }

                brochureFragment.pageViewPager.adapter = brochureFragment.viewPagerAdapter
                // The page size is read when this runs, so it reflects the pager's layout at that
                // moment.
                brochureFragment.pageHeight = brochureFragment.pageViewPager.height
                brochureFragment.pageWidth = brochureFragment.pageViewPager.width

                // The touch listener goes on the content layout, not the pager, and it forwards
                // events to the pager itself.
                brochureFragment.binding!!.contentLayout.setOnTouchListener(BrochureTouchListener(brochureFragment))

                // viewLifecycleOwner throws IllegalStateException when the fragment has no view,
                // which this catch absorbs.
                try {
                    val pageAdapter = brochureFragment.viewPagerAdapter.bitmapPool

                    // With no bitmap pool, or no loading LiveData, the observer is simply not
                    // registered.
                    pageAdapter?.isLoadingLiveData()?.observe(brochureFragment.viewLifecycleOwner, BrochureObserver(brochureFragment, 0))
                } catch (e1 : IllegalStateException) {
                    e1.printStackTrace()
                }
            }
            1 -> {
                val producer_number = target as Products
                val productDetailFragment = fragment as ProductDetailFragment

                if (producer_number.producerNumber != null) {
                    val producer_number0: Int = producer_number.producerNumber!!
                    val bundle = Bundle()
                    val recyclerProducer = productDetailFragment.binding!!.producerProductContentHorizontalRecyclerView

                    // A one-span horizontal grid lays the products out as a single scrolling row.
                    recyclerProducer.layoutManager = GridLayoutManager(productDetailFragment.context, 1, GridLayoutManager.HORIZONTAL, false)

                    // Producer products are queried only when Z is non-null, for the current
                    // contractor with a limit of 10.
                    if (productDetailFragment.Z != null) {
                        productDetailFragment.viewModel.productsDao.loadProducerProducts(producer_number0,
                            DataHolder.currentContractorId, 10).observeOnce(productDetailFragment.viewLifecycleOwner, MultiFragmentObserver(productDetailFragment, recyclerProducer, bundle, 1))
                    }
                } else {
                    Log.e("mb2b:", "ProductDetailFragment#setupProducerProducts e1: producerNumber = null")
                }
            }
            else -> {
               val groupCodes = target as List<GroupIds>
               val productDetailFragment = fragment as ProductDetailFragment

                val bundle = Bundle()

                val topSellingRecyclerView = productDetailFragment.binding!!.topSellingRecyclerView

                // The top-selling RecyclerView is stored on the fragment so later code can reach
                // it through recommendedRecyclerView.
                productDetailFragment.recommendedRecyclerView = topSellingRecyclerView

                topSellingRecyclerView.layoutManager = GridLayoutManager(productDetailFragment.context, 1, GridLayoutManager.HORIZONTAL, false)

                try {
                    val viewModelData = productDetailFragment.viewModel.queryDbLoadTopSellingInGroups(productDetailFragment.viewLifecycleOwner, groupCodes)
                    viewModelData.observeOnce(productDetailFragment.viewLifecycleOwner, ProductDetailListObserver(productDetailFragment, bundle, 0))
                } catch (e1: IllegalStateException) {
                    e1.printStackTrace()
                }
            }
        }
    }
}
