/*
 * Contract for receiving a tapped MobileCashContractor item.
 */
package daw.systems.mb2b.mobile_cash.View.Adapters

import daw.systems.mb2b.mobile_cash.Model.MobileCashContractor

interface OnItemClickListener {
    fun onItemClick(contractor: MobileCashContractor)
}
