/*
 * Pairs a mobile negotiation id with its string code.
 */
package daw.systems.mb2b.Utilities

data class PostedNegotiation(
    val mobileNegotiationId: Int,
    val code: String
)
