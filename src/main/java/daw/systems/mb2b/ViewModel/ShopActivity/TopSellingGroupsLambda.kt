/*
 * Collapses a product list so that each product appears once, whatever its promotion. Every item
 * is copied with promotionId set to null, and the copies are deduplicated through a set, which
 * keeps the first-seen order. Deduplication relies on how ProductsWithPrices defines equality.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.db.ProductsWithPrices

internal class TopSellingGroupsLambda : (List<ProductsWithPrices>) -> List<ProductsWithPrices> {

    /**
     * Fixed at true; if it were false, invoke would return the input list unchanged.
     */
    val enabled = true

    override fun invoke(argument: List<ProductsWithPrices>): List<ProductsWithPrices> {
        if (!enabled) {
            return argument
        }

        // Promotion ids are dropped so that a product listed under several promotions appears once
        val flatten = argument.map { element ->
            ProductsWithPrices(
                productId = element.productId,
                promotionId = null,
                name = element.name,
                price = element.price,
                unit = element.unit,
                vat = element.vat,
                alreadyInCart = element.alreadyInCart,
                amountAvailable = element.amountAvailable,
                code = element.code
            )
        }

        // Two entries for product 5 with promotions 1 and 2 and otherwise equal fields become one
        // entry, while entries that differ in any other field, such as price, both remain.
        return flatten.toMutableSet().toList()
    }
}
