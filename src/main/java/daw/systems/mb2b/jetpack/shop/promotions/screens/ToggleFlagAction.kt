/*
 * A no-argument callback that flips the shared Boolean state on every call, so two calls restore
 * its original value.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.runtime.MutableState

class ToggleFlagAction(private val state: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        state.value = !state.value
    }
}
