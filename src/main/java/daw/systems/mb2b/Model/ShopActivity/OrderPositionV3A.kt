/*
 * Holds the same fields as OrderPosition, plus a nullable user id, name and surname.
 */
package daw.systems.mb2b.Model.ShopActivity

import java.math.BigDecimal

data class OrderPositionV3A(val orderNumber: Long, val orderValue: BigDecimal, val createdAt: String, val userId: Int?, val userName: String?, val userSurname: String?)
