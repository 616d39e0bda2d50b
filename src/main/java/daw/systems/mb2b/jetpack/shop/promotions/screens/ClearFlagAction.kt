/*
 * A no-argument callback that sets the shared Boolean state to false each time it is invoked.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.runtime.MutableState

class ClearFlagAction(private val state: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        state.value = false
    }
}
