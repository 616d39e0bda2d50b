/*
 * Handles a tap on a contractor in the shop list, taking one of two paths depending on
 * DataHolder.isPH(). The PH path may first force a full sync. It then asks the view model whether
 * this contractor needs its own sync and runs PrepContractorRunnable with the answer on the UI
 * thread. The other path shows a loading dialog and copies negotiation settings from shared
 * preferences into DataHolder. It then replaces product prices on an IO thread and hands the
 * result to ShopNavigationAction on the main thread.
 */
package daw.systems.mb2b.View.LoggedInActivity

import android.content.Context
import android.widget.Toast
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.HelperDialogs
import daw.systems.mb2b.Utilities.db.ContractorWithNegotiationResponsesCount
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SelectShopItemClick(private val selectShopFragment: SelectShopFragment): SelectShopAdapter.OnItemClickListener {
    override fun onItemClick(item: ContractorWithNegotiationResponsesCount
    ) {
        if (DataHolder.isPH()){
            // A due daily sync restarts through LoginActivity, yet the contractor check below is
            // still issued.
            if (SelectShopFragment.isSyncNeeded(selectShopFragment))
                SelectShopFragment.forceFullSync(selectShopFragment)

            selectShopFragment.viewModel.checkContractorSyncNeeded(
                item.id,
                DataHolder.phContractorLifeTime
            ) { syncNeeded ->
                selectShopFragment.activity?.runOnUiThread(
                    PrepContractorRunnable(
                        syncNeeded,
                        selectShopFragment,
                        item
                    )
                )
            }

        }else{
            // Nothing happens, not even the loading dialog, when the fragment has no context.
            selectShopFragment.context?.let {
                val loading = HelperDialogs.LoadingDialog(
                    it,
                    selectShopFragment.layoutInflater,
                    null,
                    null
                )
                loading.start()
                val sharedPreferences =
                    selectShopFragment.activity?.getSharedPreferences("mb2b", Context.MODE_PRIVATE)
                // Each setting falls back to its default (24, 30, 6) both when the key is missing
                // and when there is no activity to read preferences from.
                DataHolder.setNegotiationLifeTime(
                    sharedPreferences?.getInt(
                        "negotiation_lifetime",
                        24
                    ) ?: 24
                )
                DataHolder.setNegotiationCheckFrequency(
                    sharedPreferences?.getInt(
                        "negotiation_check_freq",
                        30
                    ) ?: 30
                )
                DataHolder.setNegotiationInteractionsAllowance(
                    sharedPreferences?.getInt(
                        "negotiation_interactions_allowance",
                        6
                    ) ?: 6
                )

                selectShopFragment.viewModel.replaceProductPrices(item.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ShopNavigationAction(1, selectShopFragment, item, loading), {
                        loading.stop()
                        Toast.makeText(
                            selectShopFragment.requireContext(),
                            "Coś poszło nie tak, proszę spróbować ponownie.",
                            Toast.LENGTH_LONG
                        ).show()
                    })
            }
        }
    }
}
