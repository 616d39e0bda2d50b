/*
 * Listens on the products screen for fragment results and keyboard visibility changes. Any
 * fragment result, whatever its key or bundle, removes the dashboard toolbar's navigation icon and
 * shows the bottom navigation view again. Closing the keyboard clears focus from the search bar,
 * while opening it does nothing.
 */
package daw.systems.mb2b.View.ShopActivity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentResultListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import daw.systems.mb2b.R
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

class ProductsScreenListener(
    private val fragment: ProductsMainScreenFragment,
) : FragmentResultListener, KeyboardVisibilityEventListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        with(fragment) {
            requireActivity().findViewById<Toolbar>(R.id.toolbarDashboard).navigationIcon =
                null
            requireActivity().findViewById<BottomNavigationView>(R.id.bottomNavView)?.visibility =
                View.VISIBLE
        }
    }

    override fun onVisibilityChanged(isOpen: Boolean) {
        with(fragment){
            if (!isOpen) {
                searchBar.clearFocus()
            }
        }
    }
}
