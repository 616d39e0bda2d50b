/*
 * Wraps a ConnectionState state as a function that reads the current value on every call, not
 * once.
 */
package daw.systems.mb2b.jetpack.shop.core.navigation

import androidx.compose.runtime.State
import daw.systems.mb2b.jetpack.core.utilities.ConnectionState

internal class ConnectionStateProvider(
    private val state: State<ConnectionState>,
) : () -> ConnectionState {
    override fun invoke(): ConnectionState = state.value
}
