/*
 * Handles taps in the negotiation dialogs of NegotiationsFragment, in one of two roles fixed by
 * the constructor used. In mode 0 it serves an item list: which picks send, edit or delete for the
 * negotiation found by id in merchantAwaitingList, and each choice opens its own follow-up dialog.
 * The delete follow-up uses a second instance in mode 1 as its OK listener. That instance asks the
 * view model to delete the negotiation and passes the fragment, the negotiation and the adapter to
 * NegotiationDeleteCallback.
 */
package daw.systems.mb2b.View.ShopActivity

import android.content.DialogInterface
import android.view.Gravity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import daw.systems.mb2b.Utilities.HelperDialogs
import daw.systems.mb2b.Utilities.db.ActiveNegotiationV3
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionAdapter

class NegotiationClickListener : DialogInterface.OnClickListener {

    private lateinit var fragment: NegotiationsFragment
    private lateinit var adapter: SectionAdapter
    /**
     * Set only by the first constructor; stays null in mode 1.
     */
    private var negotiationId: Int? = null

    /**
     * Set only by the second constructor; stays null in mode 0.
     */
    private var negotiation: ActiveNegotiationV3? = null

    /**
     * Selects the branch in onClick: 0 for the item-list role, 1 for the delete-confirmation role.
     */
    private var mode: Int? = 0

    /**
     * Item-list role. Only the id is kept, and it is matched against merchantAwaitingList on every
     * click, so the entry is looked up fresh each time.
     */
    constructor(
        fragment: NegotiationsFragment,
        adapter: SectionAdapter,
        negotiationId: Int?,
    ) {

        this.fragment = fragment
        this.adapter = adapter
        this.negotiationId = negotiationId

        this.mode = 0
    }

    /**
     * Delete-confirmation role. The negotiation object itself is kept and later handed, with the
     * adapter, to NegotiationDeleteCallback.
     */
    constructor(
        fragment: NegotiationsFragment,
        negotiation: ActiveNegotiationV3,
        adapter: SectionAdapter
    ) {

        this.fragment = fragment
        this.negotiation = negotiation
        this.adapter = adapter

        this.mode = 1
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {

        when (mode) {

            0 -> {

                // If no entry in the list has this id, the click is ignored. Values of which other
                // than 0, 1 and 2 also do nothing.
                fragment.merchantAwaitingList.firstOrNull { it.negotiationId == negotiationId }?.let {

                    when (which) {

                        0 -> {

                            // The id comes from the matched entry and is a non-null Int. It
                            // shadows the nullable field and is what SendNegotiationClickListener
                            // requires.
                            val negotiationId = it.negotiationId

                            MaterialAlertDialogBuilder(fragment.requireContext())
                                .setTitle("Negocjacje")
                                .setMessage("Czy na pewno przesłać tą negocjację?")
                                .setPositiveButton(
                                    "OK",
                                    SendNegotiationClickListener(
                                        fragment,
                                        negotiationId = negotiationId
                                    )
                                )
                                .setNegativeButton("Anuluj", null)
                                .create()
                                .apply {

                                    window?.setGravity(Gravity.BOTTOM)

                                    show()
                                }
                        }
                        1 -> {

                            // Prefills the edit dialog with the entry's current price, quantity,
                            // unit and both comments. NegotiationEditCallback receives the entry
                            // and the fragment to act on the result.
                            HelperDialogs.CartDialogV2(
                                layoutInflater = fragment.layoutInflater,
                                activity = fragment.requireActivity(),
                                productId = it.productId,
                                viewModel = fragment.viewModel,
                                negotiationId = it.negotiationId,
                                oldNegotiationPrice = it.negotiationPrice,
                                quantity = it.productQuantity,
                                oldNegotiationUnit = it.unit,
                                oldNegotiationComment = it.negotiationComment,
                                oldNegotiationOrderComment = it.orderComment
                            ).openEditNegotiationDialog(
                                NegotiationEditCallback(it, fragment)
                            )
                        }
                        2 -> {

                            // The confirmation is shown only while the fragment has a view;
                            // without a view, the delete option does nothing. Inside run, it still
                            // refers to the matched entry, not the view.
                            fragment.view?.run {

                                MaterialAlertDialogBuilder(fragment.requireContext())
                                    .setTitle("Usunięcie negocjacji")
                                    .setMessage("Czy na pewno chcesz usunąć wybraną negocjację?")
                                    .setPositiveButton(
                                        "TAK",
                                        NegotiationClickListener(
                                            fragment = fragment,
                                            negotiation = it,
                                            adapter = adapter
                                        )
                                    )
                                    .setNegativeButton("Anuluj", null)
                                    .create()
                                    .apply {

                                        window?.setGravity(Gravity.BOTTOM)

                                        show()
                                    }

                            }
                        }
                    }

                }
            }

            1 -> {

                // which is not read here. In this file, the mode 1 instance is attached only as a
                // positive button, so pressing it deletes the stored negotiation.
                negotiation?.let { proposal ->

                    fragment.viewModel.deleteSingleNegotiationV2(
                        proposal.negotiationId,
                        NegotiationDeleteCallback(
                            fragment = fragment,
                            negotiation = proposal,
                            adapter = adapter
                        )
                    )
                }
            }
        }
    }
}
