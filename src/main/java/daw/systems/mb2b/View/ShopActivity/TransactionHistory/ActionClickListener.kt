/*
 * Handles clicks for several screens through one listener whose integer kind picks both the branch
 * and the types the three untyped arguments are cast to. Kind 0 reads the checked chips of an
 * order-filter bottom sheet into a TransactionHistoryFragment, updates its filter badge and calls
 * prepareOrders. Kinds 1, 2 and any other value read the text of an add-item dialog, append it to
 * lists held by one of three mobile-cash contact fragments, refresh that fragment's adapter and
 * scroll the list. The fragments own all lists, badges and adapters; this class only changes them.
 */
package daw.systems.mb2b.View.ShopActivity.TransactionHistory

import android.view.View
import android.widget.EditText
import androidx.core.view.forEach
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.badge.BadgeUtils
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.removeWhitespace
import daw.systems.mb2b.databinding.DialogOrdersFiltersBinding
import daw.systems.mb2b.mobile_cash.View.MobileCashContactCashRegisterFragment
import daw.systems.mb2b.mobile_cash.View.MobileCashContactDocumentsFragment
import daw.systems.mb2b.mobile_cash.View.MobileCashContactFreeCashRegisterFragment
import kotlin.math.max

/**
 * The arguments are cast on each click, not at construction, so a kind paired with arguments of
 * other types throws ClassCastException only when clicked.
 */
class ActionClickListener(private val primary: Any, private val secondary:Any, private val tertiary:Any, private val kind:Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind){
            0 -> {
                primary as BottomSheetDialog
                secondary as TransactionHistoryFragment
                tertiary as DialogOrdersFiltersBinding

                with(primary){
                    // The sheet is dismissed first; its binding still holds the chips and their
                    // checked states, which are read below.
                    dismiss()
                    with(secondary){
                        // The selection is rebuilt from scratch on each apply, so a chip unchecked
                        // since the last apply drops its status.
                        selectedStatuses.clear()

                        // Every child of the flexbox is cast to Chip. A checked chip is matched to
                        // a status filter by sharing its view id, and a checked chip with no
                        // matching filter is skipped; e.g. chips 5 and 7 checked with only 5 in
                        // statusFilters selects one status.
                        tertiary.filterFlexbox.forEach { chip ->
                            if ((chip as Chip).isChecked) {
                                val id = chip.id
                                val l =
                                    statusFilters.firstOrNull { it.id == id }
                                if (l != null) {
                                    selectedStatuses.add(l)
                                }
                            }
                        }

                        // With nothing selected the badge is detached, so the filter button shows
                        // no count.
                        if (selectedStatuses.isEmpty()) {
                            BadgeUtils.detachBadgeDrawable(filterBadge, binding.filterButton)
                        }
                        else{
                            // The badge shows the count of matched statuses; three matched checked
                            // chips show 3.
                            filterBadge.number = max(
                                0,
                                selectedStatuses.size
                            )
                            BadgeUtils.attachBadgeDrawable(filterBadge, binding.filterButton)
                        }

                        // prepareOrders runs only after selectedStatuses and the badge are
                        // updated, so anything it reads from that list sees the new selection.
                        prepareOrders()
                    }
                }
            }
            1 -> {
                primary as MobileCashContactCashRegisterFragment
                val dialog = secondary as View
                val recyclerView = tertiary as RecyclerView

                // The dialog layout must contain this id, otherwise the platform-typed result is
                // null and the next line throws.
                val addNewContactEditText = dialog.findViewById<EditText>(R.id.dialog_add_new_item_et)
                // Only an empty field is rejected here; text made only of spaces passes this
                // check.
                if (addNewContactEditText.text.isEmpty()) {
                    primary.mobileCashViewModel.setMessage("Teskt nie może być pusty.")
                } else {
                    // Text containing '@' goes to contacts and any other text to otherContacts;
                    // the test runs on the raw text, before removeWhitespace is applied to what is
                    // stored.
                    if (addNewContactEditText.text.contains("@")) {
                        primary.contacts.add(
                            addNewContactEditText.text.toString().removeWhitespace()
                        )
                    } else {
                        primary.otherContacts.add(
                            addNewContactEditText.text.toString().removeWhitespace()
                        )
                    }

                    // Every accepted entry is also added to mergedContacts, whichever list it went
                    // to above.
                    primary.mergedContacts.add(
                        addNewContactEditText.text.toString().removeWhitespace()
                    )

                    addNewContactEditText.setText(
                        ""
                    )

                    // No per-item change is sent, so the whole adapter is refreshed after the
                    // additions.
                    primary.mobileCashContactAdapter.notifyDataSetChanged()
                }

                // The list scrolls to the last adapter item even when the text was rejected.
                recyclerView.scrollToPosition(
                    primary.mobileCashContactAdapter.itemCount - 1
                )
            }
            2 -> {
                primary as MobileCashContactDocumentsFragment
                val dialog = secondary as View
                val recyclerView = tertiary as RecyclerView

                val addNewContactEditText = dialog.findViewById<EditText>(R.id.dialog_add_new_item_et)
                if (addNewContactEditText.text.isEmpty()) {
                    primary.activityViewModel.setMessage("Teskt nie może być pusty.")
                } else {
                    // Same rule as kind 1 for the documents fragment: '@' text goes to
                    // documentItems, other text to contactItems, and both also go to
                    // combinedItems.
                    if (addNewContactEditText.text.contains("@")) {
                        primary.documentItems.add(
                            addNewContactEditText.text.toString().removeWhitespace()
                        )
                    } else {
                        primary.contactItems.add(
                            addNewContactEditText.text.toString().removeWhitespace()
                        )
                    }

                    primary.combinedItems.add(
                        addNewContactEditText.text.toString().removeWhitespace()
                    )

                    addNewContactEditText.setText(
                        ""
                    )

                    // The adapter is nullable on this fragment; !! throws if it has not been set.
                    primary.mobileCashContactAdapter!!.notifyDataSetChanged()
                }

                recyclerView.scrollToPosition(
                    primary.mobileCashContactAdapter!!.itemCount - 1
                )
            }
            else -> {
                primary as MobileCashContactFreeCashRegisterFragment
                val dialog = secondary as View
                val recyclerView = tertiary as RecyclerView

                val addNewContactEditText = dialog.findViewById<EditText>(R.id.dialog_add_new_item_et)
                // Unlike kinds 1 and 2, this branch also rejects text made only of whitespace,
                // through isBlank.
                if (addNewContactEditText.text.isEmpty() || addNewContactEditText.text.isBlank()) {
                    primary.mobileCashViewModel.setMessage("Teskt nie może być pusty.")
                } else {
                    if (addNewContactEditText.text.contains("@")) {
                        primary.contacts.add(
                            addNewContactEditText.text.toString().removeWhitespace()
                        )
                    } else {
                        primary.otherContacts.add(
                            addNewContactEditText.text.toString().removeWhitespace()
                        )
                    }

                    // combinedContacts receives every accepted entry of this fragment.
                    primary.combinedContacts.add(
                        addNewContactEditText.text.toString().removeWhitespace()
                    )

                    addNewContactEditText.setText(
                        ""
                    )

                    primary.mobileCashContactAdapter!!.notifyDataSetChanged()
                }

                recyclerView.scrollToPosition(
                    primary.mobileCashContactAdapter!!.itemCount - 1
                )
            }
        }
    }
}
