/*
 * Builds a no-argument action that sets the given visibility state to false.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.runtime.MutableState

private fun PromotionsScreenDismissAction(visibleState: MutableState<Boolean>) = {
    visibleState.value = false
}
