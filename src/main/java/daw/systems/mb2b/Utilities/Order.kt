/*
 * Holds one order's summary fields; dates are kept as strings, and only type and ph may be null.
 */
package daw.systems.mb2b.Utilities

data class Order(
    val id: Int,
    val number: String,
    val status: String,
    val contractorId: Int,
    val posCount: Int,
    val netTotal: Double,
    val grossTotal: Double,
    val orderDate: String,
    val completionDate: String,
    val description: String,
    val type: String?,
    val ph: String?,
)
