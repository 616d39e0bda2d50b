/*
 * Synchronises one contractor's locally stored negotiations with the list the server returned.
 * First it deletes decided negotiations whose updatedAt lies more than retentionDays in the past.
 * Then it groups server and local rows by negotiationId: ids already stored locally are updated in
 * place together with their product row, and unknown ids are inserted as a new negotiation plus
 * one product row. It runs on the worker thread started by NegotiationsMaintenanceResponseHandler
 * and finishes by calling onComplete with true.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import android.database.sqlite.SQLiteConstraintException
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.db.ActiveNegotiationV2
import daw.systems.mb2b.Utilities.db.NegotiationProducts
import daw.systems.mb2b.Utilities.db.Negotiations
import org.joda.time.DateTime
import retrofit2.Response

internal class NegotiationsMaintenanceTask(
    private val response: Response<List<ActiveNegotiationV2>>,
    private val viewModel: ShopActivityViewModel?,
    private val contractorId: Int,
    private val retentionDays: Int,
    private val onComplete: ((Boolean) -> Unit)?,
) : () -> Unit {


    override fun invoke() {
        viewModel!!.negotiationsDao.apply {
            // A constraint violation is printed and stops the remaining deletions, but the sync
            // below still runs.
            try {
                getDecidedNegotiations(
                    contractorId = contractorId
                ).filter {
                    // For example, with retentionDays 30, a negotiation updated 31 days ago is
                    // deleted and one updated 29 days ago is kept. An updatedAt that
                    // DateTime.parse rejects throws out of the task, because only
                    // SQLiteConstraintException is caught.
                    DateTime.parse(it.updatedAt)
                        .isBefore(DateTime().minusDays(retentionDays))
                }.forEach {
                    deleteOldNegotiation(it.negotiationId)
                }
            } catch (e: SQLiteConstraintException) {
                e.printStackTrace()
            }
        }

        // Server negotiations and locally stored ones, both grouped by negotiation id
        val remoteNegotiations = response.body()!!.groupBy {
            it.negotiationId
        }
        val localNegotiations = viewModel!!.negotiationsDao.getNegotiationsMaintenance(
            contractorId = contractorId
        ).groupBy {
            it.negotiationId
        }

        // For existing negotiations, every server row whose id is already stored overwrites the
        // local negotiation and its product's quantity, prices, unit and timestamp.
        remoteNegotiations.filter { response ->
            localNegotiations.contains(response.key)
        }.values.flatten().forEach {
            viewModel!!.negotiationsDao.updateNegotiationMaintenance(
                negotiationId = it.negotiationId,
                orderId = it.orderId,
                quantity = it.quantity,
                negotiationResult = it.negotiationResult,
                comment = it.comment,
                updatedAt = it.updatedAt,
                code = it.code,
                userId = it.userId,
                userName = it.userName,
                userSurname = it.userSurname
            )

            // The product row is addressed by the value getNegotiationId returns for the server
            // id, not by the server id itself.
            val negotiationId = viewModel!!.negotiationsDao.getNegotiationId(it.negotiationId)
            viewModel!!.negotiationProductsDao.updateNegotiationProductMaintenance(
                negotiationId = negotiationId,
                negotiationQuantity = it.productQuantity,
                originalPrice = it.originalPrice,
                negotiationPrice = it.negotiationPrice,
                unit = it.unit,
                updatedAt = it.updatedAt
            )
        }

        // For new negotiations, the server id becomes the local id, negotiationRequestId stays
        // null, and contractorId is read from DataHolder.currentContractorId instead of this
        // task's contractorId field.
        remoteNegotiations.filter { response ->
            !localNegotiations.contains(response.key)
        }.values.flatten().forEach { activeNegotiation ->
            viewModel!!.negotiationsDao.insertNegotiation(
                Negotiations(
                    negotiationResult = activeNegotiation.negotiationResult,
                    contractorId = DataHolder.currentContractorId,
                    quantity = activeNegotiation.quantity,
                    comment = activeNegotiation.comment,
                    createdAt = activeNegotiation.createdAt,
                    updatedAt = activeNegotiation.updatedAt,
                    code = activeNegotiation.code,
                    orderId = activeNegotiation.orderId,
                    id = activeNegotiation.negotiationId,
                    negotiationRequestId = null,
                    userId = activeNegotiation.userId,
                    userName = activeNegotiation.userName,
                    userSurname = activeNegotiation.userSurname
                )
            ).apply {
                // The product row is linked to the new negotiation through the value
                // insertNegotiation returns, converted with toInt. Each server row inserts its own
                // negotiation and product.
                viewModel!!.negotiationProductsDao.insertNegotiationProduct(
                    NegotiationProducts(
                        id = 0,
                        negotiationId = toInt(),
                        productId = activeNegotiation.productId,
                        quantity = activeNegotiation.productQuantity,
                        originalPrice = activeNegotiation.originalPrice,
                        negotiationPrice = activeNegotiation.negotiationPrice,
                        unit = activeNegotiation.unit,
                        createdAt = activeNegotiation.createdAt,
                        updatedAt = activeNegotiation.updatedAt
                    )
                )
            }
        }

        // Success is reported only after cleanup, updates and inserts have all finished. An
        // exception thrown anywhere above, other than the caught constraint violation, ends the
        // thread without calling onComplete.
        onComplete!!.invoke(true)
    }

}
