/*
 * Shows a revenue payment history with loading, error and retry screens, and opens the pay-revenue
 * screen once payment methods have loaded. onViewCreated asks the fragment-scoped RevenueViewModel
 * for the history. The observer set up in onCreateView shows one of three layouts (content,
 * loading, error) for each history state. The button and swipe-to-refresh start further requests,
 * and their results come back through that same observer. Payment-method states drive a progress
 * dialog and then either move to MobileCashPayRevenueFragment or show an alert.
 */
package daw.systems.mb2b.mobile_cash.View

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mrtyvz.archedimageprogress.ArchedImageProgressBar
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.ProgressDialog
import daw.systems.mb2b.mobile_cash.Model.RevenueState
import daw.systems.mb2b.mobile_cash.View.Adapters.RevenuePaymentsAdapter
import daw.systems.mb2b.mobile_cash.ViewModel.MobileCashViewModel
import daw.systems.mb2b.mobile_cash.ViewModel.RevenueViewModel
import daw.systems.mb2b.mobile_cash.setupProgressBar

class MobileCashRevenueFragment : Fragment()
{
    var refreshLayout: SwipeRefreshLayout? = null
    /**
     * Scoped to this fragment, so it holds only this screen's history and payment-method requests.
     */
    val revenueViewModel: RevenueViewModel by viewModels()
    /**
     * Shared with the host activity through activityViewModels, so other fragments of that
     * activity see the same instance.
     */
    val cashViewModel: MobileCashViewModel by activityViewModels()
    var progressDialog: ProgressDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val layout = inflater.inflate(R.layout.fragment_mobile_cash_revenue, container, false)
        val revenueRecyclerView: RecyclerView = layout.findViewById(R.id.mobile_cash_revenue_recyker_view)

        val fabPayRevenue: FloatingActionButton = layout.findViewById(R.id.pay_revenue_button)
        val contentLayout: ConstraintLayout = layout.findViewById(R.id.mobile_cash_revenue_content_layout)
        val loadingLayout: ConstraintLayout = layout.findViewById(R.id.loading_layout_1)
        val errorLayout: ConstraintLayout = layout.findViewById(R.id.error_layout_1)
        val archLoader = layout.findViewById<ArchedImageProgressBar>(R.id.arched_progress_bar)
        setupProgressBar(archLoader)
        val errorText = layout.findViewById<TextView>(R.id.error_text_view_1)
        val retryText = layout.findViewById<TextView>(R.id.retry_info_text_view_1)
        refreshLayout = layout.findViewById(R.id.mobile_cash_revenue_swipe_layout)


        // requireContext throws IllegalStateException when the fragment is not attached.
        // progressDialog then stays null, and the null-safe calls on it below do nothing.
        try
        {
            progressDialog = ProgressDialog(requireContext())
        }
        catch (exception: IllegalStateException)
        {
            exception.printStackTrace()
        }

        val orientation = DividerItemDecoration.VERTICAL
        revenueRecyclerView.addItemDecoration(DividerItemDecoration(context, orientation))
        revenueRecyclerView.layoutManager = LinearLayoutManager(context)

        // Tied to viewLifecycleOwner, so the observer is removed with the view and is not added
        // twice when the view is rebuilt.
        revenueViewModel.state.observe(viewLifecycleOwner)
        {
            when (it)
            {
                is RevenueState.HistorySuccess ->
                {
                    contentLayout.visibility = View.VISIBLE
                    loadingLayout.visibility = View.GONE
                    errorLayout.visibility = View.GONE
                    // Clears any retry message left over from an earlier HistoryRetrying state.
                    retryText.visibility = View.GONE
                    revenueRecyclerView.adapter = RevenuePaymentsAdapter(it.data.revenuePayments)
                }
                is RevenueState.HistoryFailure ->
                {
                    contentLayout.visibility = View.GONE
                    loadingLayout.visibility = View.GONE
                    errorLayout.visibility = View.VISIBLE
                    errorText.text = it.errorMessage
                }
                RevenueState.HistoryLoading ->
                {
                    contentLayout.visibility = View.GONE
                    loadingLayout.visibility = View.VISIBLE
                    errorLayout.visibility = View.GONE
                }
                is RevenueState.HistoryRetrying ->
                {
                    contentLayout.visibility = View.GONE
                    loadingLayout.visibility = View.VISIBLE
                    errorLayout.visibility = View.GONE
                    retryText.text = it.message
                    retryText.visibility = View.VISIBLE

                    // Each HistoryRetrying state starts another history request, so retries
                    // continue until the view model sends a different state.
                    revenueViewModel.getRevenueHistory()
                }
                is RevenueState.PaymentMethodsLoading ->
                {
                    // Payment-method states do not touch the three layouts and are shown only
                    // through the progress dialog.
                    progressDialog?.show(it.message)
                }
                is RevenueState.PaymentMethodsSuccess ->
                {
                    progressDialog?.dismiss()
                    val arguments = Bundle().apply {
                        // MobileCashPayRevenueFragment receives the payment methods as a
                        // Serializable in its arguments, under this key.
                        putSerializable("payment_methods", it.data)
                    }
                    val fragment = MobileCashPayRevenueFragment()
                    fragment.arguments = arguments
                    // Replaces the activity's container and adds this screen to the back stack, so
                    // Back returns to the revenue list.
                    activity?.supportFragmentManager?.beginTransaction()?.let { transaction ->
                        transaction.replace(R.id.mobile_cash_nav_host_fragment, fragment, null)
                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        transaction.addToBackStack("mobile_cash_revenue_fragment")
                        transaction.commit()
                    }
                    // Called after each commit of the pay-revenue screen.
                    cashViewModel.addToCounter(1)
                }
                is RevenueState.PaymentMethodsFailure ->
                {
                    try
                    {
                        progressDialog?.dismiss()
                        // requireContext can throw here if the state arrives while the fragment is
                        // detached. The catch then skips the alert.
                        val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
                        dialogBuilder.setTitle(it.errorTitle)
                        dialogBuilder.setMessage(it.errorMessage)
                        // With a null listener, the OK button only closes the dialog.
                        dialogBuilder.setPositiveButton("OK", null)
                        val dialog = dialogBuilder.create()
                        // Puts the alert at the bottom of the screen instead of the centre.
                        dialog.window?.setGravity(Gravity.BOTTOM)
                        dialog.show()
                    }
                    catch (exception: IllegalStateException)
                    {
                        exception.printStackTrace()
                    }
                }
            }
        }

        // The result arrives as PaymentMethodsLoading, then Success or Failure, through the
        // observer above.
        fabPayRevenue.setOnClickListener { revenueViewModel.getRevenuePaymentMethods() }
        // The spinner is cleared as soon as getRevenueHistory() returns, not when loading ends.
        // From then on, progress is shown by the loading layout.
        refreshLayout?.setOnRefreshListener { revenueViewModel.getRevenueHistory().also { refreshLayout?.isRefreshing = false } }
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // Runs after onCreateView has registered the observer, so the first states of this request
        // are shown. It runs again each time the view is rebuilt, for example when Back returns
        // from the pay-revenue screen.
        revenueViewModel.getRevenueHistory()
    }

    override fun onStart()
    {
        super.onStart()
        activity?.actionBar?.title = "Wpłaty utargu"
    }
}
