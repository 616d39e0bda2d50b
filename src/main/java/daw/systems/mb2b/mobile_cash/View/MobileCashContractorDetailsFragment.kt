/*
 * Shows one contractor's or paymaster's amount to pay and document list by rendering the states a
 * ViewModel publishes through LiveData. onCreateView reads the id, paymaster flag, name and
 * acronym from the fragment arguments, sets up the list, registers the state observer and only
 * then requests the first load. Each state switches which of the loading, content and error
 * layouts is visible. Every FailureRetrying state the observer receives sends one more load
 * request, chosen by the same flag as the first.
 */
package daw.systems.mb2b.mobile_cash.View

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mrtyvz.archedimageprogress.ArchedImageProgressBar
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.toPrice
import daw.systems.mb2b.mobile_cash.Model.ContractorDetailsState
import daw.systems.mb2b.mobile_cash.View.Adapters.ContractorDetailsDocumentsAdapter
import daw.systems.mb2b.mobile_cash.ViewModel.ContractorDetailsViewModel
import daw.systems.mb2b.mobile_cash.setupProgressBar

class MobileCashContractorDetailsFragment : Fragment() {

	/**
	 * viewModels() scopes the ViewModel to this fragment, so it and its state outlive a view
	 * rebuilt after a configuration change.
	 */
	private val contractorDetailsViewModel: ContractorDetailsViewModel by viewModels()
	/**
	 * Set from the arguments in onCreateView and read again by the observer on each retry, so the
	 * first load and every retry call the same load method.
	 */
	var isPaymaster = false

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View
	{
		val view = inflater.inflate(R.layout.fragment_mobile_cash_contractor_details, container, false)
		
		val nameView = view.findViewById<TextView>(R.id.contractor_details_name)
		val acronymView = view.findViewById<TextView>(R.id.contractor_details_acronym)
		val priceView = view.findViewById<TextView>(R.id.contractor_details_price)
		val limitView = view.findViewById<TextView>(R.id.contractor_details_limit)
		val balanceView = view.findViewById<TextView>(R.id.contractor_details_balance)
		val loadingLayout = view.findViewById<ConstraintLayout>(R.id.mobile_cash_loading)
		val contentLayout = view.findViewById<ConstraintLayout>(R.id.mobile_cash_transactions_content_layout)
		val errorLayout = view.findViewById<ConstraintLayout>(R.id.contractor_details_error_layout)
		val retryMessageView = view.findViewById<TextView>(R.id.contractor_details_retry_message)
		val errorMessageView = view.findViewById<TextView>(R.id.contractor_details_error_message)
		val progressBar = view.findViewById<ArchedImageProgressBar>(R.id.mobile_cash_loading_progess_bar)
		
		setupProgressBar(progressBar)
		
		// A Bundle that exists but lacks this key yields 0 rather than null.
		val contractorId = arguments?.getLong("contractor_details_contractor_id")
		isPaymaster = arguments?.getBoolean("contractor_details_paymaster") ?: false
		
		val contractorName = arguments?.getString("contractor_details_contractor_name")
		val contractorAcronym = arguments?.getString("contractor_details_contractor_acronym")
		
		// Argument values fill the header first; a later PaymasterSuccess overwrites both texts
		// with the paymaster's own name and acronym.
		if(contractorName != null)
			nameView.text = contractorName
		
		if(contractorAcronym != null)
			// For example, the acronym ABC is shown as [ABC].
			acronymView.text = "[" + contractorAcronym + "]"
		
		val transactionsHistoryListRecyclerView = view.findViewById<RecyclerView>(R.id.contractor_details_list)
		transactionsHistoryListRecyclerView.addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
		transactionsHistoryListRecyclerView.layoutManager = LinearLayoutManager(context)
		
		// Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
		// recreated view gets one fresh observer and the latest state is delivered to it.
		contractorDetailsViewModel.state.observe(viewLifecycleOwner, Observer { state->
			try {
				when(state) {
					is ContractorDetailsState.Loading -> {
						loadingLayout.visibility = View.VISIBLE
						contentLayout.visibility = View.GONE
						errorLayout.visibility = View.GONE
					}
					
					is ContractorDetailsState.ContractorSuccess -> {
						loadingLayout.visibility = View.GONE
						contentLayout.visibility = View.VISIBLE
						errorLayout.visibility = View.GONE

						// The amount is turned into a BigDecimal before toPrice formats it, and
						// the currency suffix is fixed.
						priceView.text = "${state.data.amountToPay.toBigDecimal().toPrice()} PLN"
						// Both success states show only the amount to pay; balance and limit stay
						// hidden.
						balanceView.visibility = View.GONE
						limitView.visibility = View.GONE
						
						// asReversed gives a reversed view of the documents, so the adapter shows
						// the list's last element first.
						state.data.contractorDocuments.let { history ->
							transactionsHistoryListRecyclerView.adapter = ContractorDetailsDocumentsAdapter(history.asReversed())
						}
						
					}
					
					is ContractorDetailsState.PaymasterSuccess -> {
						loadingLayout.visibility = View.GONE
						contentLayout.visibility = View.VISIBLE
						errorLayout.visibility = View.GONE

						// Unlike the contractor branch, this one forces the name and acronym
						// visible before replacing their texts.
						nameView.visibility = View.VISIBLE
						acronymView.visibility = View.VISIBLE
						
						nameView.text = state.data.paymasterName
						acronymView.text = "[${state.data.paymasterAcronym}]"
						
						priceView.text = "${state.data.amountToPay.toBigDecimal().toPrice()} PLN"
						balanceView.visibility = View.GONE
						limitView.visibility = View.GONE
						
						state.data.contractorDocuments.let { history ->
							transactionsHistoryListRecyclerView.adapter = ContractorDetailsDocumentsAdapter(history.asReversed())
						}
					}
					
					is ContractorDetailsState.Failure -> {
						// A plain Failure only shows its message; no new load is requested here.
						loadingLayout.visibility = View.GONE
						contentLayout.visibility = View.GONE
						errorLayout.visibility = View.VISIBLE
						
						errorMessageView.text = state.errorMessage
					}
					
					is ContractorDetailsState.FailureRetrying -> {
						// The loading, content and error layouts keep their current visibility;
						// only the retry message is shown.
						retryMessageView.visibility = View.VISIBLE
						retryMessageView.text = state.errorMessage
						
						if(isPaymaster == true)
							contractorDetailsViewModel.loadPaymasterDetails(contractorId!!)
						else
							contractorDetailsViewModel.loadContractorDetails(contractorId!!)
					}
				}
			} catch (e: Exception) {
				// Any exception thrown while rendering a state, such as an amount that is not a
				// number, is only printed; the layouts then keep whatever visibility they had
				// before.
				e.printStackTrace()
			}
			
		})
		
		// The load is requested after the observer is registered, so it receives the states this
		// request produces.
		if(isPaymaster == true)
			contractorDetailsViewModel.loadPaymasterDetails(contractorId!!)
		else
			contractorDetailsViewModel.loadContractorDetails(contractorId!!)
		
		return view
	}
	
}
