/*
 * Writes server negotiations and their proposals to the local database on whichever thread invokes
 * the task. Each negotiation becomes a NegotiationsV2 row with a fresh updatedAt and newResponse
 * set to false. Each proposal sharing its server negotiationId becomes a NegotiationRealization
 * that refers to the key the negotiation insert returned. onResult gets true once the loop
 * completes and false if any exception escapes it.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import android.util.Log
import daw.systems.mb2b.Utilities.NegotiationsWithProposals
import daw.systems.mb2b.Utilities.db.NegotiationRealization
import daw.systems.mb2b.Utilities.db.NegotiationsV2
import org.joda.time.DateTime

class InsertNegotiationsV2Task(
    private val viewModel: LoginActivityViewModel,
    private val negotiationsWithProposals: NegotiationsWithProposals,
    private val onResult: (success: Boolean) -> Unit
    ): () -> Unit {

    override fun invoke() {
        try {
            // Both DAOs are assigned to view model fields, so this task overwrites whatever
            // controllers those fields held.
            viewModel.negotiationsV2Controller = viewModel.appDatabase.negotiationsV2Interface()
            viewModel.negotiationRealizationController = viewModel.appDatabase.negotiationRealizationInterface()

            negotiationsWithProposals.negotiations.forEach{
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
                // Matching uses the server id, while the stored negotiationId is the local key:
                // two proposals with negotiationId 4 attach to whatever key the insert for
                // negotiation 4 returned. The proposal list is scanned once per negotiation.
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
            onResult(true)
        } catch (e: Exception) {
            // Inserts made before the exception stay in the database, and only the callback
            // reports the failure.
            e.printStackTrace()
            onResult(false)
        }
    }
}
