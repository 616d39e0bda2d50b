/*
 * Immutable record of a paymaster's id, acronym, name, address and flag.
 */
package daw.systems.mb2b.Utilities

data class Paymaster(
    val id: Int,
    val acronym: String,
    val name: String,
    val address: String,
    val paymaster: Boolean
)
