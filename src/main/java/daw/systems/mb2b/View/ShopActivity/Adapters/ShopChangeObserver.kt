/*
 * A LiveData observer whose number picks the expected types of both adapter and incoming value: 0
 * toggles a product row's in-cart indicator, while 1 and any other number pass a re-add summary to
 * the invoice or the order details fragment.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import android.view.View
import androidx.lifecycle.Observer
import daw.systems.mb2b.Model.ShopActivity.OrderProduct
import daw.systems.mb2b.Utilities.db.Carts
import daw.systems.mb2b.View.ShopActivity.TransactionHistory.InvoiceDetailsFragment
import daw.systems.mb2b.View.ShopActivity.TransactionHistory.OrderDetailsFragmentV2

// number selects which of the shared observers this instance acts as
class ShopChangeObserver <T>(val number: Int, private val adapter: T): Observer<Any?>{

    override fun onChanged(value: Any?) {

        when(number){

            0 -> {(adapter as MultipleProductsEANAdapter.ViewHolder)
                // A null cart hides the indicator as INVISIBLE, so the row keeps its layout space.
                value as Carts?
                adapter.binding.inCartIndicator.visibility = if(value == null) View.INVISIBLE else View.VISIBLE
            }
            1 ->{
                (adapter as InvoiceDetailsFragment )
                // Only Triple is checked at runtime; its element types are erased and not verified
                // here.
                value as Triple<List<OrderProduct>,Int,Int>
                InvoiceDetailsFragment.showReAddSummary(adapter, value)
            }
            else -> {
                (adapter as OrderDetailsFragmentV2)
                value as Triple<List<OrderProduct>,Int,Int>
                OrderDetailsFragmentV2.showReAddSummary(adapter, value)
            }
        }

    }


}
