/*
 * Runs as the RxJava success Action once product prices are replaced, and opens NewShopActivity.
 * Both state branches are identical; each resets the saved bundle calculations flag in DataHolder
 * before starting the shop.
 */
package daw.systems.mb2b.View.LoginActivity

import android.content.Intent
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.jetpack.shop.NewShopActivity
import io.reactivex.functions.Action

class ShopNavigationAction(private val fragment: LoggingInFragment, private val state: Int) : Action {
    override fun run() {
        when(state) {
            0 -> {
                // Without an attached activity, nothing is opened. finish only schedules teardown,
                // so the activity still builds the intent.
                val activity = fragment.activity ?: return
                activity.finish()
                val intent = Intent(activity, NewShopActivity::class.java)
                DataHolder.setBundleCalculationsSaved(false)
                fragment.startActivity(intent)
                // Reads the fragment's activity again, so if it is still attached, finish is
                // requested a second time on the same activity.
                fragment.activity?.finish()
            }
            else -> {
                val activity = fragment.activity ?: return
                activity.finish()
                val intent = Intent(activity, NewShopActivity::class.java)
                DataHolder.setBundleCalculationsSaved(false)
                fragment.startActivity(intent)
                fragment.activity?.finish()
            }
        }
    }
}
