/*
 * Updates views from an observed value in one of two modes picked by kind. Kind 0 reads a
 * Contractors record and shows or hides two label/value text view pairs, one for each delivery-day
 * string. Any other kind reads a Result of an orders response, binds its orders to the ordersList
 * recycler and hides the progress indicator. The untyped constructor views are cast differently in
 * each mode, so views that do not match the kind throw ClassCastException.
 */
package daw.systems.mb2b.View.ShopActivity

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.ResponseGetOrdersV4A
import daw.systems.mb2b.Utilities.addOnItemClickListener
import daw.systems.mb2b.Utilities.db.Contractors
import daw.systems.mb2b.View.ShopActivity.Adapters.OrdersAdapter
import kotlin.Result

class DeliveryAndOrdersObserver(val emptyView: TextView,
                                val rootView: View,
                                val owner: Any,
                                val progressView: View,
                                val kind: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when(kind) {
            0 -> {
                value as Contractors
                rootView as TextView
                owner as TextView
                progressView as TextView
                // An empty string gives null and hides the pair; otherwise a value such as "1,3"
                // splits into ["1","3"].
                val lw: List<String>? = if(value.deliveryDays != "") value.deliveryDays.split(",") else null
                val lr: List<String>? = if(value.deliveryDaysRmg != "") value.deliveryDaysRmg.split(",") else null
                if(lw != null) {
                    // emptyView and rootView form the first label/value pair, and owner and
                    // progressView form the second.
                    emptyView.visibility = View.VISIBLE
                    rootView.visibility = View.VISIBLE
                    rootView.text = earliestDeliveryDate(lw)
                } else {
                    emptyView.visibility = View.GONE
                    rootView.visibility = View.GONE
                }
                if(lr != null) {
                    owner.visibility = View.VISIBLE
                    progressView.visibility = View.VISIBLE
                    progressView.text = earliestDeliveryDate(lr)
                } else {
                    owner.visibility = View.GONE
                    progressView.visibility = View.GONE
                }
            }
            else -> {
                owner as OrdersFragment
                progressView as CircularProgressIndicator
                value as Result<*>
                if(! value.isFailure) {
                    // A null response or a null orders list leaves the list and the empty view
                    // untouched, and only the progress indicator is hidden.
                    val ro = value.getOrNull() as ResponseGetOrdersV4A?
                    ro?.orders?.let { orders ->
                        if(orders.isEmpty()) {
                            emptyView.visibility = View.VISIBLE
                        } else {
                            emptyView.visibility = View.GONE
                        }
                        val recycler = rootView.findViewById<RecyclerView>(R.id.ordersList)
                        // The layout manager and adapter are rebuilt from the whole orders list on
                        // each successful emission, not updated in place.
                        recycler.layoutManager = LinearLayoutManager(owner.requireContext())
                        recycler.adapter = OrdersAdapter(orders)
                        recycler.addOnItemClickListener(OrderPositionClickListener(orders, owner))
                    }
                } else {
                    emptyView.visibility = View.VISIBLE
                    Log.d("mb2bDebugTag", "OrdersFragment getOrders() failure $value")
                }
                // This runs for both success and failure, so the indicator is hidden once any
                // result arrives.
                progressView.visibility = View.GONE
            }
        }
    }
}
