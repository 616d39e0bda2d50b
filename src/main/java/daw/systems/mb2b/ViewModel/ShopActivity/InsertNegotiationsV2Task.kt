/*
 * Imports negotiations and their proposals from a NegotiationsWithProposals bundle into the local
 * database one negotiation at a time, then posts the whole bundle as a successful Result to
 * searchProductsResult. Each negotiation gets a new local row id from its insert. Proposals whose
 * negotiationId equals the negotiation's server id are stored as realizations under that local id.
 * A SQLiteConstraintException is logged and the loop moves on to the next negotiation, but any
 * other exception escapes invoke and skips the final post. No product lookup filters the
 * negotiations here.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import android.database.sqlite.SQLiteConstraintException
import android.util.Log
import daw.systems.mb2b.Utilities.NegotiationsWithProposals
import daw.systems.mb2b.Utilities.db.NegotiationRealization
import daw.systems.mb2b.Utilities.db.NegotiationsV2
import org.joda.time.DateTime

internal class InsertNegotiationsV2Task(
    private val negotiationsWithProposals: NegotiationsWithProposals,
    private val viewModel: ShopActivityViewModel
) : () -> Unit {

    override operator fun invoke() {
        for (negotiation in negotiationsWithProposals.negotiations) {
            // The try covers a single negotiation, so a constraint failure on one of its proposals
            // leaves its row and any proposals inserted before it in place, and the loop continues
            // with the next negotiation.
            try {
                val newNegotiationId = viewModel.negotiationsV2Dao.insertNegotiationV2(
                    NegotiationsV2(
                        id = 0,
                        contractorId = negotiation.contractorId,
                        orderComment = negotiation.orderComment,
                        code = negotiation.code,
                        productId = negotiation.productId,
                        productUnit = negotiation.productUnit,
                        orderCode = negotiation.orderCode,
                        userName = negotiation.userName,
                        userSurname = negotiation.userSurname,
                        createdAt = negotiation.createdAt,
                        updatedAt = DateTime().toString(),
                        newResponse = false,
                        userTransactionUUID = negotiation.userTransactionUUID
                    )
                ).toInt()
                val proposalsForCurrentNegotiation =
                    negotiationsWithProposals.negotiationProposals.filter {
                        it.negotiationId == negotiation.negotiationId
                    }
                for (proposal in proposalsForCurrentNegotiation) {
                    viewModel.negotiationRealizationDao.insertAll(
                        NegotiationRealization(
                            id = 0,
                            negotiationId = newNegotiationId,
                            quantity = proposal.quantity,
                            price = proposal.price,
                            comment = proposal.comment,
                            type = proposal.type,
                            createdAt = proposal.createdAt
                        )
                    )
                }
            } catch (e: SQLiteConstraintException) {
                Log.d("mb2bDebugTag", "Nieudało się zainsertować produktu o id: " +
                        "${negotiation.productId}")
                e.printStackTrace()
            }
        }
        // The posted value is the input bundle unchanged, even when some negotiations hit a
        // constraint failure.
        viewModel.searchProductsResult.postValue(Result.success(negotiationsWithProposals))
    }
}
