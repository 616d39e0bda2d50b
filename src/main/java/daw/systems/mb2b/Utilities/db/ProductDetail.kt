/*
 * Plain immutable holder for one product's details; unlike its neighbours it carries no Room
 * annotations.
 */
package daw.systems.mb2b.Utilities.db

data class ProductDetail(
    val productId: Int,
    val name: String,
    val code: String,
    val price: Double,
    val unit: String,
    val description: String?,
    val ean: String,
    val vat: String?,
    val note: String?,
    val amountAvailable: Double
)
