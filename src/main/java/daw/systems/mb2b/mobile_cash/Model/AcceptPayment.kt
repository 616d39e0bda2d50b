/*
 * Holds a payment for a contractor GID: nullable cash and voucher amounts, an optional document
 * list, and extra contacts.
 */
package daw.systems.mb2b.mobile_cash.Model

import java.math.BigDecimal

data class AcceptPayment(
        val paymentAmount: BigDecimal?,
        val paymentAmountVouchers: BigDecimal?,
        val documentsPay: List<String>?,
        val contractorGID: Long,
        val additionalEmailList: List<String>,
        val additionalPhoneNumberList: List<String>,
)
