/*
 * Handles an add-to-cart click by asking the view model whether the row's product is in the cart
 * and passing the result to an EanPriceObserver in its cart-dialog mode.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import android.app.Activity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import daw.systems.mb2b.Utilities.observeOnce
import daw.systems.mb2b.ViewModel.ShopActivity.ShopActivityViewModel

class ObserveOnceClickListener(private val activity: Activity,
                               private val position: Int,
                               private val viewModel: ShopActivityViewModel,
                               private val adapter: MultipleProductsEANAdapter.ViewHolder
) : View.OnClickListener {

    override fun onClick(p0: View?) {

        try {
            // Each click registers a fresh observer; activity must be a LifecycleOwner, and a
            // failed cast or any other exception is only printed.
            viewModel.checkIfInCart(position).observeOnce(activity as LifecycleOwner,
                EanPriceObserver(activity, position, viewModel, adapter)
            )
        }catch (e: Exception){
            e.printStackTrace()
        }

    }
}
