package daw.systems.mb2b.View.LoginActivity

import android.content.Intent
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.jetpack.shop.NewShopActivity
import io.reactivex.functions.Action

/**
 * Both states do exactly the same thing.
 */
class ShopNavigationAction(private val fragment: LoggingInFragment, private val state: Int) : Action {
    override fun run() {
        when(state) {
            0 -> {
                // finish only schedules teardown, so fragment.context is still available to build
                // the intent.
                fragment.activity?.finish()
                val intent = Intent(fragment.context, NewShopActivity::class.java)
                // The saved flag is reset before the shop opens.
                DataHolder.setBundleCalculationsSaved(false)
                fragment.startActivity(intent)
                fragment.activity?.finish()
            }
            else -> {
                fragment.activity?.finish()
                val intent = Intent(fragment.context, NewShopActivity::class.java)
                DataHolder.setBundleCalculationsSaved(false)
                fragment.startActivity(intent)
                fragment.activity?.finish()
            }
        }
    }
}
