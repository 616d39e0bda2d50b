/*
 * Runs one bounceTap step inside a pointer-event scope, waiting for a single press or release.
 */
package daw.systems.mb2b.jetpack.core.utilities

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.bouncePointerInput(state: MutableState<ButtonState>) = awaitPointerEventScope { bounceTap(state) }
