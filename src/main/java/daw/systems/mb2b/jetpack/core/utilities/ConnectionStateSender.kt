/*
 * Forwards each connection state to a producer channel with trySend, which does not suspend, and
 * ignores the result of the send.
 */
package daw.systems.mb2b.jetpack.core.utilities

import kotlinx.coroutines.channels.ProducerScope

internal class ConnectionStateSender(
    private val scope: ProducerScope<ConnectionState>
) : (ConnectionState) -> Unit {

    override fun invoke(connectionState: ConnectionState) {
        scope.trySend(connectionState)
    }

}
