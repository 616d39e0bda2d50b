/*
 * Handles touches on the brochure's content layout, passing each one to the zoomable page image
 * and, while that page is not zoomed, to the pager's inner RecyclerView so the pager can still
 * swipe. When a finger lifts on a single unzoomed page, it collects the distinct product group ids
 * of every hotspot rectangle under the point. With no ids it shows a bottom dialog. Otherwise it
 * starts a product lookup on a new thread and registers a BrochureObserver of kind 2 for the view
 * model's productByCodeResult.
 */
package daw.systems.mb2b.View.ShopActivity

import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import daw.systems.mb2b.Utilities.GroupIds
import daw.systems.mb2b.Utilities.observeOnce
import daw.systems.mb2b.ViewModel.ShopActivity.ShopActivityViewModelFindProductByCode
import kotlin.concurrent.thread

class BrochureTouchListener(private val fragment: BrochureFragment) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // While the loading indicator is visible every touch is swallowed, because the method still
        // returns true at the end.
        if (fragment.binding!!.loadingIndicator.visibility != View.VISIBLE) {
            val recyclerViewChild =
                fragment.pageViewPager.getChildAt(0) as RecyclerView
            val layoutManager = recyclerViewChild.layoutManager as LinearLayoutManager
            // The first laid-out pager child is cast to PhotoView, so any other view type there
            // throws ClassCastException.
            val element =
                layoutManager.getChildAt(0) as PhotoView

            // The attacher gets the event only while exactly one page view is attached, so zoom
            // gestures are not handled while more than one page is laid out.
            if (layoutManager.childCount == 1) {
                element.getAttacher().onTouch(element, event)
            }

            // Forward the touch to the pager only while the page is not zoomed
            if (element.getAttacher().scale == 1.0f) {
                fragment.pageViewPager.getChildAt(0).onTouchEvent(event)
            }
            // Hotspot lookup runs only on ACTION_UP, and only when the same child-count and scale
            // conditions that gate forwarding above both hold.
            if (event!!.action == MotionEvent.ACTION_UP && layoutManager.childCount == 1 && element.getAttacher().scale
                == 1.0f
            ) {

                var foundSth: Boolean = false

                val listOfProductIds = ArrayList<GroupIds>()

                // Hotspot rectangles are tested against the event coordinates, which are relative
                // to the view this listener is set on, and overlapping hotspots all contribute.
                fragment.pageHotspots.forEach { (listOfIds, rect) ->

                    if(rect.contains(event.x, event.y)) {

                        listOfIds.forEach {

                            listOfProductIds.let { list ->

                                if(!list.contains(it)) {
                                    list.add(it)
                                }
                            }
                        }

                        // This is set even when the hit hotspot lists no ids, which is the only
                        // way to reach the empty-list dialog below.
                        foundSth = true
                    }
                }

                if (foundSth) {

                    fragment.showLoading(true)

                    if(listOfProductIds.isEmpty()) {

                        val dialog = MaterialAlertDialogBuilder(fragment.requireContext())
                            .setTitle("Błąd")
                            .setMessage("Brak przypisanych produktów")
                            .setCancelable(true)
                            .setPositiveButton("OK") { dialog, _ ->
                                dialog.cancel()
                            }.create()

                        val window = dialog.window
                        window?.setGravity(Gravity.BOTTOM)

                        dialog.show()

                        // No lookup is started on this path, so the loading state is cleared as
                        // soon as the dialog is shown.
                        fragment.showLoading(false)

                    } else {

                        val viewModelData = fragment.shopViewModel.productByCodeResult
                        // productByCodeResult is read before the worker thread starts, and the
                        // observer is attached right after it.
                        thread(block = ShopActivityViewModelFindProductByCode(listOfProductIds, fragment.shopViewModel, ArrayList()))

                        viewModelData.observeOnce(fragment.viewLifecycleOwner, BrochureObserver(fragment = fragment, kind = 2))
                    }
                }

            }

        }

        return true
    }

}
