/*
 * Holds an amount of one product, with an optional unit, negotiation data and bundle id.
 */
package daw.systems.mb2b.jetpack.shop.cart.models

import daw.systems.mb2b.Utilities.db.Units

data class CartResult(
    val productId: Int,
    val amount: Double,
    val unit: Units?,
    val negotiationData: NegotiationData? = null,
    val bundleId: Long? = null
)
