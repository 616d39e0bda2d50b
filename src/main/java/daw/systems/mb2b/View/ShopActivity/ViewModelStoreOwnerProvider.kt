/*
 * Exposes the supplied fragment as a ViewModelStoreOwner by casting the returned Fragment to that
 * interface.
 */
package daw.systems.mb2b.View.ShopActivity

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProvider: FragmentViewModelOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProvider() as ViewModelStoreOwner
}
