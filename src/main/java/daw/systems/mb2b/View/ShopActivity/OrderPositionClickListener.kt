/*
 * Handles a tap on an order row. It copies that order's fields into a Bundle under the keys
 * OrderDetailsFragment reads, then replaces the shop frame with a new OrderDetailsFragment and
 * adds it to the back stack, so Back returns to the order list.
 */
package daw.systems.mb2b.View.ShopActivity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentTransaction
import daw.systems.mb2b.Model.ShopActivity.OrderPositionV3A
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.OnItemClickListener

internal class OrderPositionClickListener(private val orders: List<OrderPositionV3A>, private val ordersFragment: OrdersFragment) : OnItemClickListener {
    override fun onItemClicked(position: Int, view: View) {
        val args = Bundle()
        args.putLong("order_number", orders[position].orderNumber)
        args.putString("created_at", orders[position].createdAt)
        // The order value is stored as text and OrderDetailsFragment reads it back with getString.
        args.putString("order_value", orders[position].orderValue.toString())
        // The holder name keys are set only for orders that have a user id, and a null name is
        // stored as an empty string.
        if (orders[position].userId != null) {
            args.putString("PH_name", orders[position].userName ?: "")
            args.putString("PH_surname", orders[position].userSurname ?: "")
        }
        val orderDetailsFragment = OrderDetailsFragment()
        orderDetailsFragment.arguments = args
        // If the fragment has no activity, every safe call below is skipped and nothing is shown.
        val fragmentTransaction = ordersFragment.activity?.supportFragmentManager?.beginTransaction()
        fragmentTransaction?.replace(R.id.shop_frame_layout, orderDetailsFragment, "TAGOrdersFragment")
        fragmentTransaction?.addToBackStack("OrdersFragment")
        fragmentTransaction?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        fragmentTransaction?.commit()
    }
}
