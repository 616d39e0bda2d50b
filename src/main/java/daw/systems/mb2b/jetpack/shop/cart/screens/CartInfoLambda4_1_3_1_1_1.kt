/*
 * Click handler that writes true into a shared Compose state, so composables reading it recompose.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.runtime.MutableState

internal class CartInfoLambda4_1_3_1_1_1(
    private val `state`: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        `state`.value = true
    }
}
