/*
 * Add-to-cart floating button whose press sets the shared state to true; it always shows as not in
 * cart.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Floating button that sets [state] when pressed
 */
class InvoiceTranHistDetailsScreenContentFab(
    private val state: MutableState<Boolean>
) : @Composable() () -> Unit {

    @Composable
    override fun invoke() {
        // Kept across recompositions until state changes.
        val onClick = remember(state) { { state.value = true } }
        AddToCartFloatingButton(isInCart = { false }, onClick = onClick)
    }

}
