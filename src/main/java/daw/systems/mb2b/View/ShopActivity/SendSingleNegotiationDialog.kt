/*
 * Queries the single negotiation ready to send for the current contractor and hands one emission
 * to NegotiationsObserver in mode 1.
 */
package daw.systems.mb2b.View.ShopActivity

import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.observeOnce

fun NegotiationsFragment.sendSingleNegotiationDialog(
    currentNegotiationId: Int
){
    viewModel.negotiationsV2Dao.getSingleNegotiationToSend(DataHolder.currentContractorId, currentNegotiationId)
        .observeOnce(viewLifecycleOwner,
            NegotiationsObserver(
                this,
                1
            )
        )
}
