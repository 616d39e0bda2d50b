/*
 * Puts a product into the current contractor's cart, or changes the row already there, then
 * notifies observers and sends the cart. DataHolder.currentContractorId is read again at each use
 * rather than captured once. A new row posts (resultId, true) to productStockData, and an existing
 * row posts (quantity, unit, resultId) to cartUpdatedData, so observers can tell the two cases
 * apart by which LiveData fires.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import android.util.Log
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.db.Carts
import org.joda.time.DateTime
import java.util.UUID

internal class InsertIntoCartTask(
    private val viewModel: ShopActivityViewModel,
    private val productId: Int,
    private val quantity: Double,
    private val unit: String,
    private val resultId: Int
) : () -> Unit {

    override fun invoke() {
        viewModel.getOrCreateCartsUuid(DataHolder.currentContractorId)
        val cartExists =
            viewModel.cartsDao.findByProductId(
                productId, DataHolder.currentContractorId
            )
        if (cartExists == null) {
            try {
                // An exception from this insert is only logged, and the code after the try still
                // posts (resultId, true).
                viewModel.cartsDao.insertAll(
                    Carts(
                        contractorId = DataHolder.currentContractorId,
                        productId = productId,
                        isBundleActive = false,
                        uuid = UUID.randomUUID().toString(),
                        quantity = quantity,
                        unit = unit,
                        createdAt = DateTime().toString(),
                        updatedAt = DateTime().toString()
                    )
                )
            } catch (e: Exception) {
                Log.d("mb2b:", e.toString())
            }
            viewModel.getOrCreateCartsUuid(DataHolder.currentContractorId)
            Log.d("mb2b:","Bazinga 4")
            viewModel.productStockData.postValue(
                Pair(resultId, true)
            )
        } else {
            // The existing row is located by product and contractor and gets the new quantity,
            // unit and a fresh update time.
            viewModel.cartsDao.updateCart(
                productId, DataHolder.currentContractorId, quantity, unit, DateTime().toString()
            )
            viewModel.getOrCreateCartsUuid(DataHolder.currentContractorId)
            Log.d("mb2b:","Bazinga 5")
            viewModel.cartUpdatedData.postValue(
                Triple(quantity, unit, resultId)
            )
        }
        // sendCart runs in both branches, after the local cart change and the post.
        viewModel.sendCart()
    }
}
