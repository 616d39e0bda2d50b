/*
 * Acts on the stored order status when the user confirms it. It deletes the status from the
 * database, updates the cart based on the outcome, then clears orderStatus. If no status is held,
 * it returns at once.
 */
package daw.systems.mb2b.jetpack.shop.cart.viewmodels

import daw.systems.mb2b.Utilities.OrderStatusType
import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import kotlinx.coroutines.flow.update

internal suspend fun CartViewModel.onOrderStatusConfirmClick(callback: (List<CartResult>) -> Unit) {
    val status = orderStatus.value ?: return
    database.ordersInterface().deleteOrderStatus(status)
    when (status.status) {
        OrderStatusType.NOT_SUCCESS -> {
            status.errorProductIds?.let { errorIds ->
                // Flag the cart products whose ids are listed in the failed order's error ids
                cartProducts.update { cartProductsState ->
                    cartProductsState.toMutableList().apply {
                        // errorProductIds is split on commas and entries that are not numbers are
                        // skipped. For example, "12,x,7" flags only products 12 and 7, and ids not
                        // found in the cart change nothing.
                        errorIds.split(",").forEach { id ->
                            id.toLongOrNull()?.let { productId ->
                                val index = indexOfFirst { it.productId.toLong() == productId }
                                if (index >= 0) this[index] = this[index].copy(hasStockError = true)
                            }
                        }
                    }
                }
            }
        }

        OrderStatusType.SUCCESS -> {
            removeAllItems(callback)
        }

        else -> {}
    }
    // This is reached for every status, including those that fall into the empty branch.
    orderStatus.value = null
}
