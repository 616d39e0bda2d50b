/*
 * Handles the confirm button of the contractor sync dialog: it stores the contractor id in
 * PreferencesManager, then swaps in a LoggingInFragment whose arguments carry CONTRACTOR_SYNC_PH.
 */
package daw.systems.mb2b.View.LoggedInActivity

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.SyncType
import daw.systems.mb2b.Utilities.db.ContractorWithNegotiationResponsesCount
import daw.systems.mb2b.View.LoginActivity.LoggingInFragment
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager

class StartLoggingInOnClick(
    private val fragment: SelectShopFragment,
    private val contractor: ContractorWithNegotiationResponsesCount
) : DialogInterface.OnClickListener{
    override fun onClick(di: DialogInterface?, i: Int) {
        val dataBundle = Bundle()
        dataBundle.putSerializable("sync_type", SyncType.CONTRACTOR_SYNC_PH)
        (fragment.preferencesManagerLazy.value as PreferencesManager).setContractorId(contractor.id)
        val fc = LoggingInFragment()
        fc.arguments = dataBundle
        // The id is saved before the transaction. With no attached activity, the safe calls skip
        // the fragment swap silently.
        fragment.activity
                ?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.fragment_container, fc)?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                ?.commit()
    }
}
