/*
 * Describes one document by its numeric GID, contractor acronym and name, value and amount paid as
 * BigDecimal, and name and date as strings.
 */
package daw.systems.mb2b.mobile_cash.Model

import java.math.BigDecimal

data class ContractorDocument(
    val documentGID: Long,
    val contractorAcronym: String,
    val contractorName: String,
    val documentValue: BigDecimal,
    val valuePaid: BigDecimal,
    val documentName: String,
    val documentDate: String
)
