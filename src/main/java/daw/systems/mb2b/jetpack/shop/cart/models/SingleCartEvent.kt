/*
 * Records one product's id, whether it is in the cart, and its CartProducts entry, which may be
 * null.
 */
package daw.systems.mb2b.jetpack.shop.cart.models

import daw.systems.mb2b.Utilities.db.CartProducts

data class SingleCartEvent(
    val productId: Int,
    val isInCart: Boolean,
    val cartProduct: CartProducts?
)
