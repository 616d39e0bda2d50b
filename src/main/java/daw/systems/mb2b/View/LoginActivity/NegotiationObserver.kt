/*
 * Picks the negotiation step that follows brochure cleanup; the Boolean value itself is ignored. A
 * contractor fetches contractor negotiations. Any other non-archived user fetches negotiations
 * through getNegotiationsV2 with CreateAndPopulateDbCallback. An archived user has all
 * negotiations deleted and then goes to CreateAndPopulateDbNavigationCallback.
 */
package daw.systems.mb2b.View.LoginActivity

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

class NegotiationObserver(
    private val isContractor: Boolean,
    private val fragment: LoggingInFragment,
    private val view: View,
    private val isArchived: Boolean,
    private val preferences: SharedPreferences?,
    private val activity: FragmentActivity
) :
    Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (isContractor) {
            // This branch reads the mb2b preferences from the fragment's current activity instead
            // of using the preferences field, so it passes null when the fragment is detached.
            val preferencesFun = fragment.activity?.getSharedPreferences(
                "mb2b", Context.MODE_PRIVATE
            )
            fragment.viewModel.getContractorNegotiations(
                ContractorNegotiationsCallback(
                    preferencesFun,
                    view,
                    fragment
                )
            )
        }
        else if (!isArchived) {
            fragment.viewModel.getNegotiationsV2(
                CreateAndPopulateDbCallback(
                    preferences,
                    view,
                    fragment
                )
            )
        } else {
            fragment.viewModel.deleteAllNegotiations(
                CreateAndPopulateDbNavigationCallback(activity, fragment)
            )
        }
    }

}
