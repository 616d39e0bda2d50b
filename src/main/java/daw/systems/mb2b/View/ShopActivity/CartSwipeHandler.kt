/*
 * Handles a swiped cart row: it deletes the row from the database through the view model, removes
 * it from cartItems and the adapter, and then recomputes the totals.
 */
package daw.systems.mb2b.View.ShopActivity

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import daw.systems.mb2b.Utilities.DataHolder

class CartSwipeHandler (private val fragment: CartFragment, context: Context)
    : SwipeToDeleteCallback(context) {

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The id and productId are read before removeAt, because after removal that index points
        // to a different row.
        fragment.viewModel.deleteFromCarts(
            cartItemId = fragment.cartItems[viewHolder.adapterPosition].id,
            productId = fragment.cartItems[viewHolder.adapterPosition].productId,
            contractorId = DataHolder.currentContractorId
        )

        fragment.cartItems.removeAt(viewHolder.adapterPosition)
        fragment.recyclerAdapter.notifyItemRemoved(viewHolder.adapterPosition)
        fragment.recalculateTotals()
    }

}
