/*
 * Plain value holder for one contractor's name, address and registration numbers, with no Room
 * annotations.
 */
package daw.systems.mb2b.Utilities.db

data class Contractor(
        val id: Int,
        val acronym: String,
        val name: String,
        val street: String,
        val country: String,
        val postCode: String,
        val city: String,
        val nip: String,
        val regon: String,
        val pesel: String
)
