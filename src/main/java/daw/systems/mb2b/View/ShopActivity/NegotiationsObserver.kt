/*
 * Reacts to negotiation LiveData emissions for NegotiationsFragment, and the caseIndex fixed at
 * construction decides how each value is cast and handled. Case 0 applies the result of sending a
 * proposal. Case 1 and the default branch forward new negotiations to the view model for posting.
 * Case 2 splits active negotiations into the fragment's status lists and builds the sectioned
 * RecyclerView, and case 3 finishes a refresh. Every case casts the value to the type it expects,
 * so a value of the wrong kind throws ClassCastException, although list element types are not
 * checked. All state lives in the fragment: its lists, adapter, dialogs and view model.
 */
package daw.systems.mb2b.View.ShopActivity

import android.content.Context

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import daw.systems.mb2b.Model.ShopActivity.NegotiationPropositionHolder
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.NegotiationsWithProposals
import daw.systems.mb2b.Utilities.NewNegotiation
import daw.systems.mb2b.Utilities.ProposalsEnum
import daw.systems.mb2b.Utilities.db.ActiveNegotiationV3
import daw.systems.mb2b.View.ShopActivity.Adapters.NegotiationsSectionedAdapter

import org.joda.time.DateTime

/**
 * caseIndex picks one branch of onChanged for the lifetime of the observer; any index other than 0
 * to 3 takes the default branch, which expects a List<NewNegotiation>.
 */
class NegotiationsObserver(val fragment: NegotiationsFragment, val caseIndex: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (caseIndex) {
            0 -> {
                t as kotlin.Result<NegotiationPropositionHolder?>
                // The loading dialog is stopped before the result is inspected, so it closes on
                // success, on failure and when the holder is null.
                fragment.loadingDialog?.stop()
                if (t.exceptionOrNull() == null) {
                    val proposalHolder = t.getOrNull()
                    // A successful Result carrying null does nothing beyond closing the dialog.
                    if (proposalHolder != null) {
                        // The same values go first to addRealization and then, with the order
                        // comment added, to updateNegotiation, both tagged CLIENT_PROPOSAL; the
                        // buttons are disabled between the two calls.
                        fragment.addRealization(
                            proposalHolder.negotiationId,
                            proposalHolder.quantity,
                            proposalHolder.price,
                            proposalHolder.negotiationComment,
                            ProposalsEnum.CLIENT_PROPOSAL
                        )
                        fragment.setButtonsEnabled(false)
                        fragment.updateNegotiation(
                            proposalHolder.negotiationId,
                            proposalHolder.quantity,
                            proposalHolder.price,
                            proposalHolder.negotiationComment,
                            proposalHolder.orderComment,
                            ProposalsEnum.CLIENT_PROPOSAL
                        )
                    }
                } else {
                    // An exception with no message opens the error dialog with an empty string.
                    val message = t.exceptionOrNull()?.message ?: ""
                    fragment.showErrorDialog(message)
                }
            }
            1 -> {
                t as NewNegotiation
                // A single negotiation is wrapped in a one-element list so it goes through the
                // same post call as the default branch.
                fragment.viewModel.postNewNegotiations(DataHolder.currentContractorId, listOf(t))
            }
            2 -> {
                t as List<ActiveNegotiationV3>
                val negotiationUpdatedId =
                    fragment.arguments?.getInt("negotiationUpdatedId")
                // Sorting before grouping keeps the comparator's order inside each group, because
                // getOrPut appends in iteration order and mutableMapOf keeps insertion order.
                val sortedList = t.sortedWith(UpdatedAtDescendingComparator())
                val groupedMap = mutableMapOf<ProposalsEnum, MutableList<ActiveNegotiationV3>>()

                sortedList.forEach {
                    groupedMap.getOrPut(it.negotiationResult) { mutableListOf() }.add(it)
                }
                // These are the fragment's own lists, so the addAll calls below append to whatever
                // they already hold rather than replacing it.
                val clientProposal = fragment.clientProposalList
                val productNotAvailableList = fragment.rejectedList
                val clientAcceptedList = fragment.acceptedList
                val waitingForClientList = fragment.clientAwaitingList
                val waitingForCallBackList = fragment.merchantAwaitingList
                // CLIENT_REJECTED and MERCHANT_REJECTED share the rejected section, and
                // CLIENT_ACCEPTED and MERCHANT_ACCEPTED share the accepted one. Every
                // other result, including CLIENT_PROPOSAL, lands in clientProposal.
                groupedMap.forEach {
                    when (it.key) {
                        ProposalsEnum.CLIENT_ACCEPTED -> clientAcceptedList.addAll(it.value)
                        ProposalsEnum.CLIENT_REJECTED -> productNotAvailableList.addAll(it.value)
                        ProposalsEnum.MERCHANT_PROPOSAL -> waitingForClientList.addAll(it.value)
                        ProposalsEnum.MERCHANT_REJECTED -> productNotAvailableList.addAll(it.value)
                        ProposalsEnum.CLIENT_PROPOSAL_AWAITING -> waitingForCallBackList.addAll(it.value)
                        ProposalsEnum.MERCHANT_ACCEPTED -> clientAcceptedList.addAll(it.value)
                        else -> clientProposal.addAll(it.value)
                    }
                }

                val negotiationsSectionedAdapter = fragment.sectionedAdapter

                // Sections are added in a fixed order and only when non-empty; the scroll search
                // below walks the same order and must stay in step with it.
                if (waitingForCallBackList.isNotEmpty()) {
                    negotiationsSectionedAdapter.addSection(
                        "DO WYSŁANIA",
                        NegotiationsSectionedAdapter(
                            fragment.requireActivity(),
                            "DO WYSŁANIA",
                            waitingForCallBackList,
                            fragment
                        )
                    )
                }

                if (waitingForClientList.isNotEmpty()) {
                    negotiationsSectionedAdapter.addSection(
                        "OCZEKUJĄCE NA CIEBIE",
                        NegotiationsSectionedAdapter(
                            fragment.requireActivity(),
                            "OCZEKUJĄCE NA CIEBIE",
                            waitingForClientList,
                            fragment
                        )
                    )
                }

                if (clientProposal.isNotEmpty()) {
                    negotiationsSectionedAdapter.addSection(
                        "OCZEKUJĄCE NA KUPCA",
                        NegotiationsSectionedAdapter(
                            fragment.requireActivity(),
                            "OCZEKUJĄCE NA KUPCA",
                            clientProposal,
                            fragment
                        )
                    )
                }

                if (clientAcceptedList.isNotEmpty()) {
                    negotiationsSectionedAdapter.addSection(
                        "ZAAKCEPTOWANE",
                        NegotiationsSectionedAdapter(
                            fragment.requireActivity(),
                            "ZAAKCEPTOWANE",
                            clientAcceptedList,
                            fragment
                        )
                    )
                }

                if (productNotAvailableList.isNotEmpty()) {
                    negotiationsSectionedAdapter.addSection(
                        "ODRZUCONE",
                        NegotiationsSectionedAdapter(
                            fragment.requireActivity(),
                            "ODRZUCONE",
                            productNotAvailableList,
                            fragment
                        )
                    )
                }

                fragment.recyclerView.apply {
                    layoutManager = LinearLayoutManager(fragment.context)
                    addItemDecoration(
                        DividerItemDecoration(
                            fragment.context,
                            DividerItemDecoration.VERTICAL
                        )
                    )
                    adapter = negotiationsSectionedAdapter
                }

                // Each scrollToNegotiation call reports whether the id was found in that list; the
                // first true returns from onChanged, so later sections are not searched.
                if (negotiationUpdatedId != null && negotiationUpdatedId != 0) {

                    // Adapter position: headers of non-empty sections plus the items of earlier sections
                    var waitingForClientIndex = 0
                    // The value passed is the position of the section's first item. For example,
                    // with 2 items awaiting sending and 3 awaiting the user, the first search gets
                    // 1 and the second gets 1 + 2 + 1 = 4.
                    if (waitingForCallBackList.isNotEmpty()) {
                        waitingForClientIndex++
                    }
                    if (fragment.scrollToNegotiation(
                            waitingForCallBackList, negotiationUpdatedId, waitingForClientIndex
                        )
                    ) {
                        return
                    } else {
                        waitingForClientIndex += waitingForCallBackList.size
                    }
                    if (waitingForClientList.isNotEmpty()) {
                        waitingForClientIndex++
                    }
                    if (fragment.scrollToNegotiation(
                            waitingForClientList,
                            negotiationUpdatedId,
                            waitingForClientIndex
                        )
                    ) {
                        return
                    } else {
                        waitingForClientIndex += waitingForClientList.size
                    }
                    if (clientProposal.isNotEmpty()) {
                        waitingForClientIndex++
                    }
                    if (fragment.scrollToNegotiation(
                            clientProposal, negotiationUpdatedId, waitingForClientIndex
                        )
                    ) {
                        return
                    } else {
                        waitingForClientIndex += clientProposal.size
                    }
                    if (clientAcceptedList.isNotEmpty()) {
                        waitingForClientIndex++
                    }
                    if (fragment.scrollToNegotiation(
                            clientAcceptedList, negotiationUpdatedId, waitingForClientIndex
                        )
                    ) {
                        return
                    } else {
                        waitingForClientIndex += clientAcceptedList.size
                    }
                    if (productNotAvailableList.isNotEmpty()) {
                        waitingForClientIndex++
                    }
                    // The result is not checked here because no section follows this one.
                    fragment.scrollToNegotiation(
                        productNotAvailableList, negotiationUpdatedId, waitingForClientIndex
                    )
                }

            }
            3 -> {
                t as kotlin.Result<NegotiationsWithProposals?>
                // The refresh indicator is cleared before the outcome is checked, so it also stops
                // on failure.
                fragment.swipeRefreshLayout?.isRefreshing = false
                // Detach and attach again to rebuild the fragment's view
                val fragmentManager =
                    fragment.requireActivity().supportFragmentManager.beginTransaction()
                // Detach and attach are committed in two separate transactions; commit schedules
                // them to run later, in that order.
                fragmentManager.detach(fragment)
                fragmentManager.commit()
                val fragmentManager2 =
                    fragment.requireActivity().supportFragmentManager.beginTransaction()
                fragmentManager2.attach(fragment)
                fragmentManager2.commit()

                if (t.exceptionOrNull() == null) {
                    val result = t.getOrNull()
                    if (result == null) {
                        // A successful but null result is reported as a connection problem.
                        fragment.showSnackbar("Błąd pobieranie negocjacji - sprawdź połączenie z internetem")
                    }
                    val sharedPreferences = fragment.context?.getSharedPreferences("mb2b", Context.MODE_PRIVATE)
                    // The sync time is stored on every successful Result, including a null one;
                    // commit writes it synchronously.
                    sharedPreferences?.edit()?.putLong("last_negotiation_sync_time", DateTime.now().millis)?.commit()
                } else {
                    fragment.showSnackbar("Błąd pobierania negocjacji - proszę spróbować ponownie")
                }
            }

            else -> {
                t as List<NewNegotiation>
                // The whole list is posted in one call under the current contractor.
                fragment.viewModel.postNewNegotiations(DataHolder.currentContractorId, t)
            }
        }
    }
}
