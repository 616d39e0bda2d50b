/*
 * Immutable pair of a net and a gross amount, both Double.
 */
package daw.systems.mb2b.jetpack.core.models

data class NetGrossPrice(
    val net: Double,
    val gross: Double,
)
