/*
 * Shows an IconButton with empty content whose click sets the given Boolean state to true through
 * CartInfoLambda4_1_3_1_1_1.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

private class CartInfoLambda4_1_3_1(
    private val `state`: MutableState<Boolean>,
) {
    @Composable
    public operator fun invoke(): Unit {
        // The handler is remembered per state instance, so the same handler object survives
        // recompositions.
        IconButton(onClick = remember(state) { CartInfoLambda4_1_3_1_1_1(state) }, content = {
        }
        , )
    }
}
