/*
 * Holds one contractor payment: nullable cash and voucher amounts, a purpose text, and extra email
 * and phone lists.
 */
package daw.systems.mb2b.mobile_cash.Model

import java.math.BigDecimal

data class AcceptFreePayment(
        val contractorId: Long,
        val paymentAmount: BigDecimal?,
        val paymentAmountVouchers: BigDecimal?,
        val purposeOfPayment: String,
        val additionalEmailList: List<String>,
        val additionalPhoneNumberList: List<String>,
)
