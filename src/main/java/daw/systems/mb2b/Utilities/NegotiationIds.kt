/*
 * Wraps a list of negotiation ids in one immutable value.
 */
package daw.systems.mb2b.Utilities

data class NegotiationIds(
    val negotiationIds: List<Int>
)
