/*
 * Routes a view click to one of three targets picked by number: 0 forwards the
 * NegotiationsSectionedAdapter to its own clickListener, 1 opens the TransactionHistoryFragment
 * filters dialog, and any other number dismisses a BottomSheetDialog.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import daw.systems.mb2b.View.ShopActivity.TransactionHistory.TransactionHistoryFragment

// number selects which of the shared click handlers this instance acts as
class ActionClickListener(private val number: Int,
                          private val parent: Any
) : View.OnClickListener {

    override fun onClick(p0: View?) {

        // Each branch casts parent to the type it expects, so a number paired with the wrong
        // parent throws ClassCastException on click.
        when(number){

           0-> {
               (parent as NegotiationsSectionedAdapter)
               parent.clickListener.onAdapterClick(parent)
           }

            1 -> {
                (parent as TransactionHistoryFragment)
                parent.openFiltersDialog()
            }

            else -> {
                (parent as BottomSheetDialog)
                parent.dismiss()
            }

        }

    }
}
