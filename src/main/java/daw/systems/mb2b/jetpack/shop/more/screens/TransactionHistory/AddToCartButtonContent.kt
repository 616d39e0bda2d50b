package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

// Button content; clicking the button sets the given state to true.
class AddToCartButtonContent(
    private val state: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() {
        // Keyed on state, so one action instance is kept across recompositions until another state
        // is passed.
        val onClick = remember(state) { SetTrueAction(state) } // Click action implementation.
        AddToCartFloatingButton(ReturnFalse, onClick)
    }
}
