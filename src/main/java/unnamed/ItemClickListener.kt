/*
 * Handles clicks for several lists and one form in a single listener, choosing the action by kind
 * and casting item and owner to what that kind expects. Kinds 0 to 3 open an order or invoice
 * details fragment in the shop frame layout using the owning adapter's activity. Kind 4 removes a
 * contact from a contact adapter, and any other kind shows or hides the voucher section from a
 * checkbox.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.Invoice
import daw.systems.mb2b.Utilities.Order
import daw.systems.mb2b.Utilities.buildTransition
import daw.systems.mb2b.View.ShopActivity.TransactionHistory.InvoiceDetailsFragment
import daw.systems.mb2b.View.ShopActivity.TransactionHistory.InvoicesAdapter
import daw.systems.mb2b.View.ShopActivity.TransactionHistory.OrderDetailsFragmentV2
import daw.systems.mb2b.View.ShopActivity.TransactionHistory.OrdersAdapter
import daw.systems.mb2b.mobile_cash.View.Adapters.MobileCashContactAdapter
import daw.systems.mb2b.mobile_cash.View.MobileCashFreeCashRegisterFragment

/**
 * kind, item and owner must match: 0 Order with InvoiceDetailsOrdersAdapter, 1 Invoice with
 * OrderDetailsInvoicesAdapter, 2 Invoice with InvoicesAdapter, 3 Order with OrdersAdapter, 4
 * String with MobileCashContactAdapter, else CheckBox with MobileCashFreeCashRegisterFragment; a
 * mismatch throws ClassCastException on click.
 */
class ItemClickListener(val item: Any, val kind: Int, val owner: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // Same action as the card click set in InvoiceDetailsOrdersAdapter.onBindViewHolder.
            0 -> {
                val it = item as Order
                val adapter = owner as InvoiceDetailsOrdersAdapter
                // Click opens details.
                val fragment = OrderDetailsFragmentV2()
                val bundle = Bundle()
                bundle.putInt("orderId", it.id)
                fragment.arguments = bundle
                fragment.buildTransition(adapter.activity as AppCompatActivity, R.id.shop_frame_layout, "OrderDetails." + it.number, true).apply { commit() }
            }
            // Same action as the card click in OrderDetailsInvoicesAdapter, with key invoiceId and
            // a tag of InvoiceDetails plus the number.
            1 -> {
                val it = item as Invoice
                val adapter = owner as OrderDetailsInvoicesAdapter
                // Click opens details.
                val fragment = InvoiceDetailsFragment()
                val bundle = Bundle()
                bundle.putInt("invoiceId", it.id)
                fragment.arguments = bundle
                fragment.buildTransition(adapter.activity as AppCompatActivity, R.id.shop_frame_layout, "InvoiceDetails." + it.number, true).apply { commit() }
            }
            // Like kind 1, differing only in which adapter supplies the activity.
            2 -> {
                val it = item as Invoice
                val adapter = owner as InvoicesAdapter
                // Click opens details.
                val fragment = InvoiceDetailsFragment()
                val bundle = Bundle()
                bundle.putInt("invoiceId", it.id)
                fragment.arguments = bundle
                fragment.buildTransition(adapter.activity as AppCompatActivity, R.id.shop_frame_layout, "InvoiceDetails." + it.number, true).apply { commit() }
            }
            // Like kind 0, with the activity taken from OrdersAdapter.
            3 -> {
                val it = item as Order
                val adapter = owner as OrdersAdapter
                // Click opens details.
                val fragment = OrderDetailsFragmentV2()
                val bundle = Bundle()
                bundle.putInt("orderId", it.id)
                fragment.arguments = bundle
                fragment.buildTransition(adapter.activity as AppCompatActivity, R.id.shop_frame_layout, "OrderDetails." + it.number, true).apply { commit() }
            }
            4 -> {
                // Remove item.
                val contact = item as String
                val adapter = owner as MobileCashContactAdapter
                if (contact.contains("@")) {
                    adapter.emails.remove(contact)
                } else {
                    adapter.phoneNumbers.remove(contact)
                }
                adapter.contacts.remove(contact)
                // Redraws the whole list; no removed position is passed.
                adapter.notifyDataSetChanged()
            }
            else -> {
                // Every kind outside 0 to 4, including negative ones, ends here.
                val checkbox = item as CheckBox
                val fragment = owner as MobileCashFreeCashRegisterFragment
                val visibility: Int
                if (checkbox.isChecked) {
                    visibility = View.VISIBLE
                } else {
                    // Clear the voucher input.
                    fragment.inputVouchers.setText("", TextView.BufferType.EDITABLE)
                    visibility = View.GONE
                }
                // GONE hides the section and frees its space; VISIBLE shows it again.
                fragment.layoutVouchers.visibility = visibility
            }
        }
    }
}
