/*
 * Each time it runs, passes onResult a CartResult built from the stored quantity, with 0.0 and
 * null as the other two fields.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import daw.systems.mb2b.jetpack.shop.cart.models.CartResult

internal class ThresholdResultAction(
    private val quantity: Int,
    private val onResult: (CartResult) -> Unit
) : () -> Unit {
    override fun invoke() {
        onResult(CartResult(quantity, 0.0, null))
    }
}
