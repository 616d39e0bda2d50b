/*
 * Immutable value carrying a negotiation id, its request id and a string code.
 */
package daw.systems.mb2b.Utilities.db

data class SendNegotiationResponse(
    val negotiationId: Int,
    val negotiationRequestId: Int,
    val code: String
)
