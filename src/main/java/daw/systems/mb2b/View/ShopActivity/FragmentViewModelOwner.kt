/*
 * Returns the same fragment it was built with on every call.
 */
package daw.systems.mb2b.View.ShopActivity

import androidx.fragment.app.Fragment

class FragmentViewModelOwner(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
