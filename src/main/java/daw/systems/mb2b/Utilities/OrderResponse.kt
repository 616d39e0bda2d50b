/*
 * Carries a single uuid string and compares by value, as a data class.
 */
package daw.systems.mb2b.Utilities

data class OrderResponse(
    val uuid: String

)
