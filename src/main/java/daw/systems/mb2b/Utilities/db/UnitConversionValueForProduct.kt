/*
 * Row shape returned by the UnitsInterface batch conversion-value queries.
 */
package daw.systems.mb2b.Utilities.db

data class UnitConversionValueForProduct(
    val productId: Long,
    val conversionValue: Double,
)
