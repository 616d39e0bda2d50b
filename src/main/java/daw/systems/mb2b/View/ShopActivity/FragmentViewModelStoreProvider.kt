/*
 * Each call reads the ViewModelStore of the owner held by the Lazy, which resolves that owner on
 * first access.
 */
package daw.systems.mb2b.View.ShopActivity

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = lazy.value.viewModelStore
}
