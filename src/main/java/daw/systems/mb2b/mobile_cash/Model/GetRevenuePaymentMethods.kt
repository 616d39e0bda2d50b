/*
 * Holds a cash session number, balance and voucher balance as BigDecimal, and a list of
 * PaymentMethod, all as one Serializable object.
 */
package daw.systems.mb2b.mobile_cash.Model

import java.io.Serializable
import java.math.BigDecimal

data class GetRevenuePaymentMethods(
    val cashSessionNumber: String,
    val balance: BigDecimal,
    val balanceVouchers: BigDecimal,
    val paymentMethods: List<PaymentMethod>
) : Serializable
