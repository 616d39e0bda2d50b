/*
 * Wraps a list of OrderPosition entries in one response object.
 */
package daw.systems.mb2b.Utilities

import daw.systems.mb2b.Model.ShopActivity.OrderPosition

data class ResponseGetOrders(
    val orders: List<OrderPosition>
)
