/*
 * Shows a stored PDF brochure as pages in a ViewPager2 with a book-flip animation, and keeps the
 * product rectangles of the current page. onCreateView takes the brochure id and file name from
 * the arguments. It reads the page metadata once from the brochures DAO and parses it with Gson.
 * Meanwhile a background thread opens the file from the app's files directory and builds the page
 * adapter, which is attached on the UI thread after the loading dialog stops. Each page selection
 * rebuilds the hotspots, swipes are held back while the adapter's bitmap pool is loading, and cart
 * callbacks refresh the bottom navigation badge.
 */
package daw.systems.mb2b.View.ShopActivity

import android.graphics.RectF
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.BrochureJson
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.HelperDialogs
import daw.systems.mb2b.Utilities.GroupIds
import daw.systems.mb2b.Utilities.getPreferenceValue
import daw.systems.mb2b.Utilities.observeOnce
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.View.ShopActivity.Adapters.PdfAdapterViewpager
import daw.systems.mb2b.ViewModel.ShopActivity.ShopActivityViewModel
import daw.systems.mb2b.databinding.FragmentBrochureBinding
import java.io.File
import kotlin.concurrent.thread
import kotlin.math.abs

class BrochureFragment : Fragment() {


    lateinit var pageViewPager: ViewPager2
    /**
     * Assigned on the background thread in onCreateView, so readers on the UI thread check
     * isInitialized before use.
     */
    private lateinit var viewPagerAdapter: PdfAdapterViewpager


    /**
     * Non-null only between onCreateView and onDestroyView, and every binding!! here assumes the
     * view still exists.
     */
    var binding: FragmentBrochureBinding? = null
    /**
     * Set by the metadata observer, which may fire before or after the adapter is attached;
     * buildHotspots checks isInitialized for that reason.
     */
    lateinit var parsedJson: BrochureJson

    val shopViewModel by viewModels<ShopActivityViewModel>()

    /**
     * Pager size captured by the latest buildHotspots call, used by scaleToPage to turn fractions
     * into pixels.
     */
    private var pageWidth = 0
    private var pageHeight = 0
    /**
     * Product code groups paired with their rectangles in page pixels, rebuilt for each selected
     * page.
     */
    val pageHotspots = ArrayList<Pair<List<GroupIds>, RectF>>()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.cart_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBrochureBinding.inflate(inflater, container, false)

        pageViewPager = binding!!.pdfViewPager
        pageViewPager.setPageTransformer(BookFlipTransformer())



        // Without this call onCreateOptionsMenu is not invoked and the cart menu never appears.
        setHasOptionsMenu(true)

        val brochureId = arguments?.getInt("brochureId")
        val brochureName = arguments?.getString("brochureName")

        // Bundle.getInt returns 0 for a missing key, so brochureId is null only when there are no
        // arguments at all; in that case an empty pager is returned.
        if (brochureId != null && brochureName != null) {
            // If the adapter is already attached, onPageSelected has run without metadata, so the
            // current page's hotspots are rebuilt here.
            shopViewModel.brochuresDao.getMetadata(brochureId).observeOnce(viewLifecycleOwner){ meta ->
                parsedJson = Gson().fromJson(meta!!, BrochureJson::class.java)
                if (pageViewPager.adapter != null) buildHotspots(pageViewPager.currentItem)
            }

            val context = requireContext()
            val loadingDialog = HelperDialogs.LoadingDialog(
                context,
                layoutInflater,
                null,
                null
            )
            loadingDialog.start()

            // The context is captured beforehand because the file opening and adapter construction
            // run off the main thread.
            thread {
                val fileDescriptor = ParcelFileDescriptor.open(
                    File(context.filesDir, brochureName),
                    ParcelFileDescriptor.MODE_READ_ONLY
                )


                viewPagerAdapter =
                    PdfAdapterViewpager(fileDescriptor, context)

                // requireActivity throws IllegalStateException once the fragment is detached, so a
                // thread that finishes late ends here without touching the view.
                try {
                    requireActivity().runOnUiThread {
                        loadingDialog.stop()

                        pageViewPager.adapter = viewPagerAdapter
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }

            pageViewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    buildHotspots(position)
                }

                // Blocks swiping while the page bitmaps are still loading
                override fun onPageScrollStateChanged(state: Int) {
                    // The adapter is created on a background thread
                    if (!(::viewPagerAdapter.isInitialized)) return

                    // State 1 is ViewPager2.SCROLL_STATE_DRAGGING; a drag that starts while
                    // bitmaps load disables input and shows the indicator.
                    if (state == 1 && viewPagerAdapter.bitmapPool?.isLoading == true) {
                        pageViewPager.setUserInputEnabled(false)
                        binding!!.loadingIndicator.visibility = View.VISIBLE
                        binding!!.loadingIndicator.start()
                    }else {
                        // These early returns leave input disabled until a later state change
                        // finds the pool present and no longer loading.
                        if (viewPagerAdapter.bitmapPool == null) return
                        if (viewPagerAdapter.bitmapPool!!.isLoading) return

                        pageViewPager.setUserInputEnabled(true)
                    }
                }
            })
        }


        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()

        try {
            // The inner try means that if closing the renderer fails, the bitmaps are not cleared,
            // but the pager's adapter is still detached.
            if (::viewPagerAdapter.isInitialized) {
                try {
                    viewPagerAdapter.renderer.close()
                    viewPagerAdapter.bitmapPool?.bitmaps?.clear()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }

            // pageViewPager is set only in onCreateView, which may never have run.
            if (::pageViewPager.isInitialized)
                pageViewPager.adapter = null
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()

    }

    /**
     * For example, a fraction of 0.25 on an 800-pixel-wide pager gives 200f.
     */
    private fun scaleToPage(i: Double, vertical: Boolean): Float = (if (vertical) pageHeight else pageWidth).toFloat() * i.toFloat()

    /**
     * Each group's fractional box becomes a RectF whose right and bottom are left plus width and
     * top plus height; with left 0.1 and width 0.3 on a 1000-pixel-wide pager, the rectangle spans
     * 100 to 400.
     */
    private fun buildHotspots(position: Int) {
        pageHotspots.clear()
        // The page fills the pager, so the fractions scale to the pager's laid-out size.
        pageWidth = pageViewPager.width
        pageHeight = pageViewPager.height
        // Pages beyond the hotspot list, or selected before the metadata arrives, get no hotspots.
        if (::parsedJson.isInitialized && parsedJson.size > position) {
            parsedJson[position].forEach { group ->
                pageHotspots += Pair(group.ids, RectF(scaleToPage(group.group.left, false), scaleToPage(group.group.top, true), scaleToPage(group.group.left, false) + scaleToPage(group.group.width, false), scaleToPage(group.group.top, true) + scaleToPage(group.group.height, true)))
            }
        }
    }


    /**
     * pos is the page offset from the centre: 0 is the current page, -1 one page left and 1 one
     * page right; pages beyond ±0.99 are hidden and moved 500 pixels aside.
     */
    private class BookFlipTransformer : ViewPager2.PageTransformer {
        override fun transformPage(view: View, pos: Float) {
            when {
                pos < -0.99 -> {
                    view.alpha = 0f
                    view.rotationY = 0f
                    view.translationX = -500f
                }
                pos <= 0 -> {
                    // Current page flips over around its left edge
                    view.alpha = 1f

                    view.cameraDistance = -30000f
                    view.pivotX = 0f
                    view.pivotY = view.height / 4f * 3
                    // This cancels the page's layout offset, so the flipping page stays over the
                    // pager instead of sliding away.
                    view.translationX = (view.scrollX - view.left).toFloat()
                    view.translationZ = 1f

                    // At pos 0 the angle is 360, the same as flat; at -0.5 it is 270, edge-on;
                    // near -1 it approaches 180.
                    val angle = 180f * (2 - abs(pos))
                    view.rotationY = angle

                    // The page grows from 1.0 at pos 0 towards 1.25 at pos -1.
                    val scale = 0.25f * abs(pos)
                    view.scaleX = 1.0f + scale
                    view.scaleY = 1.0f + scale
                }
                pos <= 0.99 -> {
                    // Next page stays underneath, slightly shrunk and faded
                    view.alpha = (1f - 0.3f * pos)
                    // This cancels the normal slide, so the next page stays stacked under the
                    // current one.
                    view.translationX = -pos * view.width
                    view.translationY = 0f
                    view.translationZ = -1f

                    val size = 100
                    // The scale runs from 0.97 at pos 1 to 1.0 at pos 0; for example, pos 0.5
                    // gives (97 + 1.5) / 100 = 0.985, with alpha 0.85.
                    val scale = ((size - 3f) + 3f * (1 - abs(pos))) / size
                    view.scaleX = scale
                    view.scaleY = scale
                }
                else -> {
                    view.alpha = 0f
                    view.rotationY = 0f
                    view.translationX = 500f
                }
            }
        }
    }

    /**
     * Uses binding!!, so call it only while the view exists.
     */
    fun showLoading(show: Boolean) {
        if (show) {
            binding!!.loadingIndicator.visibility = View.VISIBLE
            binding!!.loadingIndicator.start()
        }else {
            binding!!.loadingIndicator.visibility = View.GONE
            binding!!.loadingIndicator.stop()
        }
    }

    /**
     * The added flag is not read. The negated price_order preference and the current contractor id
     * select the sum, and each call adds another observer that updates the badge for the rest of
     * the view's life.
     */
    private fun onAddedToCart(added: Boolean) {
        AppDatabase.getInstance(requireActivity()).cartsInterface()
            .sumCartValue(
                !requireContext().getPreferenceValue("price_order", false),
                DataHolder.currentContractorId
            ).observe(
                viewLifecycleOwner
            ) { sum ->
                shopViewModel.updateCartBadgeTotal(
                    sum!!,
                    requireActivity().findViewById<BottomNavigationView>(R.id.navigation_view)
                )
            }
    }

    /**
     * Cart-changed callback of the cart dialogs opened from a brochure page: the cart badge
     * follows the change.
     */
    inner class BrochureDialogListener : (Boolean) -> Unit {
        override fun invoke(added: Boolean) = onAddedToCart(added)
    }

    /**
     * Runs once the dialog of several matching products has laid out its list, which ends the
     * loading started by the page tap.
     */
    inner class BrochureCloseListener : () -> Unit {
        override fun invoke() = showLoading(false)
    }

    companion object {
        /**
         * The index the tab shop's dialog buttons read; 0, the first entry.
         */
        const val defaultIndex = 0
    }
}
