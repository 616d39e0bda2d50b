/*
 * Response payload wrapping a list of posted negotiation entries.
 */
package daw.systems.mb2b.Utilities

data class PostNewNegotiationResponse(
    val postNegotiation: List<PostedNegotiation>,
)
