/*
 * Performs the final step before the shop. Three integer settings are copied from preferences into
 * DataHolder. Then replaceProductPrices runs for the current contractor on the io scheduler, and
 * its outcome is delivered on the main thread. Success goes to ShopNavigationAction and a
 * Throwable to Function1Consumer. The state only decides which state numbers those two receive and
 * which error callback is wrapped.
 */
package daw.systems.mb2b.View.LoginActivity

import android.content.SharedPreferences
import daw.systems.mb2b.Utilities.DataHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads the negotiation settings from preferences, replaces the product prices
 * of the current contractor and then opens the shop.
 */
class NegotiationSettingsRunnable(
    private val preferences: SharedPreferences?,
    private val fragment: LoggingInFragment,
    private val state: Int
) : Runnable {
    override fun run() {
        when(state) {
            0 -> {
                // Each setting falls back to its default at two levels. getInt returns 24 when the
                // key is absent, and the elvis yields 24 when preferences itself is null, so
                // DataHolder always receives a number.
                DataHolder.setNegotiationLifeTime(
                    preferences?.getInt(
                        "negotiation_lifetime",
                        24
                    ) ?: 24
                )
                DataHolder.setNegotiationCheckFrequency(
                    preferences?.getInt(
                        "negotiation_check_freq",
                        30
                    ) ?: 30
                )
                DataHolder.setNegotiationInteractionsAllowance(
                    preferences?.getInt(
                        "negotiation_interactions_allowance",
                        6
                    ) ?: 6
                )

                // The settings are stored before this call, so they are already in DataHolder when
                // the shop opens. observeOn(mainThread) is needed because ShopNavigationAction
                // finishes the activity and starts another, which has to happen on the UI thread.
                fragment.viewModel.replaceProductPrices(DataHolder.getCurrentContractorId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ShopNavigationAction(fragment, 0),
                        Function1Consumer(0, ContractorNegotiationsErrorCallback(fragment))
                    )

            }
            else -> {
                DataHolder.setNegotiationLifeTime(
                    preferences?.getInt(
                        "negotiation_lifetime",
                        24
                    ) ?: 24
                )
                DataHolder.setNegotiationCheckFrequency(
                    preferences?.getInt(
                        "negotiation_check_freq",
                        30
                    ) ?: 30
                )
                DataHolder.setNegotiationInteractionsAllowance(
                    preferences?.getInt(
                        "negotiation_interactions_allowance",
                        6
                    ) ?: 6
                )

                // This is the same sequence as state 0. Only the states given to
                // ShopNavigationAction and Function1Consumer and the wrapped error callback
                // differ; this one uses NegotiationMaintenanceErrorCallback.
                fragment.viewModel.replaceProductPrices(DataHolder.getCurrentContractorId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ShopNavigationAction(fragment, 1),
                        Function1Consumer(1, NegotiationMaintenanceErrorCallback(fragment))
                    )
            }
        }
    }

}
