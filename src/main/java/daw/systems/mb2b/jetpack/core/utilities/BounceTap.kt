package daw.systems.mb2b.jetpack.core.utilities

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import daw.systems.mb2b.jetpack.core.utilities.ButtonState.Idle
import daw.systems.mb2b.jetpack.core.utilities.ButtonState.Pressed

// Waits for the next pointer down or release, depending on the current state, and flips the state
internal suspend fun AwaitPointerEventScope.bounceTap(state: MutableState<ButtonState>) {
    // Handles one transition per call, and a cancelled gesture also returns the state to Idle.
    when (state.value) {
        Pressed -> {
            waitForUpOrCancellation()
            state.value = Idle
        }
        else -> {
            // false lets the down be seen even if a child has already consumed it.
            awaitFirstDown(false)
            state.value = Pressed
        }
    }
}
