/*
 * Turns a click on a negotiation control into a bottom-anchored confirmation dialog whose OK
 * button hands the negotiation to ProposalDialogClickListener. Mode 0 builds the rejection prompt
 * and passes action = 1, and every other mode builds the acceptance prompt and passes action = 0.
 * The contractor id is read from DataHolder when the click happens, not when the listener is
 * built. A null reference makes the click do nothing.
 */
package daw.systems.mb2b.View.ShopActivity

import android.view.Gravity
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import daw.systems.mb2b.Utilities.DataHolder

/**
 * Holds the data captured for one negotiation row. The comment, price and quantity are forwarded
 * unchanged to the proposal listener.
 */
class NegotiationActionListener(
    private val reference: String?,
    private val fragment: NegotiationsFragment,
    private val negotiationId: Int,
    private val comment: String?,
    private val price: Double,
    private val quantity: Double,
    private val mode: Int
) : View.OnClickListener {


    override fun onClick(view: View?) {

        // Every mode value other than 0 falls to the acceptance branch, so an unknown mode shows
        // the accept prompt.
        when (mode) {

            0 -> {

                // Inside run, this is the non-null reference, and it is what gets passed as the
                // third argument to the proposal listener below.
                reference?.run {

                    val contractorType = DataHolder.currentContractorId

                    MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle("Odrzucenie negocjacji")
                        .setMessage("Czy na pewno odrzucić negocjację?")
                        .setPositiveButton(
                            "OK",
                            ProposalDialogClickListener(
                                fragment,
                                negotiationId,
                                this,
                                contractorType,
                                comment,
                                price,
                                quantity,
                                action = 1
                            )
                        )
                        .setNegativeButton("Anuluj", null)
                        .create()
                        .apply {

                            // Gravity is set on the created dialog's window before show, so the
                            // dialog opens at the bottom of the screen.
                            window?.setGravity(Gravity.BOTTOM)

                            show()
                        }
                }
            }

            else -> {

                // Same flow as the rejection branch; only the texts and the action value differ.
                reference?.run {

                    val contractorType = DataHolder.currentContractorId

                    MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle("Zaakceptowanie negocjacji")
                        .setMessage("Czy na pewno zaakceptować negocjację?")
                        .setPositiveButton(
                            "OK",
                            ProposalDialogClickListener(
                                fragment,
                                negotiationId,
                                this,
                                contractorType,
                                comment,
                                price,
                                quantity,
                                action = 0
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
