/*
 * Carries a price, quantity and free-text comment together as one negotiation reply value.
 */
package daw.systems.mb2b.jetpack.shop.negotiations.models

data class NegotiationReply(val price: Double, val quantity: Double, val comment: String)
