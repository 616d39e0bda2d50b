package daw.systems.mb2b.jetpack.shop.core.viewmodels

import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.OrderStatusType
import daw.systems.mb2b.Utilities.db.ActionType
import daw.systems.mb2b.Utilities.db.Carts
import daw.systems.mb2b.Utilities.db.promotions.PromotionShowItem
import daw.systems.mb2b.jetpack.core.utilities.registerPromotionAction
import daw.systems.mb2b.jetpack.shop.cart.models.CartEvent
import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import daw.systems.mb2b.jetpack.shop.cart.models.SingleCartEvent
import org.joda.time.DateTime
import java.util.UUID

/**
 * Writes the results into the current contractor's cart: an amount of 0 or less removes the
 * product, an existing row gets the new amount, unit and bundle, anything else becomes a new row.
 * While an order of this contractor waits for its status the cart stays as it is, unless
 * forceUpdate. The cart events then go to every listener not in excludeListeners (when reload),
 * and callback gets the counts.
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
        if (!forceUpdate &&
            database.ordersInterface().getOrderStatus(contractorId)?.status == OrderStatusType.PENDING
        ) {
            viewModel.showCartBusySnackbar()
            info.errors = cartResults.size
            info.noAddProductList.addAll(cartResults)
            callback(info)
            return
        }
        val cartsInterface = database.cartsInterface()
        val events = mutableListOf<SingleCartEvent>()
        for (result in cartResults) {
            try {
                val now = DateTime().toString()
                val existing = cartsInterface.findByProductId(result.productId, contractorId)
                val unit = result.unit?.name ?: existing?.unit
                if (result.amount <= 0.0) {
                    if (existing != null) cartsInterface.delete(existing.id)
                } else if (unit == null) {
                    // Without a unit the row can't be written.
                    info.errors++
                    info.noAddProductList.add(result)
                    continue
                } else if (existing != null) {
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
                val cartProduct = cartsInterface.findProductInCartV2(result.productId, contractorId)
                events += SingleCartEvent(result.productId, cartProduct != null, cartProduct)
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
                info.errors++
                info.noAddProductList.add(result)
            }
        }
        viewModel.cartsCount.value = cartsInterface.count(contractorId)
        if (reload && events.isNotEmpty()) {
            emitCartEventCoroutine(CartEvent(events, excludeListeners), viewModel)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.showCartEditErrorSnackbar()
    }
    callback(info)
}

/**
 * Hands the event to the screens that follow the cart; a null event is dropped.
 */
internal suspend fun emitCartEventCoroutine(event: CartEvent?, viewModel: ShopViewModel) {
    if (event != null) viewModel.cartEventsFlow.emit(event)
}
