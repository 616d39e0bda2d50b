/*
 * Holds integer terms for each category, plus BigDecimal limit, used, left and overdue amounts.
 */
package daw.systems.mb2b.Utilities

import java.math.BigDecimal

data class Balance(
    val generalTerm: Int,
    val alcoholTerm: Int,
    val cardTerm: Int,
    val cigarettesTerm: Int,
    val limit: BigDecimal,
    val used: BigDecimal,
    val left: BigDecimal,
    val overdue: BigDecimal,
)
