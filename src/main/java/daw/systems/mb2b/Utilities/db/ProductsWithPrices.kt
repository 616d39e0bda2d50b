/*
 * Row shape returned by the product queries; alreadyInCart is the only var, so callers can mark
 * rows after loading.
 */
package daw.systems.mb2b.Utilities.db

data class ProductsWithPrices(
        val productId : Int,
        val promotionId: Int?,
        val name : String,
        val price : Double,
        val unit : String,
        val vat : String?,
        var alreadyInCart : Boolean,
        val amountAvailable : Double,
        val code : String
)
