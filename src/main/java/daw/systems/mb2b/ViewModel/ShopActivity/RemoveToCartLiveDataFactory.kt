/*
 * Each call creates a new, empty MutableLiveData of Any; instance is one shared factory.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import androidx.lifecycle.MutableLiveData

internal class RemoveToCartLiveDataFactory : () -> Any {
    override fun invoke() = MutableLiveData<Any>()

    companion object {
        val instance = RemoveToCartLiveDataFactory()
    }
}
