/*
 * Supplies the five pages of the shop tab pager, building a new fragment for each position from 0
 * to 4.
 */
package daw.systems.mb2b.View.ShopActivity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabAdapter(fragmentManager: FragmentManager?, lifecycle: Lifecycle?) :
    FragmentStateAdapter(fragmentManager!!, lifecycle!!) {
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                ShopMainScreenFragment()
            }
            1 -> {
                ProductsMainScreenFragment()
            }
            2 -> {
                CategoriesFragment()
            }
            3 -> {
                CartFragment()
            }
            else -> {
                //4
                MoreFragment()
            }
        }
    }

    override fun getItemCount(): Int {
        // Must stay equal to the number of cases in createFragment; any other position falls to
        // MoreFragment.
        return 5
    }
}
