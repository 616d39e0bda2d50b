/*
 * Fragment that shows one order's details. onCreateView inflates the layout, reads the order
 * fields that OrderPositionClickListener packed into its arguments, and observes the view model's
 * details LiveData for that order number. The results go to OrderDetailsObserver together with the
 * view, this fragment and the currency label. The view model is internal so that CartTotalListener
 * can reach it.
 */
package daw.systems.mb2b.View.ShopActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import daw.systems.mb2b.R
import daw.systems.mb2b.ViewModel.ShopActivity.ShopActivityViewModel

class OrderDetailsFragment : Fragment() {
    /**
     * viewModels() scopes this instance to the fragment, so it is separate from the one
     * OrdersFragment holds.
     */
    internal val viewModel: ShopActivityViewModel by viewModels()
    internal lateinit var orderDetailsRecyclerView: RecyclerView


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_order_details, container, false)

        val bundle = arguments
        // With a non-null bundle, getLong returns 0 when the key is missing, so orderNumber is
        // null only when the fragment has no arguments.
        val orderNumber = bundle?.getLong("order_number")
        val createdAt = bundle?.getString("created_at")
        val orderValue = bundle?.getString("order_value")
        val phName = bundle?.getString("PH_name")
        val phSurname = bundle?.getString("PH_surname")
        // createdAt is force-unwrapped, so the arguments must contain created_at whenever
        // order_number is present.
        if (orderNumber != null) {
            //ORDER DETAILS FUNCTIONS
            viewModel.orderDetails(orderNumber).observe(viewLifecycleOwner, OrderDetailsObserver(view, this, orderNumber, createdAt!!, orderValue, null, "zł"))
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
