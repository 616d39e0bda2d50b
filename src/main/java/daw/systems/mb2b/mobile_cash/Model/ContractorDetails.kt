/*
 * Bundles the amount to pay and the overdue amount, both BigDecimal, with a list of
 * ContractorDocument.
 */
package daw.systems.mb2b.mobile_cash.Model

import java.math.BigDecimal

data class ContractorDetails(
        val amountToPay: BigDecimal,
        val amountOverdue: BigDecimal,
        val contractorDocuments: List<ContractorDocument>,
)
