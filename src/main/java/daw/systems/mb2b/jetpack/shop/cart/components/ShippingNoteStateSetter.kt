/*
 * Writes each edited shipping-note string into the state that the provider returns when the edit
 * happens.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.runtime.MutableState

internal class ShippingNoteStateSetter(
    private val stateProvider: () -> MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        stateProvider().value = value
    }
}
