/*
 * Waits 300 ms, then launches getCart on the IO dispatcher in viewModelScope and returns without
 * waiting for the load to finish.
 */
package daw.systems.mb2b.jetpack.shop.cart.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun CartViewModel.delayedCartLoad() {
    delay(300)
    viewModelScope.launch(Dispatchers.IO) {
        getCart()
    }
}
