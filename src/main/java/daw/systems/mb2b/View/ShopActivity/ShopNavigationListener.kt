/*
 * Links the bottom app bar menu to the bottom navigation view, and the navigation view to tab
 * changes. A menu tap only sets the selected item of binding.bottomNavigation. The navigation view
 * then reports the selection to its listener, whose onNavigationItemSelected maps the item to a
 * tab index and calls navigateToTab.
 */
package daw.systems.mb2b.View.ShopActivity

import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import com.google.android.material.navigation.NavigationBarView

import daw.systems.mb2b.R

class ShopNavigationListener(private val activity: ShopActivity) :
    Toolbar.OnMenuItemClickListener, NavigationBarView.OnItemSelectedListener{
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.clients_navigation_item -> activity.binding.bottomNavigation.setSelectedItemId(R.id.clients_navigation_item)
            R.id.cart_navigation_item -> activity.binding.bottomNavigation.setSelectedItemId(R.id.cart_navigation_item)
            R.id.catalogue_navigation_item -> activity.binding.bottomNavigation.setSelectedItemId(R.id.catalogue_navigation_item)
            R.id.sales_navigation_item -> activity.binding.bottomNavigation.setSelectedItemId(R.id.sales_navigation_item)
            else -> activity.binding.bottomNavigation.setSelectedItemId(R.id.other_navigation_item)
        }
        // Returns true so the menu tap counts as handled, including for unknown items, which fall
        // back to other_navigation_item.
        return true
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        activity.navigateToTab(
            when (item.itemId) {
                R.id.clients_navigation_item -> 0
                R.id.cart_navigation_item -> 1
                R.id.catalogue_navigation_item -> 2
                R.id.sales_navigation_item -> 3
                else -> 4
            }, null
        )
        // Returning true lets the navigation view show the item as selected.
        return true
    }
}
