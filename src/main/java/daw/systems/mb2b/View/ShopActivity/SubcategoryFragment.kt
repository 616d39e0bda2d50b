/*
 * Shows the subcategories of the category named by the "title" argument. It loads them once from
 * the view model and hands the result and the inflated view to a ShopActivityObserver2 in mode 2.
 * recyclerView and list are lateinit and are not assigned in this class.
 */
package daw.systems.mb2b.View.ShopActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.db.CategoryWithPriority
import daw.systems.mb2b.Utilities.observeOnce
import daw.systems.mb2b.ViewModel.ShopActivity.ShopActivityViewModel

class SubcategoryFragment : Fragment() {

    /**
     * by viewModels() scopes this view model to the fragment, so it is not shared with the
     * activity or other fragments.
     */
    val viewModel: ShopActivityViewModel by viewModels()

    lateinit var recyclerView: RecyclerView
    lateinit var list : List<CategoryWithPriority>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.tags_fragment, container, false)

        val title = arguments?.getString("title", "") ?: ""
        val json = viewModel.getSubCategoriesWithPriority(title)

        json.observeOnce(
            viewLifecycleOwner,
            ShopActivityObserver2(
                this,
                2,
                view
            )
        )

        return view
    }

    override fun onDestroyView() {

        // The isInitialized check avoids an exception when the view is destroyed before
        // recyclerView was ever set.
        if (this::recyclerView.isInitialized) recyclerView.adapter = null
        super.onDestroyView()

    }

}
