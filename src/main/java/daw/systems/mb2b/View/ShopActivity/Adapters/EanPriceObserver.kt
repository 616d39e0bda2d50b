/*
 * Reacts to LiveData values for one product row of MultipleProductsEANAdapter in one of two modes
 * fixed at construction. Mode 0 takes a price: a non-positive price grays the row out, and a
 * positive one arms the add-to-cart button with an ObserveOnceClickListener. That listener, on
 * click, observes checkIfInCart with a mode 1 instance, which ignores the value and opens the cart
 * dialog for the same position.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import android.app.Activity
import androidx.lifecycle.Observer
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.HelperDialogs
import daw.systems.mb2b.ViewModel.ShopActivity.ShopActivityViewModel

// number selects which of the shared observers this instance acts as
class EanPriceObserver private constructor(private val number: Int,
                                 private val parent: Activity,
                                 private val position: Int,
                                 private val viewModel: ShopActivityViewModel,
                                 private val adapter: MultipleProductsEANAdapter.ViewHolder
): Observer<Any?> {


    /**
     * Adapter-first argument order selects mode 0, the price check.
     */
    constructor(adapter: MultipleProductsEANAdapter.ViewHolder, viewModel: ShopActivityViewModel, position: Int, parent: Activity) : this(0,parent,position, viewModel,adapter)


    /**
     * Activity-first argument order selects mode 1, the cart dialog.
     */
    constructor(parent: Activity, position: Int, viewModel: ShopActivityViewModel, adapter: MultipleProductsEANAdapter.ViewHolder) : this(1,parent,position, viewModel,adapter)

    override fun onChanged(value: Any?) {


        when(number){

            0 -> {
                // Throws if value is null or not a Double.
                value as Double

                // For example, 0.0 grays the row and leaves the button without this listener,
                // while 12.5 arms the button.
                if (value <= 0.0){
                    MultipleProductsEANAdapter.ViewHolder.applyGrayscaleStyle(adapter.binding)
                }else{

                    adapter.binding.addToCartButton.setOnClickListener(
                        ObserveOnceClickListener(
                            parent,
                            position,
                            viewModel, adapter)
                    )
                }
            }
            else -> {

                try {
                     // Promotion id and type are read from DataHolder when the value arrives, and
                     // both callbacks receive the row's holder.
                     val dialog = HelperDialogs.CartDialogV2(
                        parent.layoutInflater,
                        parent,
                        position,
                        viewModel,
                        -1,
                        DataHolder.currentPromotionId,
                        DataHolder.currentPromotionType,
                        AddedToCartCallback(adapter),
                        RemovedFromCartCallback(adapter)
                    )


                        dialog.openCartDialog()

                }catch (e: IllegalStateException){
                    // The stack trace is printed and the observer returns normally.
                    e.printStackTrace()
                }
            }

        }



    }


}
