/*
 * Wraps a list of OrderProduct items in one response object.
 */
package daw.systems.mb2b.Utilities

import daw.systems.mb2b.Model.ShopActivity.OrderProduct

data class ResponseGetOrderDetails(
    val productList: List<OrderProduct>)
