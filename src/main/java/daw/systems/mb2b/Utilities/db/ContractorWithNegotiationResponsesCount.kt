/*
 * Holds one contractor's identity and address fields together with a count of new responses, a
 * cart value and two boolean flags.
 */
package daw.systems.mb2b.Utilities.db

/**
 * As a data class, it gets equals, hashCode, toString and copy over all fourteen read-only,
 * non-nullable properties.
 */
data class ContractorWithNegotiationResponsesCount(
    val id: Int,
    val acronym: String,
    val name: String,
    val street: String,
    val country: String,
    val postCode: String,
    val city: String,
    val nip: String,
    val regon: String,
    val pesel: String,
    val newResponses: Int,
    val inCart: String,
    val hasNegotiations: Boolean,
    val blockTransaction: Boolean
)
