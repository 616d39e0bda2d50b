/*
 * Fragment that lists orders. It inflates its layout, finds the status text and the progress
 * indicator, and subscribes once to the view model's orders. DeliveryAndOrdersObserver handles the
 * display and also receives the view and this fragment.
 */
package daw.systems.mb2b.View.ShopActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.progressindicator.CircularProgressIndicator
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.observeOnce
import daw.systems.mb2b.ViewModel.ShopActivity.ShopActivityViewModel

class OrdersFragment : Fragment() {
    /**
     * This instance is scoped to the fragment and is not shared with OrderDetailsFragment.
     */
    private val viewModel: ShopActivityViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_orders, container, false)

        //FIELDS
        val textView: TextView = view.findViewById(R.id.order_status_text_view)
        val progressBar: CircularProgressIndicator = view.findViewById(R.id.orderCircularProgressBar)

        // The observer is tied to viewLifecycleOwner, so it stops receiving values once the view
        // is destroyed.
        viewModel.getOrders().observeOnce(viewLifecycleOwner, DeliveryAndOrdersObserver(textView, view, this, progressBar, 1))

        return view
    }
}
