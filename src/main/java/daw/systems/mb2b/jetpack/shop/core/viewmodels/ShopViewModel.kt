/*
 * Keeps the shop screens' shared state and runs their cart and negotiation edits against the local
 * database. ShopViewModel exposes counters, search text, a busy flag and snackbar state as flows,
 * and loads its counts from the database when it is created. A cart edit goes from editCartItems
 * to editCartItemsCoroutine, which writes rows, recounts the cart, publishes a CartEvent to the
 * replaying cartEvents flow and then calls sendCartCoroutine. Composables subscribe through
 * CartEventsObserver, which collects only while their lifecycle is STARTED and merges the replayed
 * events meant for their listener.
 */
package daw.systems.mb2b.jetpack.shop.core.viewmodels

import android.app.Application
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.OrderStatusType
import daw.systems.mb2b.Utilities.ProposalsEnum
import daw.systems.mb2b.Utilities.db.ActionType
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.Utilities.db.Carts
import daw.systems.mb2b.Utilities.db.NegotiationRealization
import daw.systems.mb2b.Utilities.db.NegotiationsV2
import daw.systems.mb2b.Utilities.db.promotions.PromotionShowItem
import daw.systems.mb2b.jetpack.core.components.BasicInfoDialogState
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.core.utilities.connectionInternetObserver
import daw.systems.mb2b.jetpack.core.utilities.registerPromotionAction
import daw.systems.mb2b.jetpack.core.utilities.showSnackbarMessage
import daw.systems.mb2b.jetpack.shop.cart.models.CartEvent
import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import daw.systems.mb2b.jetpack.shop.cart.models.SingleCartEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import java.util.UUID

/**
 * The top-level coroutines below read database through viewModel.database; application is used
 * only to build connectionStatus.
 */
class ShopViewModel(
    application: Application,
    val database: AppDatabase,
    val navigator: Navigator,
    private val preferences: PreferencesManager,
) : ViewModel() {

    val snackbarHostState = SnackbarHostState()

    val searchText = MutableStateFlow("")
    val searchTextState = searchText.asStateFlow()

    val promotionsCount = MutableStateFlow(0)
    val promotionsCountState = promotionsCount.asStateFlow()

    /**
     * Written by refreshCartCount and by editCartItemsCoroutine after its loop, both from
     * Dispatchers.Default coroutines; writing StateFlow.value from any thread is allowed.
     */
    val cartsCount = MutableStateFlow(0)
    val cartsCountState = cartsCount.asStateFlow()

    val negotiatedProductsCount = MutableStateFlow(0)
    val negotiatedProductsCountState = negotiatedProductsCount.asStateFlow()

    val isBusy = MutableStateFlow(false)
    val isBusyState = isBusy.asStateFlow()

    val infoDialogState = BasicInfoDialogState()

    /**
     * Keeps the last 100 emitted events, and the 101st pushes out the oldest. A new or restarted
     * collector gets all of them again, and CartEventsObserver also reads them back from
     * replayCache.
     */
    internal val cartEventsFlow = MutableSharedFlow<CartEvent>(replay = 100)
    val cartEvents = this.cartEventsFlow.asSharedFlow()

    /**
     * Eagerly starts the connectivity observer at creation and keeps it running until
     * viewModelScope is cancelled. With shareIn's default replay of 0, a late subscriber sees only
     * later changes.
     */
    val connectionStatus = application.applicationContext.connectionInternetObserver.shareIn(
        scope = viewModelScope, started = SharingStarted.Eagerly
    )

    init {
        // Both counts hit the database, so they start off the main thread;
        // updateProductsBeingNegotiatedCount launches its own coroutine.
        viewModelScope.launch(
            context = Dispatchers.Default,
        ) {
            this@ShopViewModel.refreshCartCount()
            this@ShopViewModel.updateProductsBeingNegotiatedCount()
        }
    }

    /**
     * Counts for the contractor current at call time; on failure the error is only logged and the
     * previous count stays.
     */
    private fun refreshCartCount() {
        try {
            cartsCount.value = this.database.cartsInterface().count(DataHolder.currentContractorId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns at once. callback runs later on a Dispatchers.Default thread, so a caller that
     * touches UI there must switch threads. The default exclusion keeps BUNDLE_DETAILS from
     * reacting.
     */
    fun editCartItems(
        cartResults: List<CartResult>,
        excludeListeners: List<CartEvent.Listeners> = listOf(CartEvent.Listeners.BUNDLE_DETAILS),
        rememberState: Boolean = true,
        promotionItem: PromotionShowItem? = null,
        reload: Boolean = true,
        forceUpdate: Boolean = false,
        callback: (ShopEditInfo) -> Unit = {},
    ) {
        // Without a remembered screen state the cart listener is skipped as well
        val actualExcludeListeners =
            when {
                // The preference is read on the caller's thread before launching. With
                // rememberState true and the preference false, the default list becomes
                // [BUNDLE_DETAILS, CART]; with the preference true, or rememberState false, it
                // stays [BUNDLE_DETAILS].
                rememberState && !this.preferences.sharedPreferences.getBoolean("remember_screen_state", false) -> {
                    excludeListeners + CartEvent.Listeners.CART
                }

                else -> excludeListeners
            }
        viewModelScope.launch(
            context = Dispatchers.Default,
        ) {
            editCartItemsCoroutine(
                viewModel = this@ShopViewModel,
                callback = callback,
                cartResults = cartResults,
                excludeListeners = actualExcludeListeners,
                forceUpdate = forceUpdate,
                reload = reload,
                promotionItem = promotionItem
            )
        }
    }

    @Composable
    fun CartEventsObserver(
        listenerType: CartEvent.Listeners,
        list: List<String> = emptyList(),
        updateCart: suspend (CartEvent) -> Unit,
    ) {
        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on Unit, so the effect keeps the listenerType, list and updateCart it captured
        // when it first entered composition.
        LaunchedEffect(key1 = Unit) {
            // Collection is cancelled below STARTED and restarts on return. Each restart replays
            // the cached events, so updateCart can run again for events it has already seen.
            lifecycleOwner.lifecycle.repeatOnLifecycle(
                state = Lifecycle.State.STARTED
            ) {
                // Each event that passes the check triggers a merge of the whole cache, not just
                // that event. Example: cached A (2 items), B (excluded), C (1 item) gives one
                // CartEvent with A's 2 items followed by C's 1.
                this@ShopViewModel.cartEvents.collect { event ->
                    if (event.isExcluded(listenerType, false, *list.toTypedArray()).not()) {
                        // Merges all replayed events that are not excluded for this listener
                        updateCart(
                            this@ShopViewModel.cartEvents.replayCache.fold(
                                CartEvent(emptyList()),
                                { sum, event ->
                                    when (
                                        event.isExcluded(
                                            listenerType,
                                            true,
                                            *list.toTypedArray()
                                        )
                                    ) {
                                        true -> sum
                                        // Only items are carried over; the merged event is built
                                        // with just its item list.
                                        false -> CartEvent(sum.items + event.items)
                                    }
                                }
                            )
                        )
                    }
                }
            }
        }
    }

    fun addNegotiation(negotiationProduct: CartResult, item: PromotionShowItem?) {
        viewModelScope.launch(
            context = Dispatchers.Default,
        ) {
            try {
                // A null negotiationData, or a null unit at the !! below, throws into the catch
                // and ends with the error snackbar.
                negotiationProduct.negotiationData.also { negotiationData ->
                    if (negotiationData == null) throw Exception("Błąd")
                    // The returned row id links the initial realization to this negotiation; toInt
                    // narrows it from Long.
                    this@ShopViewModel.database.negotiationsV2Interface().insertNegotiationV2(
                        NegotiationsV2(
                            0,
                            DataHolder.currentContractorId,
                            negotiationData.orderComment,
                            null,
                            negotiationProduct.productId,
                            negotiationProduct.unit!!.name,
                            null,
                            if (DataHolder.isPH) "TY" else null,
                            null,
                            DateTime().toString(),
                            DateTime().toString(),
                            false,
                            UUID.randomUUID().toString()
                        )
                    ).also { id ->
                        this@ShopViewModel.database.negotiationRealizationInterface()
                            .insertInitialRealization(
                                NegotiationRealization(
                                    0,
                                    id.toInt(),
                                    negotiationProduct.amount,
                                    negotiationData.suggestedPrice,
                                    negotiationData.merchantComment,
                                    ProposalsEnum.CLIENT_PROPOSAL_AWAITING,
                                    DateTime().toString()
                                )
                            )
                        // The promotion action is recorded only when the negotiation came from a
                        // promotion item.
                        item?.also { promotionAction ->
                            registerPromotionAction(
                                this@ShopViewModel.database,
                                promotionAction.originalPromotionId,
                                promotionAction.promotionType,
                                ActionType.ADD_TO_NEGOTIATION,
                                negotiationProduct.productId
                            )
                        }
                        // Launches a separate coroutine, so the new count may land after this one
                        // finishes.
                        this@ShopViewModel.updateProductsBeingNegotiatedCount()
                    }
                }
            } catch (e: Exception) {
                // Any failure, including one after the negotiation row was inserted, shows this
                // snackbar; rows inserted before the failure are not removed here.
                this@ShopViewModel.snackbarHostState.showSnackbarMessage("Błąd dodawania negocjacji")
                e.printStackTrace()
            }
        }
    }

    /**
     * A null event still triggers the recount; only the emit is skipped.
     */
    fun emitCartEvent(event: CartEvent?) {
        viewModelScope.launch(
            context = Dispatchers.Default,
        ) {
            // The event comes from outside the cart engine, which wrote its lines itself: recount first.
            this@ShopViewModel.refreshCartCount()
            emitCartEventCoroutine(
                event = event,
                viewModel = this@ShopViewModel,
            )
        }
    }

    fun sendCart(force: Boolean) {
        viewModelScope.launch(
            context = Dispatchers.Default,
        ) {
            // force maps directly to showProgress; editCartItemsCoroutine always passes false.
            sendCartCoroutine(
                showProgress = force
            )
        }
    }

    fun showSnackbar(text: String) {
        // No dispatcher is given, so this runs on viewModelScope's default main dispatcher.
        viewModelScope.launch {
            showSnackbarCoroutine(
                message = text
            )
        }
    }

    fun updateProductsBeingNegotiatedCount() {
        viewModelScope.launch(
            context = Dispatchers.Default,
        ) {
            updateProductsBeingNegotiatedCountCoroutine()
        }
    }
}

/**
 * Writes the results into the current contractor's cart: an amount of 0 or less removes the
 * product, an existing row gets the new amount, unit and bundle, anything else becomes a new row.
 * While an order of this contractor waits for its status the cart stays as it is, unless
 * forceUpdate. The cart events then go to every listener not in excludeListeners (when reload),
 * the cart is saved on the server, and callback gets the counts.
 */
internal suspend fun editCartItemsCoroutine(
    viewModel: ShopViewModel,
    callback: (ShopEditInfo) -> Unit,
    cartResults: List<CartResult>,
    excludeListeners: List<CartEvent.Listeners>,
    forceUpdate: Boolean,
    reload: Boolean,
    promotionItem: PromotionShowItem?,
) {
    val database = viewModel.database
    val contractorId = DataHolder.currentContractorId
    val info = ShopEditInfo()
    try {
        // A missing status row reads as null and so does not block the edit.
        if (!forceUpdate &&
            database.ordersInterface().getOrderStatus(contractorId)?.status == OrderStatusType.PENDING
        ) {
            viewModel.showCartBusySnackbar()
            // Every result counts as an error and nothing is written.
            info.errors = cartResults.size
            info.noAddProductList.addAll(cartResults)
            callback(info)
            return
        }
        val cartsInterface = database.cartsInterface()
        val events = mutableListOf<SingleCartEvent>()
        for (result in cartResults) {
            // Each result has its own try, so one failing product does not stop the rest.
            try {
                val now = DateTime().toString()
                val existing = cartsInterface.findByProductId(result.productId, contractorId)
                // The result's unit wins; otherwise the stored row's unit is kept, so an update
                // may omit it.
                val unit = result.unit?.name ?: existing?.unit
                // Deleting a product that is not in the cart does nothing and changes no counter,
                // yet still produces an event below.
                if (result.amount <= 0.0) {
                    if (existing != null) cartsInterface.delete(existing.id)
                } else if (unit == null) {
                    // Without a unit the row can't be written.
                    info.errors++
                    info.noAddProductList.add(result)
                    // Skips the event and the promotion action for this product.
                    continue
                } else if (existing != null) {
                    // Both updates share one timestamp.
                    cartsInterface.updateCart(result.productId, contractorId, result.amount, unit, now)
                    cartsInterface.updateCartBundle(result.productId, contractorId, result.bundleId, now)
                    info.updated++
                } else {
                    cartsInterface.insertAll(
                        Carts(
                            contractorId = contractorId,
                            productId = result.productId,
                            productBundleId = result.bundleId,
                            isBundleActive = result.bundleId?.let {
                                // Without a bundle the row is stored as inactive.
                                database.productBundleInterface().isBundleActive(it, contractorId)
                            } ?: false,
                            uuid = UUID.randomUUID().toString(),
                            quantity = result.amount,
                            unit = unit,
                            createdAt = now,
                            updatedAt = now
                        )
                    )
                    info.added++
                }
                // Reads the row back, so the event carries what was stored; after a delete it
                // finds nothing and the event marks the product absent.
                val cartProduct = cartsInterface.findProductInCartV2(result.productId, contractorId)
                events += SingleCartEvent(result.productId, cartProduct != null, cartProduct)
                // Removals never count as promotion actions.
                if (promotionItem != null && result.amount > 0.0) {
                    registerPromotionAction(
                        database,
                        promotionItem.originalPromotionId,
                        promotionItem.promotionType,
                        ActionType.ADD_TO_CART,
                        result.productId
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A failure after the write still counts as an error, though the row may already
                // be changed.
                info.errors++
                info.noAddProductList.add(result)
            }
        }
        // Recounts from the database rather than adjusting by added and removed rows.
        viewModel.cartsCount.value = cartsInterface.count(contractorId)
        // If every result failed or had no unit, no event is sent.
        if (reload && events.isNotEmpty()) {
            emitCartEventCoroutine(CartEvent(events, excludeListeners), viewModel)
        }
        // Runs even when nothing was written.
        viewModel.sendCartCoroutine(showProgress = false)
    } catch (e: Exception) {
        e.printStackTrace()
        // After an outer failure the callback below still runs with the counts reached so far.
        viewModel.showCartEditErrorSnackbar()
    }
    // Example: A new with 2 kg, B existing with amount 0, C with 1 but no unit and no row gives
    // added 1, updated 0, errors 1 and events for A and B.
    callback(info)
}

/**
 * Hands the event to the screens that follow the cart; a null event is dropped.
 */
internal suspend fun emitCartEventCoroutine(event: CartEvent?, viewModel: ShopViewModel) {
    // With the default SUSPEND overflow, emit can wait when a collector falls more than the
    // 100-event buffer behind.
    if (event != null) viewModel.cartEventsFlow.emit(event)
}
