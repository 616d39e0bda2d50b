/*
 * Sends a counter-proposal built from an edited negotiation and hands the one-shot result to
 * NegotiationsObserver in mode 0. The loading dialog is started first, and that observer receives
 * the fragment so it can act on the fragment's state when the post completes.
 */
package daw.systems.mb2b.View.ShopActivity

import daw.systems.mb2b.Utilities.EditedNegotiation
import daw.systems.mb2b.Utilities.observeOnce

class NegotiationCounterCallback(private val fragment: NegotiationsFragment,
                                 private val negotiationId: Int,
                                 private val negotiationCode: String
) : Function1<EditedNegotiation, Unit> {
    override fun invoke(p1: EditedNegotiation) {
        fragment.loadingDialog?.start()
        // observeOnce gives a single result per counter-proposal. Later posts from the same
        // fragment each get their own observer.
        fragment.viewModel.postNegotiationProposition(
            p1.quantity, p1.price, negotiationId,negotiationCode,
            p1.comment, p1.orderComment
        ).observeOnce(fragment.viewLifecycleOwner,
            NegotiationsObserver(
                fragment,
                0
            )
        )
    }
}
