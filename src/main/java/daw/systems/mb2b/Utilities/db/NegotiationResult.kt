/*
 * Outcome states of a negotiation, each paired with a fixed integer code.
 */
package daw.systems.mb2b.Utilities.db

enum class NegotiationResult(val value: Int) {
    AWAITING(0), PENDING(1), ACCEPTED(2), REJECTED(3),
}
