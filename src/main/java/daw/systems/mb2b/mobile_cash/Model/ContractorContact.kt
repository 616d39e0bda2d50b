/*
 * Holds contact data as two independent lists, one of emails and one of phone numbers.
 */
package daw.systems.mb2b.mobile_cash.Model

data class ContractorContact(
        val emails: List<String>,
        val phoneNumbers: List<String>
)
