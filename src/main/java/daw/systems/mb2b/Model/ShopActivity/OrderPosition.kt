/*
 * Summarises one order by number and BigDecimal value, with createdAt kept as a String.
 */
package daw.systems.mb2b.Model.ShopActivity

import java.math.BigDecimal

data class OrderPosition(val orderNumber: Long, val orderValue: BigDecimal, val createdAt: String)
