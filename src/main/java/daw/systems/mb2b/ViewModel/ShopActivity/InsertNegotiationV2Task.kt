/*
 * Records a negotiation started on this device as one NegotiationsV2 row for the product and
 * contractor, followed by its first realization, which holds the client's quantity, price and
 * comment with type CLIENT_PROPOSAL_AWAITING. The row id returned by the first insert, narrowed to
 * Int, links the realization to the negotiation, so the two DAO calls must run in this order.
 * negotiationsV2Dao and negotiationRealizationDao must already be set on the view model. Both
 * calls run synchronously inside invoke.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.ProposalsEnum
import daw.systems.mb2b.Utilities.db.NegotiationRealization
import daw.systems.mb2b.Utilities.db.NegotiationsV2
import org.joda.time.DateTime
import java.util.UUID

internal class InsertNegotiationV2Task(
    private val viewModel: ShopActivityViewModel,
    private val contractorId: Int,
    private val orderComment: String?,
    private val productId: Int,
    private val productUnit: String,
    private val quantity: Double,
    private val price: Double,
    private val comment: String?
) : () -> Unit {
    /**
     * userName is the literal "TY" only when DataHolder.isPH() is true and null otherwise, and
     * every call gets a fresh random userTransactionUUID.
     */
    override fun invoke() {
        // orderCode and code stay null for a negotiation made on this device.
        val newNegotiationId = viewModel.negotiationsV2Dao.insertNegotiationV2(
            NegotiationsV2(
                id = 0,
                contractorId = contractorId,
                orderComment = orderComment,
                orderCode = null,
                productId = productId,
                productUnit = productUnit,
                code = null,
                userName = if (DataHolder.isPH()) "TY" else null,
                userSurname = null,
                createdAt = DateTime().toString(),
                updatedAt = DateTime().toString(),
                newResponse = false,
                userTransactionUUID = UUID.randomUUID().toString()
            )
        ).toInt()
        viewModel.negotiationRealizationDao.insertInitialRealization(
            NegotiationRealization(
                id = 0,
                negotiationId = newNegotiationId,
                quantity = quantity,
                price = price,
                comment = comment,
                type = ProposalsEnum.CLIENT_PROPOSAL_AWAITING,
                createdAt = DateTime().toString()
            )
        )
    }
}
