/*
 * Moves from a tool or shop selection screen to another activity, chosen by mode: 0 opens
 * MobileCashActivity, 1 opens LoggedInActivity, and any other value opens LoginActivity with a
 * forced full sync. Modes 0 and 1 cast the fragment to SelectToolFragment and all other modes cast
 * it to SelectShopFragment, so the mode must match the fragment passed in. Each branch finishes
 * the current activity before starting the next one.
 */
package daw.systems.mb2b.View.LoggedInActivity

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.SyncType
import daw.systems.mb2b.View.LoginActivity.LoginActivity
import daw.systems.mb2b.mobile_cash.View.MobileCashActivity

class ToolNavigationClickListener(private val mode: Int,
                                  private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View?) = when (mode) {
        0 -> {
            with(fragment as SelectToolFragment) {
                val returnIntent = Intent(this.context, MobileCashActivity::class.java)
                this.activity?.finish()
                this.startActivity(returnIntent)
            }
        }
        1 -> {
            with(fragment as SelectToolFragment){
                val returnIntent = Intent(this.context, LoggedInActivity::class.java)
                this.activity?.finish()
                this.startActivity(returnIntent)
            }
        }
        else -> {
            with(fragment as SelectShopFragment) {
                fragment.requireActivity().finish()
                val returnIntent = Intent(this.context, LoginActivity::class.java)
                val mode: SyncType = if(DataHolder.isPH()) SyncType.FORCE_FULL_SYNC_PH else SyncType.FORCE_FULL_SYNC
                returnIntent.putExtra("sync_type",mode)
                this.startActivity(returnIntent)
            }
        }
    }
}
