/*
 * Sends the current contractor's local cart to the server as one order. The cart UUID comes from
 * the app config and is created the first time if absent. Each stored cart row is mapped to a
 * CartEntry, bundled with the comment into a SendOrder, and passed to Requests.sendOrder. The
 * outcome reaches orderSendResult through SendOrderResponseHandler or SendOrderErrorHandler, with
 * 1 meaning sent and 2 meaning the cart was empty.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import android.util.Log

import daw.systems.mb2b.Utilities.CartEntry
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.Utilities.SendOrder
import daw.systems.mb2b.Utilities.db.AppConfigName
import daw.systems.mb2b.Utilities.db.CartProducts

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal
import java.util.UUID

class SendOrderTask(
        private val viewModel: ShopActivityViewModel,
        private val comment: String?,
) : Function0<Unit> {
    override fun invoke() {
        val contractorId = DataHolder.currentContractorId
        // A null or blank UUID is replaced with a fresh random one, then read back. Later orders
        // for this contractor reuse the same cart id.
        val cartsUUID = viewModel.appConfigDao.getUUID(AppConfigName.CARTS_UUID.name, contractorId)
        if(cartsUUID.isNullOrBlank()) {
            viewModel.appConfigDao.insertUUID(AppConfigName.CARTS_UUID.name, UUID.randomUUID().toString(), contractorId,)
        }
        val cartId = viewModel.appConfigDao.getUUID(AppConfigName.CARTS_UUID.name, contractorId)

        Log.d("mb2b:", "--------------- $cartId")

        val cart: List<CartProducts> =
                viewModel.cartsDao.selectContractorCart(DataHolder.currentContractorId)
        // An empty cart sends no request and posts success(2), so the observer must tell this
        // apart from success(1).
        if (cart.isEmpty())
            viewModel.orderSendResult.postValue(Result.success(2))
        else {
            val entryForTransfer: MutableList<CartEntry> = mutableListOf()
            // Timestamps are left null and quantity is converted to BigDecimal. Ids and unit are
            // copied as stored.
            cart.forEach {
                entryForTransfer.add(
                    CartEntry(
                        it.id,
                        DataHolder.currentContractorId,
                        it.productId,
                        quantity = BigDecimal(it.quantity),
                        unit = it.unit,
                        createdAt = null,
                        updatedAt = null,
                    )
                )
            }
            val entityForTransfer = SendOrder(entryForTransfer, comment, cartId)
            // The request runs on the IO scheduler. Its handlers run on the Android main thread.
            Requests.sendOrder(
                DataHolder.currentContractorId,
                entityForTransfer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SendOrderResponseHandler(viewModel), SendOrderErrorHandler(viewModel))
        }
    }
}
