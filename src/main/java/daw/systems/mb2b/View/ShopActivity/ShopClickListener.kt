/*
 * Serves three shop buttons, chosen by kind. Kind 0 asks for confirmation before re-adding a past
 * order's rows to the cart, passing them to DialogClickListener kind 1. Kind 1 clears a toolbar's
 * navigation icon and goes back through the activity. Any other kind removes a search chip and
 * rebuilds the search text from the chips that remain.
 */
package daw.systems.mb2b.View.ShopActivity

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ShopClickListener(val target: Any, val kind: Int, val argument: Any): View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> with (target as OrderDetailsFragment) {
                val orderId = argument as List<List<String>>
                val context = requireContext()
                with (MaterialAlertDialogBuilder(context)) {
                    setTitle("Dodaj do koszyka")
                    setMessage("Czy jesteś pewien, że chcesz dodać produkty z wybranego zamówienia do koszyka?")
                    // The same fragment and order rows go to the positive button; the null
                    // negative listener only dismisses the dialog.
                    setPositiveButton("Tak", DialogClickListener(target, 1, orderId))
                    setNegativeButton("Nie", null)
                    create().also {
                        it.window?.setGravity(Gravity.BOTTOM)
                    }
                }.show()
            }

            1 -> {
                val toolbar = target as Toolbar
                val activity = argument as ShopActivity
                toolbar.navigationIcon = null
                activity.onBackPressed()
            }

            else -> with (target as ShopMainScreenFragment) {
                val actionedChip = argument as Chip

                chipGroup.removeView(actionedChip)
                // The divider and clear button are hidden only once the last chip is gone, and
                // nothing here shows them again.
                if (chipGroup.childCount == 0) {
                    chipDivide.visibility = View.GONE
                    clearSearchedProductsButton.visibility = View.GONE
                }
                // The text is rebuilt from scratch; with chips "milk" and "bread" left it becomes
                // "milk bread ", with a trailing space.
                searchedProductsText = ""
                for (index in 0 until chipGroup.childCount)
                    searchedProductsText += (chipGroup.getChildAt(index) as Chip).text.toString() + " "
            }
        }
    }
}
