/*
 * Shows the current contractor's negotiations in a sectioned RecyclerView, with one section per
 * non-empty list: "DO WYSŁANIA", "OCZEKUJĄCE NA CIEBIE", "OCZEKUJĄCE NA KUPCA", "ZAAKCEPTOWANE"
 * and "ODRZUCONE". Data arrives through one-shot DAO observers handed to NegotiationsObserver, and
 * view model results move items between the lists. A sent negotiation goes from
 * merchantAwaitingList to clientProposalList. A client decision takes an item out of
 * clientAwaitingList into the accepted, rejected or proposal list. A section is removed as soon as
 * its list empties. It is re-added when a first item returns, at a position counted from the
 * earlier titled sections that still exist. Item clicks open either a detail dialog, whose buttons
 * are kept in fields so other classes can disable them, or an edit menu for items still awaiting
 * sending.
 */
package daw.systems.mb2b.View.ShopActivity

import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.HelperDialogs
import daw.systems.mb2b.Utilities.PostNewNegotiationResponse
import daw.systems.mb2b.Utilities.ProposalsEnum
import daw.systems.mb2b.Utilities.ProposalsEnum.CLIENT_ACCEPTED
import daw.systems.mb2b.Utilities.ProposalsEnum.CLIENT_PROPOSAL
import daw.systems.mb2b.Utilities.ProposalsEnum.CLIENT_PROPOSAL_AWAITING
import daw.systems.mb2b.Utilities.ProposalsEnum.CLIENT_REJECTED
import daw.systems.mb2b.Utilities.ProposalsEnum.MERCHANT_ACCEPTED
import daw.systems.mb2b.Utilities.ProposalsEnum.MERCHANT_PROPOSAL
import daw.systems.mb2b.Utilities.ProposalsEnum.MERCHANT_REJECTED
import daw.systems.mb2b.Utilities.observeOnce
import daw.systems.mb2b.Utilities.db.ActiveNegotiationV3
import daw.systems.mb2b.Utilities.db.NegotiationRealization
import daw.systems.mb2b.View.ShopActivity.Adapters.NegotiationRealizationAdapter
import daw.systems.mb2b.View.ShopActivity.Adapters.NegotiationsSectionedAdapter
import daw.systems.mb2b.ViewModel.ShopActivity.ShopActivityViewModel

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

import org.joda.time.DateTime

class NegotiationsFragment : Fragment(), NegotiationsSectionedAdapter.ClickListener {

    /**
     * This is null until onCreateView finds a context, so every use goes through a safe call.
     */
    var loadingDialog: HelperDialogs.LoadingDialog? = null
    /**
     * These three buttons are assigned only when a negotiation dialog is shown, and they point at
     * the latest dialog's buttons.
     */
    var rejectButton: MaterialButton? = null
    var acceptButton: MaterialButton? = null
    var counterButton: MaterialButton? = null
    /**
     * This is the elapsedRealtime of the last accepted item click, used for the 1000 ms debounce
     * in onProposalClick.
     */
    var lastClickTime = 0L
    /**
     * realizationAdapter and realizationRecyclerView display the realizations list. addRealization
     * notifies them with insert positions.
     */
    var realizationAdapter: NegotiationRealizationAdapter? = null
    var realizationRecyclerView: RecyclerView? = null
    lateinit var recyclerView: RecyclerView
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * The flag outlives view recreation because fields live on the fragment instance. It lets
     * onCreateView clear old sections and lets onViewCreated clear seen negotiations only once.
     */
    var dataRequested = false
    val realizations = arrayListOf<NegotiationRealization>()
    /**
     * The view model is scoped to this fragment, not shared with the activity.
     */
    val viewModel by viewModels<ShopActivityViewModel>()
    /**
     * The same adapter instance is reused across view recreations. Its sections are rebuilt after
     * clearSections.
     */
    val sectionedAdapter = SectionedRecyclerViewAdapter()

    /**
     * Each list backs the section of the matching title. An adapter keeps a reference to its list,
     * so adding to a list after addSection still shows the item.
     */
    val merchantAwaitingList = arrayListOf<ActiveNegotiationV3>()
    val clientAwaitingList = arrayListOf<ActiveNegotiationV3>()
    val clientProposalList = arrayListOf<ActiveNegotiationV3>()
    val acceptedList = arrayListOf<ActiveNegotiationV3>()
    val rejectedList = arrayListOf<ActiveNegotiationV3>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_recycler, container, false)
        recyclerView = view.findViewById(R.id.productList)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        val negotiationsSendButton = view.findViewById<MaterialButton>(R.id.negotiation_send_button)
        // Mode 1 of ShopActivityClickListener receives this fragment.
        negotiationsSendButton.setOnClickListener(ShopActivityClickListener(1, this))
        // This result follows a post of new negotiations. Each returned entry whose
        // mobileNegotiationId matches a locally waiting negotiation receives the server code and
        // is moved into "OCZEKUJĄCE NA KUPCA".
        viewModel.productUnitsResult.observe(viewLifecycleOwner) { result ->
            loadingDialog?.stop()
            when{
                result.isSuccess -> {
                    with(sectionedAdapter){
                        (result.getOrNull() as PostNewNegotiationResponse?)?.postNegotiation?.let { responseList ->
                            for (singleNegotiation in responseList){
                                // Entries with no matching local negotiation are skipped.
                                merchantAwaitingList.find {
                                    it.negotiationId == singleNegotiation.mobileNegotiationId
                                }?.let {
                                    it.code = singleNegotiation.code
                                    // The "DO WYSŁANIA" section is dropped as soon as its list
                                    // empties, so no empty header stays.
                                    merchantAwaitingList.removeAt(merchantAwaitingList.indexOf(it))
                                    if(merchantAwaitingList.isEmpty()){
                                        removeSection("DO WYSŁANIA")
                                    }
                                    // The check runs before the item is added, so the section is
                                    // created only for the first item.
                                    if(clientProposalList.isEmpty()) {
                                        addSection(
                                            when {
                                                // The position counts how many of the "DO WYSŁANIA"
                                                // and "OCZEKUJĄCE NA CIEBIE" lists are non-empty.
                                                // For example, if "DO WYSŁANIA" has just emptied and
                                                // "OCZEKUJĄCE NA CIEBIE" has items, the result is 1.
                                                merchantAwaitingList.isEmpty() && clientAwaitingList.isEmpty() -> 0
                                                merchantAwaitingList.isNotEmpty() && clientAwaitingList.isNotEmpty() -> 2
                                                else -> 1
                                            },
                                            "OCZEKUJĄCE NA KUPCA",
                                            NegotiationsSectionedAdapter(
                                                requireActivity(), "OCZEKUJĄCE NA KUPCA",
                                                clientProposalList, this@NegotiationsFragment
                                            )
                                        )
                                    }
                                    // Newest entries go to the top of the section.
                                    it.negotiationResult = CLIENT_PROPOSAL
                                    clientProposalList.add(0, it)
                                }

                            }
                        }
                        // This single full refresh covers every removal, insertion and section
                        // change made in the loop.
                        notifyDataSetChanged()
                    }
                }
                else -> {
                    // With no exception message, the dialog shows an empty message.
                    showErrorDialog(result.exceptionOrNull()?.message ?: "")
                }
            }
        }

        // A success holding null is treated like a failure. Because exceptionOrNull is then null,
        // the error dialog shows an empty message.
        viewModel.productStockResult.observe(viewLifecycleOwner){ result ->
            val negotiationsList = if((result.isSuccess)){
                // This is an unchecked cast. A success value of another type would only fail
                // later, when the list is used.
                result.getOrNull() as ArrayList<ActiveNegotiationV3>?
            } else null

            if (negotiationsList != null) {
                // The callback may arrive off the main thread, so ShopDeferredAction mode 0 is
                // posted to the UI thread.
                viewModel.postStockChange(negotiationsList) {
                    activity?.runOnUiThread(ShopDeferredAction(0, this@NegotiationsFragment))
                }
            } else {
                showErrorDialog(result.exceptionOrNull()?.message ?: "")
            }
        }

        swipeRefreshLayout?.apply {
            setColorSchemeResources(R.color.colorAccent)
            // Pull-to-refresh is handled by FragmentCallbackListener with this fragment.
            setOnRefreshListener(FragmentCallbackListener(this@NegotiationsFragment))
        }

        // If no context is attached, loadingDialog stays null, and start and stop calls do
        // nothing.
        context?.let{ loadingDialog = HelperDialogs.LoadingDialog(it, layoutInflater, null, null)}

        // On a recreated view, the retained lists and sections would still hold old entries. They
        // are cleared before loadNegotiations queries again.
        if(dataRequested){
            clearSections()
        }

        // The query is observed with viewLifecycleOwner, which becomes available only after
        // onCreateView returns. It must therefore be the view owner by the time the observer is
        // registered.
        loadNegotiations()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onCreateView has already run and checked the flag. Setting it here means the first
        // onCreateView did not clear, while later ones do.
        if(dataRequested) return

        viewModel.clearSeenNegotiations(DataHolder.currentContractorId)
        dataRequested = true
    }

    /**
     * Toggles a section between expanded and collapsed, then sends matching change notifications
     * instead of a full refresh.
     */
    override fun onHeaderClick(section: NegotiationsSectionedAdapter) {

        val sectionAdapter = sectionedAdapter.getAdapterForSection(section)

        val sectionState = section.expanded
        // The count is read before the toggle, so the removal range matches the rows that were on
        // screen.
        var charSequences = section.getContentItemsTotal()
        section.expanded = !sectionState // toggle state

        // Send notification of change
        val section1 = section
        // This throw follows the toggle, so the expanded state is already flipped when it fires.
        if (!section1.hasHeader()) {
            throw IllegalStateException("Section doesn't have a header")
        }
        // The header's position is refreshed so its expand indicator can redraw.
        val sectionPosition = sectionAdapter.getSectionPosition()
        sectionedAdapter.notifyItemChanged(sectionPosition)

        if (sectionState) {
            // getPositionInAdapter(0) is the adapter position of the section's first content row,
            // just below the header.
            sectionedAdapter.notifyItemRangeRemoved(sectionAdapter.getPositionInAdapter(0), charSequences)
        } else {
            // The count is read after the toggle, so it is the number of rows the section shows
            // now.
            sectionedAdapter.notifyItemRangeInserted(sectionAdapter.getPositionInAdapter(0), section1.getContentItemsTotal())
        }
    }

    /**
     * Opens either the detail dialog for a negotiation or, for one still waiting to be sent, a
     * menu to send, edit or delete it.
     */
    override fun onProposalClick(adapter: NegotiationsSectionedAdapter, action: ProposalsEnum?, negotiationId: Int?) {
        try {
            // A click is rejected only when both values are null. A null action with an id falls
            // through to clientProposalList.
            if (action == null && negotiationId == null) {
                Toast.makeText(context, "Coś poszło nie tak podczas ładowania elementu", Toast.LENGTH_LONG).show()
                return
            }
            // elapsedRealtime is monotonic, so changes to the wall clock do not affect the
            // debounce.
            val currentClickTime = SystemClock.elapsedRealtime()
            // Clicks within one second of the last accepted click are dropped. For example, clicks
            // at 5000 and 5600 ms mean the second is ignored, and a third at 6100 ms is accepted.
            // Ignored clicks do not move lastClickTime.
            if (currentClickTime - lastClickTime < 1000) {
                return
            }
            lastClickTime = SystemClock.elapsedRealtime()

            val sectionAdapter1 = sectionedAdapter.getAdapterForSection(adapter)

            if(action != CLIENT_PROPOSAL_AWAITING){
                // The realizations of the previous dialog are discarded before the new dialog
                // loads its own.
                realizations.clear()
                // The action picks the list to search. Both accepted actions map to acceptedList,
                // both rejected actions map to rejectedList, MERCHANT_PROPOSAL maps to
                // clientAwaitingList, and every other action maps to clientProposalList.
                val cal = when (action){
                    MERCHANT_ACCEPTED, CLIENT_ACCEPTED -> acceptedList
                    MERCHANT_REJECTED, CLIENT_REJECTED -> rejectedList
                    MERCHANT_PROPOSAL -> clientAwaitingList
                    else -> clientProposalList
                }

                // If the id is not in the chosen list, the click does nothing.
                val sectionItem = cal.find { it.negotiationId == negotiationId } ?: return

                showNegotiationDialog(
                    sectionItem.negotiationId, sectionItem.code,
                    sectionItem.createdAt, sectionItem.productName,
                    sectionItem.productId, sectionItem.unit,
                    sectionItem.orderComment, sectionItem.negotiationPrice,
                    sectionItem.productQuantity)

                return
            }
            val dialog = MaterialAlertDialogBuilder(requireContext()).apply{
                setTitle("Edycja negocjacji")
                // NegotiationClickListener receives the section adapter and the id, and handles
                // the three menu entries by their index.
                setItems(arrayOf("Wyślij do negocjacji", "Edytuj", "Usuń negocjację"), NegotiationClickListener(this@NegotiationsFragment, sectionAdapter1, negotiationId))
            }.create()
            // The gravity is set on the created dialog's window, before show.
            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.show()
        } catch (e: IndexOutOfBoundsException){
            e.printStackTrace()
        }
    }

    /**
     * Resets the fragment to an empty state. The adapter is detached from the RecyclerView and all
     * five backing lists are emptied, together with their sections.
     */
    fun clearSections(){
        sectionedAdapter.removeAllSections()
        recyclerView.adapter = null
        merchantAwaitingList.clear()
        acceptedList.clear()
        rejectedList.clear()
        clientAwaitingList.clear()
        clientProposalList.clear()
    }

    /**
     * The dialog is titled for sending errors. Its OK button only dismisses it.
     */
    fun showErrorDialog(message: String){
        val dialog = MaterialAlertDialogBuilder(requireContext()).apply{
            setTitle("Błąd przesyłania negocjacji")
            setMessage(message)
            setPositiveButton("OK", null)
        }.create()
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.show()
    }

    fun showSnackbar(message: String){
        val bottomNavigationView = activity?.findViewById<BottomNavigationView>(R.id.bottom_navigation)

        Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).apply{
            bottomNavigationView?.height
            // This lifts the snackbar by a fixed 160 px.
            view.translationY = -160f
            setBackgroundTint(resources.getColor(R.color.colorAccent, null))
            show()
        }
    }

    fun loadNegotiations(){
        // NegotiationsObserver in mode 2 handles one emission of the contractor's negotiations
        // from the DAO.
        viewModel.negotiationsV2Dao.getNegotiationsV2(DataHolder.currentContractorId)
            .observeOnce(viewLifecycleOwner,
                NegotiationsObserver(this, 2))
    }

    /**
     * This only affects the buttons of the most recent negotiation dialog. Before any dialog is
     * shown, the fields are null and the call does nothing.
     */
    fun setButtonsEnabled(enabled: Boolean){
        rejectButton?.isEnabled = enabled
        counterButton?.isEnabled = enabled
        acceptButton?.isEnabled = enabled
    }

    fun showNegotiationDialog(negotiationId: Int, code: String?,
                              createdAt: String, productName: String,
                              productId: Int, unit: String, orderComment: String?,
                              price: Double, quantity: Double
                              ) {
        // Builds the detail dialog. Its realization history loads asynchronously into the same
        // layout.
        val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
        val inflater = layoutInflater
        // Passing a null parent means the root layout params from the XML are not applied. The
        // dialog gets its size from the builder's window.
        val dialogLayout = inflater.inflate(R.layout.show_negotiation_dialog, null)

        builder.setView(dialogLayout)

        // NegotiationListObserver fills the realization list and header views once the DAO emits.
        // The dialog may therefore appear before its history is shown.
        viewModel.negotiationRealizationDao.getAllForId(negotiationId).observeOnce(viewLifecycleOwner,
            NegotiationListObserver(this, code, dialogLayout, createdAt, productId, productName, unit))

        // The fields are overwritten on each dialog, so setButtonsEnabled always targets the
        // latest dialog.
        acceptButton = dialogLayout.findViewById(R.id.acceptButton)
        counterButton = dialogLayout.findViewById(R.id.counterButton)
        rejectButton = dialogLayout.findViewById(R.id.rejectButton)

        // Accept and reject share NegotiationActionListener and differ only in the last argument:
        // 1 for accept, 0 for reject.
        acceptButton?.setOnClickListener(NegotiationActionListener(code, this, negotiationId,
            orderComment, price, quantity, 1))

        // The counter button gets the product and unit data needed to open an edit form for a
        // counter-proposal.
        counterButton?.setOnClickListener(NegotiationEditClickListener(code, this, productId,
            negotiationId, price, quantity, unit, orderComment))

        rejectButton?.setOnClickListener(NegotiationActionListener(code, this, negotiationId,
            orderComment, price, quantity, 0))

        val negotiationToolbar = dialogLayout.findViewById<Toolbar>(R.id.negotiationToolbar)
        negotiationToolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24)
        // The navigation listener needs the dialog instance, so create() must come before it is
        // attached.
        val dialog = builder.create()
        negotiationToolbar.setNavigationOnClickListener(ShopActivityClickListener(2,dialog))
        dialog.show()
    }

    fun addRealization(negotiationId: Int, newQuantity: Double, newPrice: Double,
                       newComment: String?, realizationResult: ProposalsEnum
    ) {
        // The realization is stored only in memory with id 0, and it is timestamped with the
        // current time in Joda's ISO format.
        realizations.add(
            NegotiationRealization(
                id = 0,
                negotiationId = negotiationId,
                quantity = newQuantity,
                price = newPrice,
                comment = newComment,
                type = realizationResult,
                createdAt = DateTime().toString()
            )
        )
        try {
            // The new item is always last, so the insert position and the scroll target both equal
            // size - 1. For example, the third realization goes to index 2.
            realizationAdapter?.notifyItemInserted(realizations.size - 1)
            realizationRecyclerView?.scrollToPosition(realizations.size - 1)
        } catch (e: IndexOutOfBoundsException){
            e.printStackTrace()
        }
    }


    /**
     * Applies a client decision to a negotiation in "OCZEKUJĄCE NA CIEBIE" and moves it to the
     * section that matches the new state.
     */
    fun updateNegotiation(negotiationId: Int, newQuantity: Double,
                          newPrice: Double, newComment: String?,
                          newOrderComment: String?,
                          negotiationState: ProposalsEnum){
        // Only clientAwaitingList is searched. Ids that are not in it are ignored.
        val sectionItem =
            clientAwaitingList.find { it.negotiationId == negotiationId } ?: return
        // Comments are updated for every state. For a state not handled below, the item stays
        // where it is with only its comments changed.
        sectionItem.negotiationComment = newComment
        sectionItem.orderComment = newOrderComment

        with(sectionedAdapter){
            when(negotiationState){
                // Each moving branch removes the item first. An emptied source section is
                // therefore gone before any new section position is computed.
                CLIENT_REJECTED -> {
                    clientAwaitingList.removeAt(clientAwaitingList.indexOf(sectionItem))
                    if(clientAwaitingList.isEmpty()){
                        removeSection("OCZEKUJĄCE NA CIEBIE")
                    }
                    sectionItem.productQuantity = newQuantity
                    sectionItem.negotiationPrice = newPrice
                    sectionItem.negotiationResult = CLIENT_REJECTED
                    // The rejected section is appended with no position, so it goes after all
                    // existing sections.
                    val clientRejectedList = rejectedList
                    if(clientRejectedList.isEmpty()){
                        addSection("ODRZUCONE",
                            NegotiationsSectionedAdapter(requireActivity(),
                                "ODRZUCONE", clientRejectedList,
                                this@NegotiationsFragment))
                    }
                    // The newest decision goes to the top of the target list.
                    clientRejectedList.add(0,sectionItem)
                }
                CLIENT_ACCEPTED -> {
                    clientAwaitingList.removeAt(clientAwaitingList.indexOf(sectionItem))
                    if(clientAwaitingList.isEmpty()){
                        removeSection("OCZEKUJĄCE NA CIEBIE")
                    }
                    sectionItem.productQuantity = newQuantity
                    sectionItem.negotiationPrice = newPrice
                    sectionItem.negotiationResult = CLIENT_ACCEPTED
                    val clientAcceptedList = acceptedList
                    // The empty check comes before the add, so the section is created only for the
                    // first accepted item.
                    if(clientAcceptedList.isEmpty()){

                        // The position is how many of the three titles have a section.
                        // "OCZEKUJĄCE NA CIEBIE" may have been removed just above. For example,
                        // only "OCZEKUJĄCE NA KUPCA" present gives 1.
                        addSection(
                            if(getSection("DO WYSŁANIA") == null &&
                                getSection("OCZEKUJĄCE NA CIEBIE") == null &&
                                getSection("OCZEKUJĄCE NA KUPCA") == null ) {
                                0
                            }
                            else when{
                                getSection("OCZEKUJĄCE NA CIEBIE") != null &&
                                        getSection("OCZEKUJĄCE NA KUPCA") != null &&
                                        getSection("DO WYSŁANIA") != null -> 3
                                (getSection("OCZEKUJĄCE NA KUPCA") != null &&
                                        getSection("DO WYSŁANIA") != null) ||
                                        getSection("OCZEKUJĄCE NA KUPCA") != null &&
                                        getSection("OCZEKUJĄCE NA CIEBIE") != null ||
                                        getSection("DO WYSŁANIA") != null &&
                                        getSection("OCZEKUJĄCE NA CIEBIE") != null -> 2
                                else -> 1
                            },
                            "ZAAKCEPTOWANE",
                            NegotiationsSectionedAdapter(requireActivity(),
                            "ZAAKCEPTOWANE", clientAcceptedList,
                            this@NegotiationsFragment))
                    }
                    clientAcceptedList.add(0,sectionItem)
                }
                CLIENT_PROPOSAL -> {
                    clientAwaitingList.removeAt(clientAwaitingList.indexOf(sectionItem))
                    if(clientAwaitingList.isEmpty()){
                        removeSection("OCZEKUJĄCE NA CIEBIE")
                    }
                    sectionItem.productQuantity = newQuantity
                    sectionItem.negotiationPrice = newPrice
                    sectionItem.negotiationResult = CLIENT_PROPOSAL
                    // This local name refers to the same list as the field, so the field check and
                    // the add below act on one list.
                    val clientProposalList = clientProposalList
                    if(this@NegotiationsFragment.clientProposalList.isEmpty()){
                        // The position counts which of "DO WYSŁANIA" and "OCZEKUJĄCE NA CIEBIE"
                        // still exist. For example, if only "DO WYSŁANIA" remains after the
                        // removal above, the result is 1.
                        addSection(
                            if(getSection("DO WYSŁANIA") == null &&
                                getSection("OCZEKUJĄCE NA CIEBIE") == null){
                                0
                            } else {
                                if( getSection("DO WYSŁANIA") != null &&
                                    getSection("OCZEKUJĄCE NA CIEBIE") != null){
                                    2
                                } else 1
                            },
                            "OCZEKUJĄCE NA KUPCA",
                            NegotiationsSectionedAdapter(requireActivity(),
                                "OCZEKUJĄCE NA KUPCA", clientProposalList,
                                this@NegotiationsFragment))
                    }
                    clientProposalList.add(0,sectionItem)
                }
                else -> {

                }
            }
            // A full refresh covers the removed item, the inserted item and any section change.
            notifyDataSetChanged()
        }
    }

    /**
     * Scrolls to the first item with the given id. startIndex is the adapter position of the
     * list's first item, as supplied by the caller.
     */
    fun scrollToNegotiation(
        list: ArrayList<ActiveNegotiationV3>,
        negotiationId: Int,
        startIndex: Int
    ): Boolean {
        list.forEachIndexed { index, negotiation ->
            val position = startIndex + index
            // For example, with startIndex 3 and a match at index 2, the scroll goes to position
            // 5.
            if (negotiationId == negotiation.negotiationId){
                recyclerView.scrollToPosition(position)
                return true
            }
        }
        // This is also returned for an empty list.
        return false
    }

}
