/*
 * Handles toolbar taps on the shop screen. Action code 0 opens the start drawer; any other code
 * shows the current title in a snackbar.
 */
package daw.systems.mb2b.View.ShopActivity

import android.view.View

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import daw.systems.mb2b.R

class ShopToolbarClickListener(private val activity: ShopActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val drawerLayout = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
                // Opening is skipped when the drawer is already open, so a repeated tap does not
                // close it.
                if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.openDrawer(GravityCompat.START)
                }
            }
            else -> activity.showSnackbar(activity.currentTag)
        }
    }
}
