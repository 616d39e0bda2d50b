/*
 * Reacts to each new contractor list by setting up the shop-selection fragment. It either shows an
 * empty-state message, redirects to a forced full sync, or installs an adapter and a search
 * filter. The observer keeps no state of its own and writes straight into the fragment's binding
 * and recycler view, so the fragment's view must exist whenever a list arrives. The search
 * listener captures the list from the latest emission, and filtering always runs over that list.
 * Each query change builds a new SelectShopAdapter instead of updating the current one.
 */
package daw.systems.mb2b.View.LoggedInActivity

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.SyncType
import daw.systems.mb2b.Utilities.db.ContractorWithNegotiationResponsesCount
import daw.systems.mb2b.View.LoginActivity.LoginActivity

class ContractorListObserver(private val fragment: SelectShopFragment):Observer<List<ContractorWithNegotiationResponsesCount>>{
    override fun onChanged(contractorList: List<ContractorWithNegotiationResponsesCount>) {
        // Mode 2 of ToolNavigationClickListener finishes the activity and opens LoginActivity with
        // a full-sync type. The button is hidden once a non-empty list arrives; the empty branch
        // leaves its visibility unchanged.
        fragment.binding!!.forceSyncButton.setOnClickListener(ToolNavigationClickListener(2, fragment))
        if(contractorList.isEmpty()){
            Log.e("mb2b:","Nie znaleziono żadnego kontrahenta.")
            fragment.binding!!.noContractorsInfo.visibility = View.VISIBLE
            fragment.binding!!.noResultsInfo.visibility= View.GONE
        } else {
            fragment.binding!!.noContractorsInfo.visibility = View.GONE
            fragment.binding!!.forceSyncButton.visibility = View.GONE
            // A first entry with id -1 replaces the list with a forced full sync.
            // DataHolder.isPH() chooses between the PH and regular sync types.
            if(contractorList[0].id == -1){
                fragment.activity?.finish()
                val returnIntent = Intent(fragment.context,LoginActivity::class.java)
                val mode: SyncType = if(DataHolder.isPH()) SyncType.FORCE_FULL_SYNC_PH else SyncType.FORCE_FULL_SYNC
                returnIntent.putExtra("sync_type",mode)
                fragment.startActivity(returnIntent)
            } else {
                //Set default data to recycler view
                fragment.recyclerV.adapter = SelectShopAdapter(fragment.requireActivity(), contractorList) { tile -> fragment.prepNewShop(tile) }

                //Initialize searchViewListener
                fragment.binding!!.searchSelectShop.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

                    override fun onQueryTextSubmit(query: String?): Boolean {
                        return false
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {

                        val filteredList = ArrayList<ContractorWithNegotiationResponsesCount>()

                        // Lowercasing and trimming make the match case-insensitive, so a query of
                        // " POL " matches a short name "Polmar".
                        val filterPattern = newText!!.lowercase().trim()

                        if (filterPattern.isNotEmpty()) {

                            for (contractor in contractorList) {
                                // Only contractors whose invalidate() returns true are candidates.
                                // A candidate matches when the pattern is a substring of its name
                                // or its short name.
                                if (contractor.invalidate()) {
                                    val name = contractor.name.lowercase()
                                    val shortName = contractor.shortName.lowercase()
                                    if (name.contains(filterPattern) or shortName.contains(filterPattern)) {
                                        filteredList.add(contractor)
                                    }
                                }
                            }

                            // The no-results message appears only when a non-empty query matches
                            // nothing.
                            if (filteredList.isEmpty()) {
                                fragment.binding!!.noResultsInfo.visibility = View.VISIBLE
                            } else {
                                fragment.binding!!.noResultsInfo.visibility = View.GONE
                            }

                            fragment.recyclerV.adapter = SelectShopAdapter(fragment.requireActivity(), filteredList) { tile -> fragment.prepNewShop(tile) }

                        } else {
                            // Clearing the query restores the full list from this emission and
                            // hides the no-results message.
                            fragment.binding!!.noResultsInfo.visibility = View.GONE
                            fragment.recyclerV.adapter = SelectShopAdapter(fragment.requireActivity(), contractorList) { tile -> fragment.prepNewShop(tile) }
                        }
                        // Returning false leaves the SearchView's default handling in place, as in
                        // onQueryTextSubmit.
                        return false
                    }
                })
                // The layout manager is set again on every emission that is not the -1 marker.
                fragment.recyclerV.layoutManager = LinearLayoutManager(fragment.context)
            }
        }
    }
}
