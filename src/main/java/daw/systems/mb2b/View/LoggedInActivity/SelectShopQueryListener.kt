/*
 * Filters the fragment's contractor list as the search text changes, swaps in a fresh adapter for
 * the matches and toggles the empty-list message. Taps on filtered items follow the same two paths
 * as SelectShopItemClick, built inline. The full list given at construction is never changed, so
 * each keystroke filters from scratch.
 */
package daw.systems.mb2b.View.LoggedInActivity

import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.HelperDialogs
import daw.systems.mb2b.Utilities.db.ContractorWithNegotiationResponsesCount
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SelectShopQueryListener(private val selectShopFragment: SelectShopFragment, private val list: List<ContractorWithNegotiationResponsesCount>):
    SearchView.OnQueryTextListener {
    /**
     * Returning false leaves submit handling to the SearchView's default behaviour; filtering
     * happens only in onQueryTextChange.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // The trimmed query is matched case-insensitively against name, city, street and acronym,
        // and as-is against nip; an empty or blank query matches every contractor. For example, "
        // war " becomes "WAR" and matches a city "Warszawa".
        var newList = list.filter { contractor ->
            (contractor.name.uppercase().contains(newText.uppercase().trim())
                    || contractor.city.uppercase().contains(newText.uppercase().trim())
                    || contractor.street.uppercase().contains(newText.uppercase().trim())
                    || contractor.acronym.uppercase().trim().contains(newText.uppercase().trim())
                    || contractor.nip.contains(newText.trim())
                    )
        }
        if (newList.isNullOrEmpty()) selectShopFragment.binding.emptyListInfo.visibility =
            View.VISIBLE
        else selectShopFragment.binding.emptyListInfo.visibility = View.GONE

        selectShopFragment.recyclerV.adapter = SelectShopAdapter(
            selectShopFragment.requireActivity(),
            newList,
            object : SelectShopAdapter.OnItemClickListener {
                override fun onItemClick(item: ContractorWithNegotiationResponsesCount) {
                    if (DataHolder.isPH()) {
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
                    } else {
                        // Unlike SelectShopItemClick, this branch does not reload negotiation
                        // settings from shared preferences and passes 2 rather than 1 to
                        // ShopNavigationAction.
                        val loading = HelperDialogs.LoadingDialog(
                            selectShopFragment.context!!,
                            selectShopFragment.layoutInflater,
                            null,
                            null
                        )
                        loading.start()
                        selectShopFragment.viewModel.replaceProductPrices(item.id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ShopNavigationAction(2, selectShopFragment, item, loading), {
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
        )
        // Returning false lets the SearchView apply its default handling for text changes as well.
        return false
    }
}
