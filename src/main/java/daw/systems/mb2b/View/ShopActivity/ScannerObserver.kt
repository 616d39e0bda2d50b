/*
 * Chains two one-shot lookups for a scanned product id before offering the product for the cart.
 * Mode 0 runs after the cart check and starts a stock query, which a new instance in mode 1
 * observes once. Mode 1 either reports the product as out of stock or opens the add-to-cart
 * dialog. Both instances share the same fragment and product id.
 */
package daw.systems.mb2b.View.ShopActivity

import android.view.Gravity
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.HelperDialogs
import daw.systems.mb2b.Utilities.db.Carts
import daw.systems.mb2b.Utilities.observeOnce

class ScannerObserver(
    private val fragment: ScannerFragment,
    private val id: Int,
    private val mode: Int
): Observer<Any?> {

    override fun onChanged(what: Any?) {

        when (mode) {
            0 -> {

                val cart: Carts? = what as Carts?

                try {
                    // viewLifecycleOwner throws IllegalStateException when the fragment has no
                    // view. In that case the stock query is skipped and the exception is only
                    // printed.
                    fragment.viewModel.queryDbProductStock(id).observeOnce(
                        fragment.viewLifecycleOwner,
                        ScannerObserver(fragment, id, 1)
                    )

                } catch (ex: IllegalStateException) {

                    ex.printStackTrace()
                }

            }

            else -> {

                // Expects a non-null Double; a null or any other type fails the cast.
                val stock: Double = what as Double

                // Zero or negative stock counts as unavailable. For example, a stock of 0.0 shows
                // the dialog, while 0.5 opens the cart dialog.
                if (stock <= 0) {

                    // Not cancelable, so the user must press OK. Its listener in mode 2 falls to
                    // the default branch and resumes scanning.
                    MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle("Produkt niedostępny")
                        .setMessage("Brak zeskanowanego towaru na magazynie")
                        .setCancelable(false)
                        .setPositiveButton("OK", ScannerClickListener(fragment, mode = 2))
                        .create().apply {

                            window?.setGravity(Gravity.BOTTOM)

                            show()
                        }

                } else {

                    // Position -1 and the current promotion id and type from DataHolder are passed
                    // to the cart dialog.
                    HelperDialogs.CartDialogV2(
                        layoutInflater = fragment.layoutInflater,
                        activity = fragment.requireActivity(),
                        productId = id,
                        viewModel = fragment.viewModel,
                        position = -1,
                        promotionId = DataHolder.currentPromotionId,
                        promotionType = DataHolder.currentPromotionType
                    ).openCartDialog()

                }
            }
        }
    }
}
