/*
 * Contractor record keyed by a Long gid; the limits and the overdue amount are kept as strings,
 * not numbers.
 */
package daw.systems.mb2b.mobile_cash.Model

data class MobileCashContractor(
    val gid: Long,
    val acronym: String,
    val name: String,
    val address: String,
    val limit: String,
    val availableLimit: String,
    val paymentLimit: String,
    val overdue: String,
    val paymaster: Boolean
)
