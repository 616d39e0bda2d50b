/*
 * Builds the packages IconButton. Clicks go through the wrapper CartInfoLambda4_1_2_1_1_1, and the
 * icon is drawn by CartInfoLambda4_1_2_1_2 from the selected and highlighted flags.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class CartInfoLambda4_1_2_1(
    private val onClick: () -> Unit,
    private val flags: Int,
    private val selected: Boolean,
    private val highlighted: Boolean,
) {
    @Composable
    public operator fun invoke(): Unit {
        // Remembering the wrapper keyed on onClick reuses the same handler object across
        // recompositions until a different onClick arrives.
        IconButton(onClick = remember(onClick) { CartInfoLambda4_1_2_1_1_1(onClick) }, content = { CartInfoLambda4_1_2_1_2(selected, highlighted)() }, )
    }
}
