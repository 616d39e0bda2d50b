/*
 * One entry of the revenue history list; gid is the only field declared non-null.
 */
package daw.systems.mb2b.mobile_cash.Model

data class RevenuePayment(
    val gid: Long,
    val type: String?, // Może być null
    val cashSessionNumber: String?, // Może być null
    val date: String?, // Może być null
    val value: String?, // Może być null
    val note: String? // Może być null
)
