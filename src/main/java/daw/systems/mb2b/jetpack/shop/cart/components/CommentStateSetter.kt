package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.runtime.MutableState

/** Writes the typed comment into the comment state. */
internal class CommentStateSetter(
    private val stateProvider: () -> MutableState<String>,
) : (String) -> Unit {
    /**
     * Reads the state through the provider on every call, so the text lands in whichever instance
     * the provider currently returns.
     */
    override fun invoke(value: String) {
        stateProvider().value = value
    }
}
