/*
 * Opens a ProductListFragment for the clicked subcategory, replacing the main frame and adding the
 * change to the back stack so Back returns to the subcategory list.
 */
package daw.systems.mb2b.View.ShopActivity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentTransaction
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.OnItemClickListener

internal class SubcategoryItemClickListener(private val fragment: SubcategoryFragment, private val parentName: String) :
    OnItemClickListener {

    override fun onItemClicked(i: Int, view: View) {

        val bundle = Bundle()
            .apply {
                // i indexes fragment.list, which must already be set; for parent "Food" and item
                // "Fruit" the full name becomes "Food/Fruit".
                putString("title", fragment.list[i].name)
                putString("full_category_name", "$parentName/${fragment.list[i].name}")
            }

        val itemListFragment = ProductListFragment().apply {
            arguments = bundle
        }

        // If the fragment is detached, activity is null and no transaction runs.
        val transaction = fragment.activity?.supportFragmentManager?.beginTransaction()
        transaction?.apply {

            replace(R.id.mainFrameLayout, itemListFragment, "TAGItemListFragment")
            addToBackStack("itemList")
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            commit()
        }

    }
}
