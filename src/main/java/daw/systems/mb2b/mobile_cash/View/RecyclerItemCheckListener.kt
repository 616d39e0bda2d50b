package daw.systems.mb2b.mobile_cash.View

import android.widget.CheckBox
import com.google.android.material.checkbox.MaterialCheckBox
import daw.systems.mb2b.mobile_cash.View.Adapters.ContractorDetailsDocumentsAdapter

/**
 * Passed to the documents adapter as its item check callback. A tick switches the cash register to
 * list selection and makes the ticked box its current list item.
 */
class RecyclerItemCheckListener(private val fragment: MobileCashCashRegisterFragment) : ContractorDetailsDocumentsAdapter.OnItemCheckListener {
    override fun onItemCheck(checkBox: CheckBox, isChecked: Boolean) {
        if (isChecked) {
            fragment.applyMode(CashRegisterMode.LIST_SELECT)
            fragment.listItem = checkBox as MaterialCheckBox
        }
    }
}
