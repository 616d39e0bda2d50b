/*
 * Copies a downloaded set of negotiations and their proposals into the local database on the
 * thread that invokes the task, logging progress under the NegotiationsDebug tag. Each negotiation
 * becomes one NegotiationsV2 row. Every proposal whose negotiationId matches that negotiation's
 * server id becomes a NegotiationRealization pointing at the key the insert returned. onResult
 * gets true when the loop finishes and false when any exception stops it.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import android.util.Log
import daw.systems.mb2b.Utilities.NegotiationsWithProposals
import daw.systems.mb2b.Utilities.db.NegotiationRealization
import daw.systems.mb2b.Utilities.db.NegotiationsV2
import org.joda.time.DateTime

class InsertContractorNegotiationsTask(
    private val viewModel: LoginActivityViewModel,
    private val negotiationsWithProposals: NegotiationsWithProposals,
    private val onResult: (success: Boolean) -> Unit
    ) : () -> Unit {

    override fun invoke() {
        try {
            // The DAOs are stored on the shared view model before use, so any later code reading
            // these fields gets the ones opened here.
            viewModel.negotiationsV2Controller = viewModel.appDatabase.negotiationsV2Interface()
            viewModel.negotiationRealizationController = viewModel.appDatabase.negotiationRealizationInterface()

            Log.d("NegotiationsDebug", "LoginActivityViewModel body.negotiations: \n ${negotiationsWithProposals.negotiations}")

            negotiationsWithProposals.negotiations.forEach{
                Log.d("NegotiationsDebug", "LoginActivityViewModel trying to insert negotiation ${it.negotiationId}")
                // The returned key, not it.negotiationId, becomes the parent id of the proposals,
                // and updatedAt is stamped with the current time rather than copied from the
                // server.
                val negotiationId = viewModel.negotiationsV2Controller.insertNegotiationV2(
                    NegotiationsV2(
                        id = 0,
                        contractorId = it.contractorId,
                        orderComment = it.orderComment,
                        code = it.code,
                        productId = it.productId,
                        productUnit = it.productUnit,
                        orderCode = it.orderCode,
                        userName = it.userName,
                        userSurname = it.userSurname,
                        createdAt = it.createdAt,
                        updatedAt = DateTime().toString(),
                        newResponse = false,
                        userTransactionUUID = it.userTransactionUUID
                    )
                )
                // Proposals are matched by server id: with proposals for ids 7, 7 and 9,
                // negotiation 7 gets two realizations, and a proposal whose id matches no
                // negotiation is never inserted.
                negotiationsWithProposals.negotiationProposals.filter { elem ->
                    elem.negotiationId == it.negotiationId
                }.forEach { proposal ->
                    viewModel.negotiationRealizationController.insertAll(
                        NegotiationRealization(
                            id = 0,
                            negotiationId = negotiationId.toInt(),
                            quantity = proposal.quantity,
                            price = proposal.price,
                            comment = proposal.comment,
                            type = proposal.type,
                            createdAt = proposal.createdAt
                        )
                    )
                }
            }

            Log.d("NegotiationsDebug", "LoginActivityViewModel Inserted all negotiations")

            Log.d("NegotiationsDebug", "LoginActivityViewModel body.negotiationProposals: \n ${negotiationsWithProposals.negotiationProposals}")

            Log.d("NegotiationsDebug", "LoginActivityViewModel Inserted all negotiation realizations")

            onResult(true)
        } catch (e: Exception) {
            // Rows inserted before the failure are not removed by this method.
            e.printStackTrace()
            Log.d("NegotiationsDebug", "LoginActivityViewModel crash: $e")
            e.printStackTrace()
            onResult(false)
        }
    }
}
