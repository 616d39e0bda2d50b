/*
 * Repeats every ContractorDocument field and adds list state for display.
 */
package daw.systems.mb2b.mobile_cash.Model

import java.math.BigDecimal

data class ContractorDocumentAdapterListObject(
    val documentGID: Long,
    val contractorAcronym: String,
    val contractorName: String,
    val documentValue: BigDecimal,
    val valuePaid: BigDecimal,
    val documentName: String,
    val documentDate: String,
    var isChecked : Boolean = false,
    val partialPayment : BigDecimal? = null
)
