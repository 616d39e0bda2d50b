/*
 * Holds a negotiations list together with a list of negotiation proposals.
 */
package daw.systems.mb2b.Utilities

data class UpdateNegotiationsResponse (

    val negotiation: List<NegotiationsModel>,
    val negotiationHistory: List<NegotiationProposals>
)
