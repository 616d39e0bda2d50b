/*
 * Adds the positions of an invoice or an order to the cart when the confirmation dialog's positive
 * button is pressed. Kind 0 expects an InvoiceDetailsFragment and any other kind an
 * OrderDetailsFragmentV2. Each branch drops positions without a positive quantity, maps the rest
 * to OrderProduct, sends them to the view model, and then observes contractorNegotiationsResult
 * once with a ShopChangeObserver tagged 1 or 2.
 */
package daw.systems.mb2b.View.ShopActivity.TransactionHistory

import android.content.DialogInterface
import android.util.Log
import androidx.fragment.app.Fragment
import daw.systems.mb2b.Model.ShopActivity.OrderProduct
import daw.systems.mb2b.Utilities.observeOnce
import daw.systems.mb2b.View.ShopActivity.Adapters.ShopChangeObserver

class OrderRepeatClickListener(private val kind:Int, private val fragment: Fragment):DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(kind){
            0->{
                fragment as InvoiceDetailsFragment
                with(fragment){
                    // A fragment no longer attached to an activity logs and returns before
                    // touching the view model or viewLifecycleOwner.
                    if(fragment.activity ==null){
                        Log.d("mb2b:", "OrderDetailsFragment#orderRepeatButton: activity = null")
                        return
                    }

                    // Only positive quantities are kept; positions with 2.0, 0.0 and -1.0 give one
                    // product.
                    val orderPositions = invoicePositions.filter {
                        it.quantity > 0.0
                    }
                    shopViewModel.insertWholeOrderToCart(orderPositions.map {
                        OrderProduct(it.articleId, it.articleName, it.quantity, it.netPrice, it.articleUnit)
                    })

                    shopViewModel.contractorNegotiationsResult.observeOnce(
                        viewLifecycleOwner, ShopChangeObserver(1,fragment)
                    )
                }
            }
            else->{
                fragment as OrderDetailsFragmentV2
                with(fragment){
                    if(fragment.activity ==null){
                        Log.d("mb2b:", "OrderDetailsFragment#orderRepeatButton: activity = null")
                        return
                    }

                    // The right-hand orderPositions still refers to the fragment's property; this
                    // local shadows it only from here on.
                    val orderPositions = orderPositions.filter {
                        it.quantity > 0.0
                    }
                    shopActivityViewModel.insertWholeOrderToCart(orderPositions.map {
                        OrderProduct(it.articleId, it.articleName, it.quantity, it.netPrice, it.articleUnit)
                    })

                    // Observation starts after the insert call and is tied to the fragment's view
                    // lifecycle.
                    shopActivityViewModel.contractorNegotiationsResult.observeOnce(
                        viewLifecycleOwner, ShopChangeObserver(2,fragment)
                    )
                }
            }
        }
    }
}
