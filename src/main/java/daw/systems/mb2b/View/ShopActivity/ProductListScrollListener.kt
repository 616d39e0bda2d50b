/*
 * Connects endless scrolling to the fragment's paging: each onLoadMore call from the base listener
 * asks the fragment to load its next page.
 */
package daw.systems.mb2b.View.ShopActivity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import daw.systems.mb2b.Utilities.EndlessRecyclerViewScrollListener

class ProductListScrollListener(layoutManager: LinearLayoutManager, private val fragment: ProductListFragment) : EndlessRecyclerViewScrollListener(layoutManager) {
    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        fragment.loadNextPage()
    }
}
