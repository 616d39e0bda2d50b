/*
 * Loads brochures for the shop main screen in two steps. Case 0 takes the first list, then queries
 * the DAO for brochures for the current time and contractor and passes that LiveData to
 * observeOnce with a case 1 observer. Case 1 appends the second list and asks the fragment to
 * refresh.
 */
package daw.systems.mb2b.View.ShopActivity

import androidx.lifecycle.Observer

import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.observeOnce

import java.time.OffsetDateTime

class ShopMainScreenObserver(val fragment: ShopMainScreenFragment, val caseIndex: Int) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (caseIndex) {
            0 -> {
                t as List<Brochure>
                // Once brochureList holds anything, later emissions are ignored. An empty first
                // list leaves it empty, so the next emission runs the query again.
                if (fragment.brochureList.isEmpty()) {
                    fragment.brochureList.addAll(t)
                    val nowDateTime = OffsetDateTime.now()
                    val list =
                        fragment.shopViewModel.brochuresDao.getBrochuresV3(
                            nowDateTime,
                            DataHolder.currentContractorId
                        )
                    observeOnce(
                        list,
                        fragment.viewLifecycleOwner,
                        ShopMainScreenObserver(fragment, 1)
                    )
                }
            }
            else -> {
                t as List<Brochure>
                fragment.brochureList.addAll(t)
                fragment.refreshBrochures()
            }
        }
    }
}
