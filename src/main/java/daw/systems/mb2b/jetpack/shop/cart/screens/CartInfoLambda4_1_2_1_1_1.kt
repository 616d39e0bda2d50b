/*
 * Adapts the stored click callback into a no-argument function that forwards each call unchanged.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

internal class CartInfoLambda4_1_2_1_1_1(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
