/*
 * Runs the all-contractor negotiation maintenance against the local database in three steps. First
 * it deletes decided negotiations not updated within the last retentionPeriod days. Then it groups
 * the server response and the stored maintenance rows by negotiationId. Ids present in both are
 * updated in place, negotiation and product alike, and ids found only in the response are saved as
 * new through the view model. Stored ids missing from the response are left alone.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import daw.systems.mb2b.Utilities.ActiveNegotiationWithContractorIdV2
import org.joda.time.DateTime
import retrofit2.Response

class NegotiationsMaintenanceTask(
    private val response: Response<List<ActiveNegotiationWithContractorIdV2>>
) : () -> Unit {
    lateinit var viewModel: LoginActivityViewModel
    var retentionPeriod: Int = 0
    lateinit var onResult: (success: Boolean) -> Unit

    override fun invoke() {
        // Perform DB operation first
        val decidedNegotiations = viewModel.appDatabase?.negotiationsInterface()
            ?.getDecidedNegotiationsForAllContractors()!!
            .filter { negotiation ->
                DateTime.parse(negotiation.updatedAt)
                    .compareTo(
                        DateTime().minusDays(retentionPeriod)
                    ) < 0
            }

        // The filter keeps rows strictly older than the cutoff: with retentionPeriod 30, a row
        // updated 31 days ago is deleted and one updated 29 days ago stays. updatedAt must parse
        // with DateTime.parse or the task throws.
        decidedNegotiations.forEach { negotiation ->
            viewModel.appDatabase?.negotiationsInterface()?.deleteOldNegotiation(
                negotiationId = negotiation.negotiationId
            )
        }

        val responseBody = response.body()!!
        val newActiveNegotiations = responseBody.groupBy { it.negotiationId }


        val dbActiveNegotiations = viewModel.appDatabase?.negotiationsInterface()
            ?.getNegotiationsMaintenanceAllContractors()?.groupBy { it.negotiationId }

        val negotiationsToUpdate = newActiveNegotiations.filterKeys {
            dbActiveNegotiations!!.containsKey(it)
        }

        // A negotiationId can map to several rows, and each row triggers both updates in list
        // order, so the last row's negotiation fields are written last.
        negotiationsToUpdate
            .values
            .flatten()
            .forEach {
                viewModel.appDatabase?.negotiationsInterface()?.updateNegotiationMaintenance(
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

                // The id returned here, not the server negotiationId, keys the product update
                // below.
                val newNegotiationRealizationId = viewModel.appDatabase?.negotiationsInterface()
                    ?.getNegotiationId(
                        negotiationId = it.negotiationId
                    )
                viewModel.appDatabase?.negotiationProductsInterface()
                    ?.updateNegotiationProductMaintenance(
                        negotiationId = newNegotiationRealizationId!!,
                        negotiationQuantity = it.productQuantity,
                        originalPrice = it.originalPrice,
                        negotiationPrice = it.negotiationPrice,
                        unit = it.unit,
                        updatedAt = it.updatedAt
                    )
            }

        val negotiationsToAdd =
            newActiveNegotiations.filterKeys { !dbActiveNegotiations!!.containsKey(it) }

        viewModel.saveActiveNegotiations(negotiationsToAdd.values.flatten())

        onResult(true)
    }
}
