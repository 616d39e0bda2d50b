/*
 * Reacts to two events for a ShopMainScreenFragment: any fragment result removes the top app bar's
 * navigation icon, and the keyboard closing clears focus from the fragment's search bar.
 */
package daw.systems.mb2b.View.ShopActivity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentResultListener
import daw.systems.mb2b.R
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

class ShopMainScreenListener(
    private val fragment: ShopMainScreenFragment
) : FragmentResultListener, KeyboardVisibilityEventListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {

        // requireView throws if the fragment has no view when the result arrives.
        fragment.requireView().findViewById<Toolbar>(
            R.id.topAppBar
        ).navigationIcon = null

    }

    override fun onVisibilityChanged(isOpen: Boolean) {

        if(!isOpen) fragment.searchBar.clearFocus()

    }

}
