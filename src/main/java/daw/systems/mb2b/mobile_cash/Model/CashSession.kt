/*
 * One cash session; closingDate is nullable, while the starting date is always present.
 */
package daw.systems.mb2b.mobile_cash.Model

import java.math.BigDecimal

data class CashSession(
    val gid: Long,
    val number: String,
    val balance: BigDecimal,
    val startingDate: String,
    val closingDate: String?,
)
