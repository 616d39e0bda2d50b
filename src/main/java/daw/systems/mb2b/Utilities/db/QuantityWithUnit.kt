/*
 * Immutable pair of a numeric quantity and its unit string.
 */
package daw.systems.mb2b.Utilities.db

data class QuantityWithUnit(
    val unit: String, val quantity: Double,
)
