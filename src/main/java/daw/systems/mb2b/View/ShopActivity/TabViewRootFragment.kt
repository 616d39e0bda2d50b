/*
 * Builds the shop's tabbed screen: a ViewPager2 backed by TabAdapter, linked to a TabLayout whose
 * five tabs get icons and whose starting tab comes from the "page" argument.
 */
package daw.systems.mb2b.View.ShopActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.DataHolder

class TabViewRootFragment : Fragment()
{

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{

        DataHolder.removePromotion()
        val view = inflater.inflate(R.layout.viewpagertab_layout, container, false)

        // childFragmentManager and this fragment's lifecycle make the pages children of this
        // fragment.
        val pagerAdapter = TabAdapter(childFragmentManager, lifecycle)
        val viewPager = view.findViewById<ViewPager2>(R.id.pager)
        // Swiping is disabled, so pages change only when a tab is selected.
        viewPager.isUserInputEnabled = false
        viewPager.adapter = pagerAdapter

        val tabLayout = view.findViewById<TabLayout>(R.id.tabs)

        // Tab icons are set below, once the mediator has created the tabs
        TabLayoutMediator(tabLayout, viewPager, { _, _ ->

        }).attach()

        tabLayout.getTabAt(0)?.setIcon(R.drawable.twotone_home_24)
        tabLayout.getTabAt(1)?.setIcon(R.drawable.twotone_library_books_24)
        tabLayout.getTabAt(2)?.setIcon(R.drawable.ic_categories_24)
        tabLayout.getTabAt(3)?.setIcon(R.drawable.twotone_shopping_cart_24)
        tabLayout.getTabAt(4)?.setIcon(R.drawable.ic_baseline_more_horiz_24)

        // Without arguments the first tab is chosen; an index outside 0 to 4 makes getTabAt return
        // null, and nothing is selected.
        tabLayout.getTabAt(arguments?.getInt("page") ?: 0)?.select()

        return view

    }

}
