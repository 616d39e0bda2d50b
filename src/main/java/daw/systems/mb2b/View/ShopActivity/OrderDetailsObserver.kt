/*
 * Fills the order details screen once the order details Result arrives. On failure it puts an
 * error message into the failure text view and hides the details layout. On success it shows the
 * order number, the date converted to the device zone, the gross and optional net price, and the
 * product count. It also binds the product list to the RecyclerView and wires the button that
 * copies the order's products back into the cart.
 */
package daw.systems.mb2b.View.ShopActivity

import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.HelperDialogs
import daw.systems.mb2b.Model.ShopActivity.OrderProduct
import daw.systems.mb2b.Utilities.observeOnce
import daw.systems.mb2b.Utilities.ResponseGetOrderDetails
import daw.systems.mb2b.View.ShopActivity.Adapters.OrderDetailsAdapter
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class OrderDetailsObserver(
    private val view: View,
    private val fragment: OrderDetailsFragment,
    private val orderId: Long?,
    private val orderDate: String,
    private val price: String?,
    private val netPrice: String?,
    private val currency: String
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        // An unchecked cast: any emitted value that is not a Result throws ClassCastException
        // here.
        val result = t as Result<*>

        if (result.isFailure) {
            val t = result.exceptionOrNull() as Throwable?
            val tvFailure = view.findViewById<TextView>(R.id.tv_failure)
            val clDetails = view.findViewById<ConstraintLayout>(R.id.cl_details)

            // A missing localized message falls back to the same internet-connection hint used
            // below.
            var languageMessage: String = t?.localizedMessage
                ?: "Proszę sprawdzić połączenie z internetem."

            // Messages containing "Failed to connect" are replaced by the connection hint, and any
            // other message is shown unchanged.
            languageMessage =
                if (languageMessage.contains("Failed to connect")) {
                    "Proszę sprawdzić połączenie z internetem."
                } else {
                    languageMessage
                }

            "Błąd pobierania detali zamówienia: \n$languageMessage".also {
                tvFailure.text = it
            }

            tvFailure.visibility = View.VISIBLE
            // The details layout is hidden so only the failure text remains visible.
            clDetails.visibility = View.GONE

            return
        }

        val resultOrNull: Any? = result.getOrNull()

        // A successful but null value, or a null productList below, returns silently and leaves
        // every view unchanged.
        if (resultOrNull == null) {

            return
        }

        val detailsFromDetailsFragment: ResponseGetOrderDetails =
            result.getOrNull() as ResponseGetOrderDetails? ?: return

        val resultGetOrderDetails = detailsFromDetailsFragment.productList ?: return

        // The RecyclerView is stored on the fragment before use, because the adapter and layout
        // manager are later set through that field.
        fragment.orderDetailsRecyclerView = view.findViewById(R.id.productsList)

        val tvOrderId = view.findViewById<TextView>(R.id.txt_order_number)
        val orderDateView = view.findViewById<TextView>(R.id.txt_order_date)
        val tvPriceGross = view.findViewById<TextView>(R.id.txt_order_price_gross)
        val tvProductsQuantity = view.findViewById<TextView>(R.id.txt_products_count)
        val button = view.findViewById<Button>(R.id.show_brochure_button)

        // Device time zone; the formatter applies the offset in force at the printed instant
        val dtZone: DateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault())
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withZone(dtZone)

        val dataSource = detailsFromDetailsFragment.productList

        tvOrderId.text = orderId.toString()
        // DateTime.parse expects an ISO-8601 string, and a value it cannot parse throws
        // IllegalArgumentException.
        orderDateView.text = formatter.print(DateTime.parse(orderDate))

        // A null price throws here, and a non-numeric one throws NumberFormatException; "12.50" is
        // shown as "12.5 zł". The gross price always gets " zł", while the net price uses the
        // currency argument.
        tvPriceGross.text = price!!.toFloat().toString() + " zł"

        // The net price label and value become visible only when a net price is given.
        if (netPrice != null) {

            val tvPriceNetName = view.findViewById<TextView>(R.id.txt_order_price_net_name)
            val tvPriceNet = view.findViewById<TextView>(R.id.txt_order_price_net)

            tvPriceNetName.visibility = View.VISIBLE
            tvPriceNet.visibility = View.VISIBLE
            tvPriceNet.text = netPrice + " $currency"
        }

        // A null list counts as 0 products.
        tvProductsQuantity.text =
            ((dataSource?.size ?: 0).toString())
        // What ShopClickListener kind 0, DialogClickListener's last kind and ShopObserver kind 3 do
        // for this button (R8 lambda groups whose other kinds need the tab shop): ask, re-add the
        // order's rows to the cart, then show the summary.
        button.setOnClickListener {
            with(MaterialAlertDialogBuilder(fragment.requireContext())) {
                setTitle("Dodaj do koszyka")
                setMessage("Czy jesteś pewien, że chcesz dodać produkty z wybranego zamówienia do koszyka?")
                setPositiveButton("Tak") { _, _ ->
                    if (fragment.activity == null)
                        Log.d("mb2b:", "OrderDetailsFragment#orderRepeatButton: activity = null")
                    else {
                        // The insert is requested before the observer is registered, and the
                        // summary dialog is built from the emitted Triple: the product list and
                        // two counts.
                        fragment.viewModel.insertWholeOrderToCart(resultGetOrderDetails)
                        fragment.viewModel.contractorNegotiationsResult.observeOnce(fragment.viewLifecycleOwner) { what ->
                            val triple = what as Triple<List<OrderProduct>, Int, Int>
                            HelperDialogs.OrderReAddSummaryDialog(
                                fragment.layoutInflater,
                                fragment.requireActivity(),
                                triple.first,
                                triple.second,
                                triple.third
                            ).openDialog()
                        }
                    }
                }
                // A null listener means "Nie" only dismisses the dialog.
                setNegativeButton("Nie", null)
                create().also {
                    it.window?.setGravity(Gravity.BOTTOM)
                }
            }.show()
        }

        val llm = LinearLayoutManager(fragment.requireContext())
        fragment.orderDetailsRecyclerView.layoutManager = llm

        fragment.orderDetailsRecyclerView.adapter = OrderDetailsAdapter(resultGetOrderDetails)

        // Up to 40 off-screen rows are kept as views, so scrolling back does not rebind them.
        fragment.orderDetailsRecyclerView.setItemViewCacheSize(40)

    }
}
