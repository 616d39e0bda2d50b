/*
 * Pushes brochure-screen LiveData updates into a BrochureFragment. One path ends the loading state
 * and re-enables page swiping, another stores the parsed brochure, and a third resolves a product
 * lookup by how many matches came back. For a lookup, no match shows an error dialog and several
 * matches open a chooser wired to the fragment's listeners. Exactly one match starts a stock query
 * whose answer goes to ShopActivityObserver2. The fragment's binding must be set before a loading
 * update arrives, since it is dereferenced with !!.
 */
package daw.systems.mb2b.View.ShopActivity

import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import daw.systems.mb2b.Utilities.BrochureJson
import daw.systems.mb2b.Utilities.HelperDialogs
import daw.systems.mb2b.Utilities.observeOnce
import daw.systems.mb2b.Utilities.db.BareProduct
import java.util.ArrayList

/**
 * The kind picks what t must be: 0 a loading flag, 1 a brochure JSON string, anything else a
 * Result holding the list of products. Each branch casts t unchecked, so this observer has to be attached to a LiveData of
 * the matching type or it throws ClassCastException.
 */
class BrochureObserver(val fragment: BrochureFragment, val kind: Int): Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val isLoading = t as Boolean
                if (!isLoading) {
                    // The indicator is hidden only while it is still visible, so repeated false
                    // values do not call showLoading again.
                    if (fragment.binding!!.loadingIndicator.visibility == View.VISIBLE)
                        fragment.showLoading(false)
                    fragment.pageViewPager.isUserInputEnabled = true
                }
            }
            1 -> {
                fragment.parsedJson = Gson().fromJson(t as String, BrochureJson::class.java)
            }
            else -> {
                // getOrThrow rethrows a failed Result's exception inside onChanged, so a failed
                // lookup is never turned into the error dialog below.
                val parsedList = (t as Result<ArrayList<BareProduct>>).getOrThrow()

                if (parsedList.size < 1) {
                    val dialog: AlertDialog = MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle("Błąd")
                        .setMessage("Nie znaleziono produktu w bazie danych")
                        .setCancelable(true)
                        .setPositiveButton("OK", ShopDialogClickListener(1))
                        .create()
                    // The dialog is pinned to the bottom of the window before it is shown, and
                    // loading is ended right after.
                    dialog.window?.setGravity(Gravity.BOTTOM)
                    dialog.show()
                    fragment.showLoading(false)
                } else if (parsedList.size > 1) {
                    // Only the matched ids are handed to the chooser, with -1 as its fifth
                    // argument; unlike the other two branches, loading is not switched off here.
                    HelperDialogs.MultipleProductsEANDialog(
                        fragment.layoutInflater,
                        fragment.requireActivity(),
                        ArrayList(parsedList.map { it.id }),
                        fragment.shopViewModel,
                        -1,
                        fragment.BrochureDialogListener()
                    ).openDialog(fragment.BrochureCloseListener())
                } else {
                    try {
                        // The stock for the single match is observed against the hosting
                        // activity's lifecycle, and the observer receives the whole one-element
                        // list, not just the id.
                        fragment.shopViewModel.queryDbProductStock(parsedList[0].id).observeOnce(
                            fragment.activity as LifecycleOwner,
                            ShopActivityObserver2(fragment, 1, parsedList)
                        )
                    } catch (e: IllegalStateException) {
                        // An IllegalStateException here is printed and loading ends here.
                        e.printStackTrace()
                        fragment.showLoading(false)
                    }
                }
            }
        }
    }
}
