/*
 * Wraps a list of negotiation code strings into one object.
 */
package daw.systems.mb2b.Utilities

data class UpdateNegotiationsBody(
    val negotiationCodes: List<String>
)
