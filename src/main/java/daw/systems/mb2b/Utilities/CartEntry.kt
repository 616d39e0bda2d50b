/*
 * Data record for one cart line that links a contractor to a product, quantity and unit; the id
 * and both timestamps may be null.
 */
package daw.systems.mb2b.Utilities

import java.math.BigDecimal

import org.joda.time.DateTime

data class CartEntry(val id: Int?, val contractorId: Int, val productId: Int, val quantity: BigDecimal, val unit: String,
                     val createdAt: DateTime?, val updatedAt: DateTime?)
