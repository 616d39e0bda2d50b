/*
 * Carries one user decision on a negotiation code, with its price, quantity and optional comment.
 */
package daw.systems.mb2b.Utilities

data class UserNegotiationDecisionBody(

    val negotiationCode: String,
    val contractorId: Int,
    val userDecision: ProposalsEnum,
    val orderComment: String?,
    val price: Double,
    val quantity: Double,
)
