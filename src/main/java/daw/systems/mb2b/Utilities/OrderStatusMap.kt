/*
 * Pairs an integer id with a name and compares by value, as a data class.
 */
package daw.systems.mb2b.Utilities

data class OrderStatusMap(
    val id: Int,
    val name: String
)
