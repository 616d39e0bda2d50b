/*
 * Turns the choice made in a proposal dialog into a negotiation decision: action 0 sends
 * CLIENT_ACCEPTED, and any other value sends CLIENT_REJECTED. Both branches start the loading
 * dialog and call the view model's negotiationDecision with the same price in both price slots.
 * Each then hands the returned result to a ProposalResultObserver.
 */
package daw.systems.mb2b.View.ShopActivity

import android.content.DialogInterface

import daw.systems.mb2b.Utilities.ProposalsEnum
import daw.systems.mb2b.Utilities.observeOnce

class ProposalDialogClickListener(
    private val fragment: NegotiationsFragment,
    private val productId: Int,
    private val negotiationCode: String,
    private val quantity: Int,
    private val note: String?,
    private val price: Double,
    private val amount: Double,
    private val action: Int

) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0 -> {
                fragment.loadingDialog?.start()
                // The amount is truncated to Int, so 2.9 becomes 2. The observer gets action 1
                // here and 0 in the other branch, which matches ProposalResultObserver taking 0 as
                // the rejected path and any other value as the accepted one.
                fragment.viewModel.negotiationDecision(
                    productId,
                    amount.toInt(),
                    price,
                    price,
                    negotiationCode,
                    ProposalsEnum.CLIENT_ACCEPTED,
                    note
                ).observeOnce(
                    fragment.viewLifecycleOwner,
                    ProposalResultObserver(fragment, productId, amount, price, note, 1)
                )
            }
            else -> {
                fragment.loadingDialog?.start()
                fragment.viewModel.negotiationDecision(
                    productId,
                    amount.toInt(),
                    price,
                    price,
                    negotiationCode,
                    ProposalsEnum.CLIENT_REJECTED,
                    note
                ).observeOnce(
                    fragment.viewLifecycleOwner,
                    ProposalResultObserver(fragment, productId, amount, price, note, 0)
                )
            }
        }
    }
}
