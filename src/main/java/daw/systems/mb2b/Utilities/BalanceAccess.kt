/*
 * Immutable single-flag value; data class supplies equals, hashCode, copy and toString.
 */
package daw.systems.mb2b.Utilities

data class BalanceAccess(
    val access: Boolean
)
