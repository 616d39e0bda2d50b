/*
 * Serves three callback interfaces for different fragments from one class. Each method casts the
 * held fragment to the type it needs: SettingsFragment for preference changes, ProductListFragment
 * for keyboard visibility and NegotiationsFragment for pull-to-refresh. A callback that arrives
 * while another fragment type is held throws ClassCastException, so an instance may only be
 * registered for callbacks that match its fragment.
 */
package daw.systems.mb2b.View.ShopActivity

import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.observeOnce
import java.io.Serializable
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

class FragmentCallbackListener(
    private val fragment: Fragment
) : SwipeRefreshLayout.OnRefreshListener, KeyboardVisibilityEventListener, Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        fragment as SettingsFragment
        // newValue is cast to Int, so the preference must hold an integer. Returning true lets the
        // preference store the new value.
        preference.summary = fragment.getBrochureDisplayValue(newValue as Int)
        return true
    }

    override fun onVisibilityChanged(isOpen: Boolean) {
        fragment as ProductListFragment
        // Focus is cleared only when the keyboard closes; opening the keyboard changes nothing.
        if (isOpen.not()) {
            fragment.searchBar.clearFocus()
        }
    }

    override fun onRefresh() {

        fragment as NegotiationsFragment

        // Exactly one of the two loads runs, chosen by DataHolder.isPH.
        if(!DataHolder.isPH)
            fragment.getViewModel().getAllNegotiations()
        else if (DataHolder.isPH)
            fragment.getViewModel().getContractorNegotiations()

        // Each refresh registers a new NegotiationsObserver in mode 3 through observeOnce, after
        // the load has been started.
        fragment.getViewModel().searchProductsResult.observeOnce(fragment.viewLifecycleOwner, NegotiationsObserver(fragment, 3))
    }
}
