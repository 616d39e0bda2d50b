/*
 * Groups the product lines of one order with an optional comment.
 */
package daw.systems.mb2b.Utilities

data class NewOrder(
    val products: List<NewOrderProduct>,
    val comment: String?
)
