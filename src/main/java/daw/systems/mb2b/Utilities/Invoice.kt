/*
 * Holds one invoice's values, with its dates kept as strings and its totals as doubles.
 */
package daw.systems.mb2b.Utilities

data class Invoice(
    val id: Int,
    val number: String,
    val status: String,
    val contractorId: Int,
    val posCount: Int,
    val netTotal: Double,
    val grossTotal: Double,
    val invoiceDate: String,
    val saleDate: String,
    val description: String)
