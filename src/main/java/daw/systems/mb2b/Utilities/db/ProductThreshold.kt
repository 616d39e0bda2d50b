/*
 * Pairs an optional threshold value with its optional unit.
 */
package daw.systems.mb2b.Utilities.db

data class ProductThreshold(
    val threshold: Double?,
    val unit: String?,
)
