/*
 * Proposal states for client and merchant, each with an integer code 0 to 6.
 */
package daw.systems.mb2b.Utilities

enum class ProposalsEnum(val value: Int) {
    CLIENT_PROPOSAL_AWAITING(0),
    CLIENT_PROPOSAL(1),
    MERCHANT_PROPOSAL(2),
    CLIENT_ACCEPTED(3),
    MERCHANT_ACCEPTED(4),
    CLIENT_REJECTED(5),
    MERCHANT_REJECTED(6)
}
