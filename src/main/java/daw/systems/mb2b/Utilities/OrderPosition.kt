/*
 * Holds one order line: the article's id, code, name and unit, its net and gross unit prices, the
 * quantity, the net and gross totals, the VAT rate and a description.
 */
package daw.systems.mb2b.Utilities

data class OrderPosition(
    val articleId: Int,
    val articleCode: String,
    val articleName: String,
    val articleUnit: String,
    val netPrice: Double,
    val grossPrice: Double,
    val quantity: Double,
    val netTotal: Double,
    val grossTotal: Double,
    val vatRate: Double,
    val description: String
)
