/*
 * Carries OrderProductV2 items together with a cost held as a Double.
 */
package daw.systems.mb2b.Utilities

data class ResponseGetOrderDetailsV3(
    val productList: List<OrderProductV2>,
    val cost: Double
)
