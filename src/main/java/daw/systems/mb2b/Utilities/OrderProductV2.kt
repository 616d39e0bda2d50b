/*
 * Describes an ordered product by id, name, whole-number quantity, price, unit and stock flag. Tax
 * is stored as a BigDecimal while price is a Double.
 */
package daw.systems.mb2b.Utilities

import java.math.BigDecimal

data class OrderProductV2(
    val productId: Int,
    val productName: String,
    val quantity: Int,
    val price: Double,
    val unit: String,
    val tax: BigDecimal,
    val inStock: Boolean,
)
