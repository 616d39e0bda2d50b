/*
 * Wraps the packages button in a tooltip labelled "Pakiety" ("Packages") inside an
 * AnimatedVisibility block. It forwards the click handler and the flags unchanged to
 * CartInfoLambda4_1_2_1, which builds the actual IconButton.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import daw.systems.mb2b.jetpack.core.components.CustomTooltip

private class CartInfoLambda4_1_2(
    private val onClick: () -> Unit,
    private val flags: Int,
    private val selected: Boolean,
    private val highlighted: Boolean,
) {
    @Composable
    public operator fun invoke(it: AnimatedVisibilityScope): Unit {
        CustomTooltip(text = "Pakiety", content = { CartInfoLambda4_1_2_1(onClick, flags, selected, highlighted)() }, )
    }
}
