/*
 * Looks up the units for one product through the view model's units DAO and publishes only their
 * names, in DAO order, as a list of strings.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import androidx.lifecycle.MutableLiveData

internal class ProductUnitsQueryCoroutine(
        private val data: MutableLiveData<List<String>>,
        private val model: ShopActivityViewModel,
        private val productId: Int
) {
    suspend fun run() {
        data.value = model.unitsDao.productUnits(productId).map { it.name }
    }
}
