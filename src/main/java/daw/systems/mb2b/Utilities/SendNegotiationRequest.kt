/*
 * Wraps a list of ActiveNegotiationV2 entries in one request object.
 */
package daw.systems.mb2b.Utilities

import daw.systems.mb2b.Utilities.db.ActiveNegotiationV2

data class SendNegotiationRequest(
    val list: List<ActiveNegotiationV2>
)
