/*
 * Keeps the cart's pending negotiations for the current contractor and syncs them between the
 * local database, the screen and the server. Everything goes through one shared list held in
 * `mutableNegotiations`. `getNegotiations` fills it from the database, and `deleteNegotiation` and
 * `editNegotiation` write to two DAOs before changing that list. `sendNegotiations` posts the
 * negotiations and marks the returned ones as sent. Each action runs on the IO dispatcher and
 * reports failures through the shared `snackbarHostState`.
 */
package daw.systems.mb2b.jetpack.shop.cart.viewmodels

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.NewNegotiation
import daw.systems.mb2b.Utilities.PostNewNegotiationBody
import daw.systems.mb2b.Utilities.PostNewNegotiationResponse
import daw.systems.mb2b.Utilities.ProposalsEnum
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.Utilities.db.ActiveNegotiationV3
import daw.systems.mb2b.Utilities.db.AppDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CartNegotiationsViewModel(
    private val database: AppDatabase
) : ViewModel() {

    /**
     * The flow holds a Compose snapshot list. Replacing `value` makes the flow emit, while
     * in-place changes such as `remove` in `deleteNegotiation` change the same instance without a
     * new emission.
     */
    private val mutableNegotiations = MutableStateFlow(
            mutableStateListOf<ActiveNegotiationV3>()
    )

    // Stan list
    val negotiations = mutableNegotiations.asStateFlow()

    /**
     * The UI hosts this state so that errors caught in any coroutine below can appear as
     * snackbars.
     */
    val snackbarHostState = SnackbarHostState()

    init {
        // The list starts out empty. getNegotiations later swaps in a new list instance built
        // from the database.
        viewModelScope.launch(Dispatchers.IO) {
            // `getNegotiations` starts its own coroutine, so this coroutine ends as soon as the
            // load has been launched.
            delay(300)
            getNegotiations()
        }
    }

    /**
     * Invokes `onDeleted` only when at least one negotiation row was removed; any other outcome
     * shows a snackbar instead.
     */
    fun deleteNegotiation(
            negotiation: ActiveNegotiationV3,
            onDeleted: () -> Unit = {}
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The realization row is deleted first, and its returned count is not checked;
                // only the count from the second delete decides success.
                database.negotiationRealizationInterface().deleteNegotiation(
                        negotiation.negotiationId
                )
                val deletedOrder = database.negotiationsV2Interface().deleteNegotiation(
                        negotiation.negotiationId
                )
                if (deletedOrder > 0) {
                    // Removes the first list element equal to `negotiation` from the existing list
                    // instance, leaving its position unchanged for the others.
                    mutableNegotiations.value.remove(negotiation)
                    onDeleted()
                } else {
                    // A zero count is thrown so it reaches the same catch block as database
                    // errors.
                    throw Exception("Błąd")
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                snackbarHostState.showSnackbar(
                        "Wystąpił błąd przy usuwaniu negocjacji"
                )
            }
        }
    }

    /**
     * Writes `unit` and `orderComment` to one DAO and quantity, price and negotiation comment to
     * the other. It then rebuilds the list with `item` in place of the entry that has the same id.
     */
    fun editNegotiation(item: ActiveNegotiationV3) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                database.negotiationsV2Interface().editNegotiationV2(
                        item.negotiationId,
                        item.unit,
                        item.orderComment,
                )
                database.negotiationRealizationInterface().editNegotiationRealization(
                        item.negotiationId,
                        item.productQuantity,
                        item.negotiationPrice,
                        item.negotiationComment,
                )
                val currentList = mutableNegotiations.value
                val mappedList = currentList.map {
                    if (item.negotiationId == it.negotiationId) {
                        // The conversion value is re-read because the unit may have changed;
                        // without a stored value it falls back to 1.0. This mutates the caller's
                        // `item`.
                        item.conversionValue = database.unitsInterface().getConversionValueV2(
                                item.productId,
                                item.unit
                        ) ?: 1.0
                        // Example: with list [A(id 1), B(id 2)] and `item` id 2, the new list is
                        // [A, item].
                        return@map item
                    }
                    return@map it
                }.toMutableStateList()
                mutableNegotiations.value = mappedList
            } catch (ex: Exception) {
                ex.printStackTrace()
                snackbarHostState.showSnackbar(
                        "Wystąpił błąd przy edycji negocjacji"
                )
            }
        }
    }

    /**
     * Loads every negotiation for `DataHolder.currentContractorId` and keeps only those with
     * result `CLIENT_PROPOSAL_AWAITING`.
     */
    private fun getNegotiations() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val negotiations = database.negotiationsV2Interface().getNegotiationsV3(
                        DataHolder.currentContractorId
                ).filter {
                    it.negotiationResult == ProposalsEnum.CLIENT_PROPOSAL_AWAITING
                }
                // Each kept negotiation gets the conversion value for its own product and unit, or
                // 1.0 when the lookup returns null.
                negotiations.forEach {
                    val unit = it.unit
                    val productId = it.productId
                    val conversionValue = database.unitsInterface().getConversionValueV2(
                            productId,
                            unit
                    ) ?: 1.0
                    it.conversionValue = conversionValue
                }
                // The whole list is replaced.
                this@CartNegotiationsViewModel.mutableNegotiations.value = negotiations.toMutableStateList()
            } catch (ex: Exception) {
                ex.printStackTrace()
                snackbarHostState.showSnackbar(
                        "Wystąpił błąd przy pobieraniu negocjacji"
                )
            }
        }
    }

    /**
     * `onFinished` runs after a successful response and also on any failure, so the caller is
     * notified either way.
     */
    fun sendNegotiations(
            negotiationsList: List<ActiveNegotiationV3>,
            onFinished: () -> Unit = {}
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Copies each cart entry's ids, quantity, price, unit, both comments and
                // transaction UUID into the request body.
                val newNegotiations = negotiationsList.map {
                    NewNegotiation(
                            it.negotiationId,
                            it.productId,
                            it.productQuantity,
                            it.negotiationPrice,
                            it.unit,
                            it.negotiationComment,
                            it.orderComment,
                            it.userTransactionUUID
                    )
                }
                val postNewNegotiationBody = PostNewNegotiationBody(
                        DataHolder.currentContractorId,
                        newNegotiations
                )
                val response = Requests.postNewNegotiationsV2(postNewNegotiationBody)
                if (response.isSuccessful) {
                    // A null body skips all local updates but still counts as finished.
                    val negotiations =
                        (response.body() as PostNewNegotiationResponse?)?.postNegotiation
                    // Only negotiations echoed back by the server are updated; entries missing
                    // from the response stay in the list as unsent.
                    negotiations?.also {
                        for (negotiation in it) {
                            // Stores the server-returned `code` against the local negotiation
                            // identified by `mobileNegotiationId`.
                            database.negotiationsV2Interface().updateSentNegotiation(
                                negotiation.code,
                                negotiation.mobileNegotiationId,
                            )
                            database.negotiationRealizationInterface().updateSentNegotiationRealization(
                                negotiation.mobileNegotiationId,
                                ProposalsEnum.CLIENT_PROPOSAL
                            )
                            // Example: list ids [5, 7] with a returned `mobileNegotiationId` of 5
                            // becomes [7]. The list is replaced once per returned negotiation.
                            mutableNegotiations.value =
                                mutableNegotiations.value.filter { y ->
                                    y.negotiationId != negotiation.mobileNegotiationId
                                }.toMutableStateList()
                        }
                    }
                    onFinished()
                } else {
                    throw Exception("Błąd")
                }
            } catch (ex: Exception) {
                onFinished()
                ex.printStackTrace()
                // The snackbar is launched in a separate coroutine on the scope's default
                // dispatcher instead of being awaited on the IO coroutine.
                viewModelScope.launch {
                    snackbarHostState.showSnackbar(
                            "Wystąpił błąd przy wysyłaniu negocjacji"
                    )
                }
            }
        }
    }
}
