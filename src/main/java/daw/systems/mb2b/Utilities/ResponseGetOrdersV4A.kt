/*
 * Wraps a list of OrderPositionV3A entries in one response object.
 */
package daw.systems.mb2b.Utilities

import daw.systems.mb2b.Model.ShopActivity.OrderPositionV3A

data class ResponseGetOrdersV4A(
   val orders: List<OrderPositionV3A>
)
