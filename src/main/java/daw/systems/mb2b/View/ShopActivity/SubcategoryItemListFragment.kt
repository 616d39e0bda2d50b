/*
 * Shows one category's products in a three-column grid, or the products of every category below a
 * parent. Category paths are built from the arguments. Each path's products are then fetched
 * without a limit on the IO dispatcher, merged, and bound to a new adapter once the query ends.
 */
package daw.systems.mb2b.View.ShopActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.View.ShopActivity.Adapters.ProductListInDetailsAdapter
import daw.systems.mb2b.ViewModel.ShopActivity.ShopActivityViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Products of one subcategory, opened from the subcategory list (ShopActivityObserver2) with
 * "promotionId", "promotionTitle" (the parent's title), "subcategoryTitle", "subcategoryId" and
 * "seeEverything". The path is "promotionTitle/subcategoryTitle"; with seeEverything the products
 * of every subcategory below promotionTitle are shown.
 */
class SubcategoryItemListFragment : Fragment() {

    /**
     * viewModels() scopes this model to the fragment, not to the activity.
     */
    private val viewModel: ShopActivityViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.tags_fragment, container, false)
        val parent = arguments?.getString("promotionTitle").orEmpty()
        val subcategory = arguments?.getString("subcategoryTitle").orEmpty()
        val seeEverything = arguments?.getBoolean("seeEverything", false) ?: false

        // The header shows the parent with seeEverything, otherwise the subcategory.
        view.findViewById<TextView>(R.id.market_name).text = if (seeEverything) parent else subcategory
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = GridLayoutManager(context, 3)

        // Runs in the view's lifecycle scope, so the load is cancelled when the view is destroyed
        // and never binds a dead list.
        viewLifecycleOwner.lifecycleScope.launch {
            val products = withContext(Dispatchers.IO) {
                // The trailing "/" keeps other names out: parent "A" matches "A/B" and "A/B/C" but
                // not "AB". distinct drops repeated category names.
                val paths = if (seeEverything) {
                    viewModel.productCategoriesDao.getAll().map { it.categoryName }
                        .filter { it.startsWith("$parent/") }.distinct()
                } else listOf("$parent/$subcategory")
                // A limit of -1 is no limit in SQLite.
                paths.flatMap {
                    // A product found under several paths keeps only its first row, through
                    // distinctBy on productId.
                    viewModel.productCategoriesDao.getProductsInCategoriesV2(it, -1, 0, DataHolder.currentContractorId)
                }.distinctBy { it.productId }
            }
            // Runs on the main thread after withContext returns, where setting the adapter is
            // allowed.
            recyclerView.adapter = ProductListInDetailsAdapter(products)
        }
        return view
    }
}
