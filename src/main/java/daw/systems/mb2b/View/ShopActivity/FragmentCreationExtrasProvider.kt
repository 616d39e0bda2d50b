/*
 * Supplies the CreationExtras for creating a fragment-scoped ViewModel by resolving the store
 * owner held in the Lazy and reading that owner's default extras.
 */
package daw.systems.mb2b.View.ShopActivity

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentCreationExtrasProvider(private val lazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    private val extrasProvider: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        val takenFromArg = extrasProvider?.invoke()
        if (takenFromArg != null) {
            return takenFromArg
        }

        val factoryPromise = lazy.value
        // Only an owner that implements HasDefaultViewModelProviderFactory has default extras; any
        // other owner gets the empty set.
        return if (factoryPromise is HasDefaultViewModelProviderFactory) {
            factoryPromise.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
