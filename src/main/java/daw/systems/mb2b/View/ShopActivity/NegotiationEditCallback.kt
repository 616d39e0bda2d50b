/*
 * Applies an edited negotiation to the cached ActiveNegotiationV3 in place, redraws the sectioned
 * list and toasts the outcome.
 */
package daw.systems.mb2b.View.ShopActivity

import android.widget.Toast

import daw.systems.mb2b.Utilities.EditedNegotiation
import daw.systems.mb2b.Utilities.db.ActiveNegotiationV3

class NegotiationEditCallback(private val activeNegotiation: ActiveNegotiationV3,
                              private val fragment: NegotiationsFragment
) : Function1<EditedNegotiation, Unit> {
    override fun invoke(p1: EditedNegotiation) {
        // A quantity of zero or less counts as a failed edit, and nothing is changed.
        if(p1.quantity > 0){
            activeNegotiation.apply {
                productQuantity = p1.quantity
                negotiationPrice = p1.price
                negotiationComment = p1.comment
                orderComment = p1.orderComment
                unit = p1.unit
            }
            // The section lists hold this same object, so a full refresh is enough to show the new
            // values.
            fragment.sectionedAdapter.notifyDataSetChanged()
            // The duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(fragment.requireContext(),
                "Negocjacja została edytowana",0).show()
        } else {
            Toast.makeText(fragment.requireContext(),
                "Wystąpił błąd edycji negocjacji", 0).show()
        }
    }
}
