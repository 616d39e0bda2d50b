/*
 * Supplies a new, empty MutableLiveData each time this no-argument function is invoked.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import androidx.lifecycle.MutableLiveData

internal object BackFromProductDetailsLiveDataFactory  : () -> MutableLiveData<Any?> {

    override fun invoke(): MutableLiveData<Any?> {
        return MutableLiveData()
    }
}
