/*
 * Lists contractors for the user to pick, sorted by name, with a search bar that filters that same
 * sorted list. When the view is created, the contractor list from the view model is observed; the
 * adapter gets a SelectShopItemClick and the search bar a SelectShopQueryListener. Both call back
 * into this fragment's binding, RecyclerView, view model and companion helpers. The companion
 * helpers use shared preferences to decide whether a daily full sync is overdue and can restart
 * the app through LoginActivity to run it.
 */
package daw.systems.mb2b.View.LoggedInActivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.SyncType
import daw.systems.mb2b.Utilities.observeOnce
import daw.systems.mb2b.View.LoginActivity.LoginActivity
import daw.systems.mb2b.ViewModel.LoggedInActivity.LoggedInActivityViewModel
import daw.systems.mb2b.databinding.FragmentSelectShopBinding
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import org.joda.time.DateTime
import org.koin.android.ext.android.inject

@StabilityInferred(parameters = 0)
class SelectShopFragment: Fragment() {
    private var _binding: FragmentSelectShopBinding? = null
    // This property is only valid between onCreateView and
    // onDestroyView.
    val binding get() = _binding!!
    lateinit var recyclerV: RecyclerView
    val viewModel: LoggedInActivityViewModel by viewModels()
    val preferencesManagerLazy = inject<PreferencesManager>()


    companion object{

        // Returns false when the fragment has no activity or the stored "sync_time" isn't of the
        // form hour:minute. A missing "last_sync_time" reads as -1, a moment before the epoch,
        // which is earlier than any scheduled time and so counts as overdue.
        fun isSyncNeeded(selectShopFragment: SelectShopFragment): Boolean{
            val mPrefs = selectShopFragment.activity?.getSharedPreferences("mb2b", Context.MODE_PRIVATE)
            var isSyncNeeded = false
            mPrefs?.let{
                val lastSyncDate = mPrefs.getLong("last_sync_time", -1)
                val syncTime = mPrefs.getString("sync_time", "6:00")?: "6:00"
                val syncTimeSplit = syncTime.split(":")
                if (syncTimeSplit.size == 2){
                    val hour = syncTimeSplit[0].toInt()
                    val minute = syncTimeSplit[1].toInt()
                    val date = DateTime()
                    // Today's scheduled sync time and the one from the day before
                    val syncDate = DateTime(date.year, date.monthOfYear, date.dayOfMonth, hour, minute)
                    val previousSyncDate = syncDate.minusDays(1)
                    val lastSync = DateTime(lastSyncDate)
                    // With sync time 6:00 and a last sync yesterday at 7:00: at 8:00 that sync is
                    // before today's 6:00, so a sync is needed. At 5:00 it lies between
                    // yesterday's and today's 6:00, so none is needed. A stamp at or after today's
                    // slot while it is still earlier also counts as needed.
                    isSyncNeeded = if (date > syncDate) {
                        lastSync < syncDate
                    } else {
                        lastSync <= previousSyncDate || lastSync >= syncDate
                    }
                }
            }
            return isSyncNeeded
        }

        // Finishes the hosting activity and opens LoginActivity with a sync_type extra, choosing
        // the PH variant of the forced full sync when DataHolder.isPH() is true.
        fun forceFullSync(selectShopFragment: SelectShopFragment){
            selectShopFragment.activity?.finish()
            val intent = Intent(selectShopFragment.context, LoginActivity::class.java)
            if (DataHolder.isPH()) intent.putExtra("sync_type", SyncType.FORCE_FULL_SYNC_PH)
            else intent.putExtra("sync_type", SyncType.FORCE_FULL_SYNC)
            selectShopFragment.startActivity(intent)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSelectShopBinding.inflate(inflater, container, false)

        activity?.getSharedPreferences("mb2b", Context.MODE_PRIVATE)

        val view = binding.root
        recyclerV = binding.selectRecyclerView
        // The sorted list goes to both the adapter and the search listener, so filtered results
        // keep name order.
        viewModel.loadContractors().observeOnce(
            viewLifecycleOwner) {
            val list = it.toMutableList()
            list.sortBy { contractor ->
                contractor.name
            }
            recyclerV.adapter = SelectShopAdapter(
                requireActivity(),
                list,
                SelectShopItemClick(this)
            )
            binding.searchBar.setOnQueryTextListener(SelectShopQueryListener(this, list))
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once this is cleared, any later use of binding, such as from a search callback, throws
        // until onCreateView runs again.
        _binding = null
    }




}
