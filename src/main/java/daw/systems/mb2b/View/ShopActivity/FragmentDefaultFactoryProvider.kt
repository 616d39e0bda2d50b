/*
 * Chooses the ViewModelProvider.Factory for a fragment-scoped ViewModel: the lazily resolved
 * owner's default factory when it has one, otherwise the fragment's own default factory.
 */
package daw.systems.mb2b.View.ShopActivity

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentDefaultFactoryProvider(private val fragment: Fragment, private val lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading lazy.value resolves the owner the first time it is needed.
        val factoryPromise = lazy.value
        return if (factoryPromise is HasDefaultViewModelProviderFactory) {
            factoryPromise.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
