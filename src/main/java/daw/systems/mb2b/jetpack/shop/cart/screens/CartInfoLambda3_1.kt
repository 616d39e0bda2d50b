/*
 * Click handler that sets a Boolean state to false and then runs the given action.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.runtime.MutableState

private class CartInfoLambda3_1(
    private val `state`: MutableState<Boolean>,
    private val `function`: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The state is cleared first, so the action already reads false if it checks the state.
        `state`.value = false
        `function`()
    }
}
