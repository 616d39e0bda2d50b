/*
 * Loads the stored stock amount for one product from the view model's stock DAO into a LiveData
 * holder; run sets the value directly, so it must run on the main thread.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import androidx.lifecycle.MutableLiveData

internal class ProductStockQueryCoroutine(
    private val data: MutableLiveData<Double?>,
    private val model: ShopActivityViewModel,
    private val productId: Int
) {
    suspend fun run() {
        data.value = model.productStockDao.getProductAmount(productId)
    }
}
