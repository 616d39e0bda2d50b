/*
 * Feeds LiveData values into the categories fragment, with a branch index fixed at construction
 * choosing the handling. Branch 0 appends the category list to the fragment's categories and then
 * calls setupUI. Any other branch treats the value as a Double and passes it, with the bottom
 * navigation view, to updateCartBadgeTotal.
 */
package daw.systems.mb2b.View.ShopActivity

import androidx.lifecycle.Observer
import com.google.android.material.bottomnavigation.BottomNavigationView
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.db.CategoryWithPriority

@Suppress("UNCHECKED_CAST")
class CategoriesFragmentObserver(
    private val fragment: CategoriesFragment,
    private val branch: Int
) :
    Observer<Any> {
    override fun onChanged(what: Any) {
        when (branch) {
            0 -> {
                fragment.categories.addAll(what as List<CategoryWithPriority>)
                fragment.setupUI()
            }
            else -> {
                fragment.viewModel.updateCartBadgeTotal(
                    what as Double,
                    fragment.requireActivity().findViewById<BottomNavigationView>(R.id.bottomNavView)
                )
            }
        }
    }
}
