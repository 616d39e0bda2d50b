/*
 * Describes one order line; of its fields, only packetId may be null.
 */
package daw.systems.mb2b.Utilities

data class NewOrderProduct(
    val productId: Int,
    val quantity: Double,
    val unit: String,
    val orderProductUUID: String,
    val packetId: Int?,
    val price: Double
)
