/*
 * Immutable record of one cash document; value is a BigDecimal, while date stays an unparsed
 * string.
 */
package daw.systems.mb2b.mobile_cash.Model

import java.math.BigDecimal

data class CashDocument(
    val gid: Long,
    val name: String,
    val date: String,
    val contractorAcronym: String,
    val contractorName: String,
    val value: BigDecimal,
)
