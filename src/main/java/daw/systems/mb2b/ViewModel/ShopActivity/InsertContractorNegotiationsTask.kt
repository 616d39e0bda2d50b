/*
 * Copies the negotiations and proposals from a NegotiationsWithProposals bundle into the local
 * database, then reports success or failure through the callback. It first stores the negotiation,
 * realization and product DAOs on the view model, and the loop below reads them back from there.
 * Each negotiation whose product exists locally is inserted as a new row. Every proposal carrying
 * that negotiation's server-side negotiationId is then stored as a realization under the new local
 * id. Any exception stops the whole import and reports false, and nothing in this method undoes
 * rows inserted before it.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import android.util.Log
import daw.systems.mb2b.Utilities.NegotiationsWithProposals
import daw.systems.mb2b.Utilities.db.NegotiationRealization
import daw.systems.mb2b.Utilities.db.NegotiationsV2
import org.joda.time.DateTime

internal class InsertContractorNegotiationsTask(
    private val viewModel: ShopActivityViewModel,
    private val negotiationsWithProposals: NegotiationsWithProposals,
    private val callback: (Boolean) -> Unit
) : () -> Unit {

    override fun invoke() {
        try {
            val db = viewModel.database
            val events = viewModel.database
            // These assignments replace whatever DAOs the view model held before, so other code
            // reading these fields afterwards gets these instances.
            viewModel.negotiationsV2Dao = db.negotiationsV2Interface()
            viewModel.negotiationRealizationDao = events.negotiationRealizationInterface()
            viewModel.productsDao = events.productsInterface()

            Log.d("NegotiationsDebug", "LoginActivityViewModel " +
                    "body.negotiations: \n ${negotiationsWithProposals.negotiations}"
            )
            for (negotiation in negotiationsWithProposals.negotiations) {
                Log.d("NegotiationsDebug", "LoginActivityViewModel " +
                        "trying to insert negotiation ${negotiation.negotiationId}")
                // Negotiations for products missing from the local database are skipped
                val product = viewModel.productsDao.findByIdNullable(negotiation.productId)
                    ?: continue

                // The insert returns the new row id as a Long, narrowed with toInt, and the
                // realizations below use it as their negotiationId in place of the server's id.
                // createdAt keeps the server value, while updatedAt is set to the current time and
                // newResponse starts false.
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
                // Matching uses the server id, not the local one; for example, a negotiation with
                // negotiationId 7 collects every proposal whose negotiationId is 7, and each is
                // stored under the local id returned above. A proposal whose negotiationId matches
                // no negotiation is never stored.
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
            }
            Log.d(
                "NegotiationsDebug", "LoginActivityViewModel Inserted all negotiations"
            )
            Log.d(
                "NegotiationsDebug", "LoginActivityViewModel " +
                        "body.negotiationProposals: \n ${negotiationsWithProposals.negotiationProposals}"
            )
            Log.d(
                "NegotiationsDebug", "LoginActivityViewModel " +
                        "Inserted all negotiation realizations"
            )
            // This is reached only after every negotiation has been processed; the log calls above
            // it change no data.
            callback(true)
        } catch (crash: Exception) {
            // Any exception, from a DAO or from building the rows, ends the import at the
            // negotiation being processed and the callback receives false.
            crash.printStackTrace()
            Log.d("NegotiationsDebug", "LoginActivityViewModel crash: $crash")
            crash.printStackTrace()
            callback(false)
        }
    }
}
