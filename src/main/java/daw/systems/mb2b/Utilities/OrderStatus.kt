/*
 * Combines an OrderStatusType value with a message and a list of Long ids.
 */
package daw.systems.mb2b.Utilities

data class OrderStatus(
    val message: String,
    val errorListId: List<Long>,
    val status: OrderStatusType
)
