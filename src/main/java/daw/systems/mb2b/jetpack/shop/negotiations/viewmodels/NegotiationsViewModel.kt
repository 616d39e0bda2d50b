/*
 * Keeps the shop's negotiation lists in step with the server and the local database, and sends the
 * user's replies. updateNegotiations downloads every negotiation of the current contractor,
 * replaces that contractor's local rows and then rebuilds the sections. negotiationInteraction
 * posts either a decision or a counter-proposal, records it locally and rebuilds the sections. The
 * rebuild reads the database, groups negotiations by their latest result and publishes the groups
 * through the sections flow. All network and database work runs on the IO dispatcher inside
 * viewModelScope, and errors are reported through snackbarHostState.
 */
package daw.systems.mb2b.jetpack.shop.negotiations.viewmodels

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.NegotiationsWithProposals
import daw.systems.mb2b.Utilities.NegotiationProposition
import daw.systems.mb2b.Utilities.ProposalsEnum
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.Utilities.UserNegotiationDecisionBody
import daw.systems.mb2b.Utilities.db.ActiveNegotiationV3
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.Utilities.db.NegotiationRealization
import daw.systems.mb2b.Utilities.db.NegotiationsV2
import daw.systems.mb2b.Utilities.formatToDate
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.core.utilities.showSnackbar
import daw.systems.mb2b.jetpack.shop.negotiations.models.NegotiationReply
import daw.systems.mb2b.jetpack.shop.negotiations.models.NegotiationWithHistory
import daw.systems.mb2b.jetpack.shop.negotiations.models.SectionType
import daw.systems.mb2b.jetpack.shop.negotiations.models.SectionsState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import org.joda.time.DateTime

class NegotiationsViewModel(
    val database: AppDatabase,
    val preferencesManager: PreferencesManager
) : ViewModel() {
    /**
     * Holds the grouped negotiations shown on screen and starts as an empty map, so the screen
     * shows no sections until the first rebuild finishes.
     */
    private val mutableSections = MutableStateFlow<Map<SectionType, List<NegotiationWithHistory>>>(
        SnapshotStateMap()
    )
    /**
     * Read-only view of mutableSections for the UI; only getNegotiations replaces its value.
     */
    val sections = mutableSections.asStateFlow()
    val sectionsState = SectionsState()

    /**
     * Shared by every error path here, since each failure calls showSnackbar with this host.
     */
    val snackbarHostState = SnackbarHostState()
    /**
     * Set to true at the start of updateNegotiations and cleared both at its end and at the end of
     * each getNegotiations run.
     */
    val isLoading = mutableStateOf(false)

    /**
     * Waits 300 ms after creation, then starts a full server refresh.
     */
    init {
        viewModelScope.launch {
            delay(300L)
            updateNegotiations()
        }
    }



    /**
     * If pe is non-null it sends a decision; otherwise, if reply is non-null, it sends a
     * counter-proposal; if both are null no request is made and onDone is called directly. onDone
     * runs on the IO dispatcher in every case, including failures, so callers that touch UI state
     * must allow for that.
     */
    fun negotiationInteraction(
        pe: ProposalsEnum?,
        negotiation: ActiveNegotiationV3,
        reply: NegotiationReply?,
        onDone: () -> Unit = {}
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (pe != null) {
                    // The decision reuses the negotiation's current price and quantity; only the
                    // decision type comes from pe.
                    val response = Requests.userNegotiationDecisionV2(
                        UserNegotiationDecisionBody(
                            negotiationCode = negotiation.code ?: "",
                            contractorId = DataHolder.currentContractorId,
                            userDecision = pe,
                            orderComment = null,
                            price = negotiation.negotiationPrice,
                            quantity = negotiation.productQuantity
                        )
                    )

                    // An unsuccessful response is turned into an exception so it ends in the same
                    // catch block as network errors.
                    if (response.isSuccessful) {
                        // Records the decision in the local history, so the negotiation's history
                        // shows it before the next server refresh.
                        database.negotiationRealizationInterface().insertAll(
                            NegotiationRealization(
                                id = 0,
                                price = negotiation.negotiationPrice,
                                quantity = negotiation.productQuantity,
                                type = pe,
                                comment = null,
                                negotiationId = negotiation.negotiationId,
                                createdAt = DateTime().toString()
                            )
                        )
                        // Rebuilds the sections from the database so the new history row and
                        // result appear on screen.
                        getNegotiations(this@NegotiationsViewModel)
                    } else
                        throw Exception("Błąd")
                } else if (reply != null) {
                    // The counter-proposal takes price, quantity and comment from reply, but the
                    // order comment from the negotiation.
                    val response = Requests.postNegotiationPropositionNew(
                        NegotiationProposition(
                            negotiationCode = negotiation.code ?: "",
                            negotiationQuantity = reply.quantity,
                            negotiationPrice = reply.price,
                            negotiationComment = reply.comment,
                            orderComment = negotiation.orderComment
                        )
                    )

                    if (response.isSuccessful) {
                        // Stores the order comment locally, turning a null comment into an empty
                        // string.
                        database.negotiationsV2Interface().setOrderComment(
                            id = negotiation.negotiationId,
                            orderComment = negotiation.orderComment ?: ""
                        )
                        // Saved as a CLIENT_PROPOSAL entry; a blank comment such as "  " is stored
                        // as null.
                        database.negotiationRealizationInterface().insertAll(
                            NegotiationRealization(
                                id = 0,
                                price = reply.price,
                                quantity = reply.quantity,
                                type = ProposalsEnum.CLIENT_PROPOSAL,
                                comment = reply.comment?.ifBlank { null },
                                negotiationId = negotiation.negotiationId,
                                createdAt = DateTime().toString(),
                            )
                        )
                        getNegotiations(this@NegotiationsViewModel)
                    } else
                        throw Exception("Błąd")
                }

                // Called only when no exception was thrown; the catch block calls it for the
                // failure path.
                onDone()
            } catch (e: Exception) {
                onDone()
                e.printStackTrace()
                showSnackbar(
                    snackbarHostState,
                    message = "Nie udało się wysłać odpowiedzi na negocjację"
                )
            }
        }
    }

    /**
     * On success the local data is cleared, then stored again and the sections are rebuilt, in
     * that order; on any failure the sections are rebuilt from whatever the database still holds.
     */
    fun updateNegotiations() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                isLoading.value = true

                val response = Requests.getAllNegotiationsForContractorV2(
                    contractorId = DataHolder.currentContractorId
                )
                if (response.isSuccessful) {
                    // Clearing first stops a repeated download from adding the same negotiations
                    // and history rows again.
                    clearContractorNegotiations(this@NegotiationsViewModel)
                    storeNegotiations(this@NegotiationsViewModel, response.body())
                    getNegotiations(this@NegotiationsViewModel)

                    // Saves the time of the last successful sync in milliseconds; this line is
                    // reached only after a successful response.
                    preferencesManager.sharedPreferences.edit {
                        putLong("last_negotiation_sync_time", DateTime().millis)
                    }
                } else
                    throw Exception("Błąd")
            } catch (e: Exception) {
                // Shows the cached data even though the refresh failed.
                getNegotiations(this@NegotiationsViewModel)
                e.printStackTrace()
                showSnackbar(
                    snackbarHostState,
                    message = "Wystąpił błąd aktualizowania negocjacji"
                )
            }

            // getNegotiations runs in its own coroutine, so this can happen before the sections
            // are rebuilt; that coroutine clears the flag again when it ends.
            isLoading.value = false
        }
    }

    companion object {
        /**
         * For every negotiation id of the current contractor, deleteById is called on the history
         * table first, and then that contractor's negotiation rows are deleted.
         */
        private fun clearContractorNegotiations(viewModel: NegotiationsViewModel) {
            val db = viewModel.database

            val negotiationsIds =
                db.negotiationsV2Interface().getContractorNegotiationIds(DataHolder.currentContractorId)

            negotiationsIds.forEach { id ->
                db.negotiationRealizationInterface().deleteById(id.toInt())
            }

            db.negotiationsV2Interface().deleteContractorNegotiations(DataHolder.currentContractorId)
        }

        /**
         * Launches its own coroutine and returns at once, so callers do not wait for the new
         * sections.
         */
        private fun getNegotiations(viewModel: NegotiationsViewModel) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                try {
                    val result = viewModel.database.negotiationsV2Interface()
                        .getNegotiationsV3(DataHolder.currentContractorId)

                    // Drops CLIENT_PROPOSAL_AWAITING entries, sorts the rest by updatedAt (parsed
                    // by formatToDate) with the newest first, and groups them by result. For
                    // example, MERCHANT_PROPOSAL goes to WAITING_FOR_CLIENT and MERCHANT_ACCEPTED
                    // goes to ACCEPTED, and groupBy keeps the newest-first order inside each
                    // group.
                    val section = result
                        .filter { it.negotiationResult != ProposalsEnum.CLIENT_PROPOSAL_AWAITING }
                        .sortedByDescending { formatToDate(it.updatedAt) }
                        .groupBy { nego ->
                            when (nego.negotiationResult) {
                                ProposalsEnum.CLIENT_PROPOSAL_AWAITING,
                                ProposalsEnum.MERCHANT_PROPOSAL -> SectionType.WAITING_FOR_CLIENT

                                ProposalsEnum.CLIENT_PROPOSAL -> {
                                    SectionType.WAITING_FOR_MERCHANT
                                }

                                ProposalsEnum.CLIENT_ACCEPTED,
                                ProposalsEnum.MERCHANT_ACCEPTED -> SectionType.ACCEPTED

                                ProposalsEnum.CLIENT_REJECTED,
                                ProposalsEnum.MERCHANT_REJECTED -> SectionType.REJECTED
                            }
                        }

                    // Sets each negotiation's conversionValue from the units table for its product
                    // and unit, falling back to 1.0 when no value is found.
                    for ((_, negotiationsList) in section) {
                        for (negotiation in negotiationsList) {
                            val conversionValue = viewModel.database.unitsInterface()
                                .getConversionValueV2(negotiation.productId, negotiation.unit)
                                ?: 1.0

                            negotiation.conversionValue = conversionValue
                        }
                    }

                    // Publishes a new map built from the groups; each entry is wrapped with its
                    // product threshold and its history rows.
                    viewModel.mutableSections.value =
                        SnapshotStateMap<SectionType, List<NegotiationWithHistory>>().apply {
                            // Runs two database queries for each negotiation, one for the
                            // threshold and one for the history.
                            putAll(section.mapValues {
                                it.value.map { negotiation ->
                                    val threshold = viewModel
                                        .database
                                        .productNegotiationThresholdInterface()
                                        .getProductThresholdV2(
                                            productId = negotiation.productId
                                        )

                                    val realisationHistory = viewModel
                                        .database
                                        .negotiationRealizationInterface()
                                        .getAllForIdV2(
                                            negotiationId = negotiation.negotiationId
                                        )

                                    NegotiationWithHistory(
                                        negotiation = negotiation,
                                        productThreshold = threshold,
                                        history = realisationHistory
                                    )
                                }
                            })
                        }

                    // Runs only after the sections were published, because an exception before
                    // this line skips it.
                    viewModel.database.negotiationsV2Interface()
                        .clearNewResponses(DataHolder.currentContractorId)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showSnackbar(
                        viewModel.snackbarHostState,
                        message = "Wystąpił błąd przy pobieraniu negocjacji"
                    )
                }

                // Runs after both the success and the failure path of the rebuild.
                viewModel.isLoading.value = false
            }
        }

        /**
         * Does nothing when the response or its negotiations list is null.
         */
        private fun storeNegotiations(
            viewModel: NegotiationsViewModel,
            negotiationsResponse: NegotiationsWithProposals?
        ) {
            // Negotiations whose product is not in the local products table are skipped together
            // with their proposals.
            negotiationsResponse?.apply {
                negotiations?.forEach { n ->
                    val db = viewModel.database

                    val productExists = db.productsInterface().findByIdNullable(n.productId)
                    if(productExists == null)
                        return@forEach // jezeli nie istanieje to dlaczego zapisywac?

                    // The new row gets a fresh local id (returned here), and updatedAt is set to
                    // the time of storing.
                    val negotationsID = db.negotiationsV2Interface().insertNegotiationV2(
                        NegotiationsV2(
                            0,
                            n.contractorId,
                            n.orderComment,
                            n.code,
                            n.productId,
                            n.productUnit,
                            n.orderCode,
                            n.userName,
                            n.userSurname,
                            n.createdAt,
                            DateTime().toString(),
                            false,
                            n.userTransactionUUID
                        )
                    )


                    // Proposals are matched by the server's negotiationId but saved under the new
                    // local id, so the history links to the row just inserted.
                    negotiationProposals
                        .filter { it.negotiationId == n.negotiationId }
                        .forEach { p ->
                            db.negotiationRealizationInterface().insertAll(
                                NegotiationRealization(
                                    0,
                                    negotationsID.toInt(),
                                    p.quantity,
                                    p.price,
                                    p.comment,
                                    p.type,
                                    p.createdAt
                                )
                            )
                        }
                }
            }
        }
    }
}
