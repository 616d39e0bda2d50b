/*
 * Wraps a list of MobileCashContractor records in a single object.
 */
package daw.systems.mb2b.mobile_cash.Model

data class MobileCashContractorList (
    val list: List<MobileCashContractor>
)
