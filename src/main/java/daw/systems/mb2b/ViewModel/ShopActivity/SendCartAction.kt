/*
 * Uploads the current contractor's locally stored cart to the server. Every cart row from cartsDao
 * is converted into a CartEntry, all entries are posted in one request, and the outcome is only
 * logged. The request's subscription is added to the view model's disposables.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.CartEntries
import daw.systems.mb2b.Utilities.CartEntry
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.Requests

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal

internal class SendCartAction(
        private val model: ShopActivityViewModel
) : (() -> Unit) {
    override fun invoke() {
        // The DAO is called synchronously on whichever thread invokes the action; only the network
        // request is moved to a background scheduler.
        val cartEntries = model.cartsDao.selectContractorCart(DataHolder.currentContractorId)
        val entriesArray = arrayListOf<CartEntry>()
        for (product in cartEntries) {
            // The row's own id is reused as the entry id, the quantity is wrapped in BigDecimal,
            // and the last two fields are sent as null.
            val cartEntry = CartEntry(
                    product.id,
                    DataHolder.currentContractorId,
                    product.productId,
                    BigDecimal(product.quantity),
                    product.unit,
                    null,
                    null
            )
            entriesArray.add(cartEntry)
        }
        // retry(3) resubscribes up to three more times on error, so up to four attempts are made
        // before SendCartErrorLogger runs. The request runs on the io scheduler, and both loggers
        // run on the main thread.
        model.disposables.add(
                Requests.postCart(DataHolder.currentContractorId, CartEntries(entriesArray))
                        .retry(3)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                SendCartResponseLogger,
                                SendCartErrorLogger
                        )
        )
    }
}
