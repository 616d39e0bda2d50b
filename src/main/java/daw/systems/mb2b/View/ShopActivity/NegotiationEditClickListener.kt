/*
 * Handles a tap on a negotiation's edit control. With no negotiation code it shows a long toast;
 * otherwise it builds a CartDialogV2 in counter-offer mode from the stored values and opens its
 * edit dialog with a NegotiationCounterCallback that carries the fragment, quantity and code.
 */
package daw.systems.mb2b.View.ShopActivity

import android.view.View
import android.widget.Toast

import daw.systems.mb2b.Utilities.HelperDialogs

class NegotiationEditClickListener(
    private val negotiationCode: String?,
    private val fragment: NegotiationsFragment,
    private val type: Int,
    private val quantity: Int,
    private val price: Double,
    private val amount: Double,
    private val unit: String,
    private val note: String?

) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The code is needed by the callback, so a missing one stops here. The constructor fields
        // are passed on by position: type becomes productId, quantity becomes negotiationId and
        // amount becomes the dialog's quantity.
        if (negotiationCode == null) Toast.makeText(
            fragment.context,
            "Nie znaleziono kodu negocjacji, proszę zrobić synchronizację.",
            Toast.LENGTH_LONG
        ).show()
        else
            HelperDialogs.CartDialogV2(
                layoutInflater = fragment.layoutInflater,
                activity = fragment.requireActivity(),
                productId = type,
                negotiationId = quantity,
                oldNegotiationPrice = price,
                quantity = amount,
                oldNegotiationUnit = unit,
                oldNegotiationOrderComment = note,
                counterOffer = true,
                viewModel = fragment.viewModel
            ).also { dialog ->
                dialog.openEditNegotiationDialog(
                    NegotiationCounterCallback(
                        fragment,
                        quantity,
                        negotiationCode
                    )
                )
            }
    }
}
