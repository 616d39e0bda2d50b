/*
 * Fetches the logistic minimum for the contractor that is current when invoke is called. The
 * request runs on the IO scheduler and results are delivered on the Android main thread, which is
 * why both handlers can set logisticMinResult.value directly.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.Requests
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class LogisticMinRequest(private val viewModel: ShopActivityViewModel?): () -> Unit {
    override operator fun invoke() {
        Requests.getLogisticMin(DataHolder.currentContractorId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (
                LogisticMinResponseHandler(viewModel),
                LogisticMinErrorHandler(viewModel)
            )
    }
}
