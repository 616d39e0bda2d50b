/*
 * Request payload pairing a contractor id with new negotiations to post.
 */
package daw.systems.mb2b.Utilities

data class PostNewNegotiationBody(
    val contractorId: Int,
    val newNegotiations: List<NewNegotiation>,
)
