/*
 * Groups negotiations and proposals as two separate lists, matched by their shared negotiationId.
 */
package daw.systems.mb2b.Utilities

data class NegotiationsWithProposals(
    val negotiations: List<NegotiationsModel>,
    val negotiationProposals: List<NegotiationProposals>
)
