package daw.systems.mb2b.View.LoggedInActivity

import android.content.Intent
import android.widget.Toast
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.HelperDialogs
import daw.systems.mb2b.Utilities.db.ContractorWithNegotiationResponsesCount
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.shop.NewShopActivity
import io.reactivex.functions.Action

/**
 * Every mode stores the contractor id, stops the loading dialog if it is shown, clears the saved
 * bundle calculations flag and opens NewShopActivity.
 */
class ShopNavigationAction(private val mode: Int,
                      private val fragment: SelectShopFragment,
                       private val contractor: ContractorWithNegotiationResponsesCount,
                       private val dialog: HelperDialogs.LoadingDialog) : Action {
    override fun run() {
        when (mode) {
            0 -> {
                (fragment.preferencesManagerLazy.value as PreferencesManager).setContractorId(contractor.id)
                if (dialog.isShowing()) dialog.stop()
                // In this mode, finish() is called both before and after startActivity. Without an
                // attached activity, it stops here and no navigation happens.
                val activity = fragment.activity ?: return
                activity.finish()
                val returnIntent = Intent(activity, NewShopActivity::class.java)
                DataHolder.setBundleCalculationsSaved(false)
                fragment.startActivity(returnIntent)
                fragment.activity?.finish()
            }
            1 -> {
                (fragment.preferencesManagerLazy.value as PreferencesManager).setContractorId(contractor.id)
                if (dialog.isShowing()) dialog.stop()
                // Without an attached activity, no navigation happens and, if a context is still
                // available, a toast asks the user to retry.
                if (fragment.activity == null) {
                    fragment.context?.let {
                        Toast.makeText(it, "Coś poszło nie tak, proszę spróbować ponownie.", Toast.LENGTH_LONG)
                                .show()
                    }
                } else {
                    DataHolder.setBundleCalculationsSaved(false)
                    fragment.startActivity(Intent(fragment.activity, NewShopActivity::class.java))
                    fragment.activity?.finish()
                }
            }
            else -> {
                (fragment.preferencesManagerLazy.value as PreferencesManager).setContractorId(contractor.id)
                if (dialog.isShowing()) dialog.stop()
                // Without an attached activity, this mode stops here and no navigation happens.
                val activity = fragment.activity ?: return
                activity.finish()
                val returnIntent = Intent(activity, NewShopActivity::class.java)
                DataHolder.setBundleCalculationsSaved(false)
                fragment.startActivity(returnIntent)
            }
        }
    }
}
