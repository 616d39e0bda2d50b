/*
 * Loads a product, its cart row, its units and its basic unit from the database, fills the
 * dialog's labels, and decides whether the dialog adds or edits. Database reads happen in invoke,
 * while every widget change is posted through runOnUiThread. The starting quantity and unit are
 * passed to the callback as AmountWithUnit. Any exception thrown on the invoking thread instead
 * shows a non-cancelable error dialog.
 */
package daw.systems.mb2b.Utilities

import android.app.Activity
import android.content.DialogInterface
import android.util.Log
import android.view.Gravity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import daw.systems.mb2b.Utilities.db.Carts
import daw.systems.mb2b.Utilities.db.Products
import daw.systems.mb2b.Utilities.db.Units

class CartDialogProductLookup(
    private val cartDialog: HelperDialogs.CartDialogV2,
    private val productId: Int,
    private val activity: Activity,
    private val callback: (HelperDialogs.AmountWithUnit) -> Unit
) : () -> Unit {
    override fun invoke() {
        try {
            // A null result is treated as the product not being in the cart yet.
            cartDialog.db.cartsInterface().findByProductId(productId).let { inCart ->
                val product = cartDialog.db.productsInterface().findById(productId)
                // Read here, so a missing product fails inside this try and not on the UI thread.
                val name = product.name
                // The lambda keeps product, so ean, taxSell and description are read later, on the
                // UI thread.
                activity.runOnUiThread {
                    cartDialog.productName.setText(name)
                    cartDialog.productEanValue.setText(product.ean)
                    cartDialog.productTaxValue.setText("${product.taxSell} %")
                }

                val availableUnits = cartDialog.db.unitsInterface().productUnitsRaw(productId)
                val selectedUnit =
                    cartDialog.db.unitsInterface().findSuggestedUnit(productId)
                // The primary-unit label comes from the contractor-specific product details, not
                // from product.unit.
                val basicUnit =
                    cartDialog.db.productsInterface().productDetailsOld(
                        DataHolder.currentContractorId, productId
                    ).unit
                activity.runOnUiThread {
                    cartDialog.productPrimaryUnit.setText(basicUnit)
                    cartDialog.description.setText(product.description)
                }


                // The first two branches differ only by unit. For kg products the suggested unit
                // is ignored and null is passed, so product.unit becomes the starting unit. Any
                // product already in the cart reaches the last branch.
                if (inCart == null && product.unit in listOf(
                        "kg",
                        "kg."
                    )
                ) {
                    Log.d("mb2bInCart:", "Towaru nie ma w koszyku, jednostka podstawowa: ${product.unit}")
                    activity.runOnUiThread {
                        notifyAddToCart(
                            cartDialog,
                            null,
                            product,
                            availableUnits,
                            callback = callback
                        )
                    }
                } else if (inCart == null && product.unit !in listOf("kg", "kg.")) {
                    Log.d("mb2bInCart:", "Towaru nie ma w koszyku, jednostka podstawowa: ${product.unit}")
                    activity.runOnUiThread {
                        notifyAddToCart(
                            cartDialog,
                            selectedUnit,
                            product,
                            availableUnits,
                            callback = callback
                        )
                    }
                } else if (inCart != null) {
                    Log.d("mb2bInCart:", "Towar jest w koszyku")
                    activity.runOnUiThread {
                        notifyEditCart(
                            cartDialog,
                            callback,
                            inCart
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown inside the runOnUiThread blocks above are not caught by this
            // handler.
            e.printStackTrace()
            activity.runOnUiThread {
                // The positive button does nothing itself; the dialog closes through the standard
                // button dismissal.
                val dialog = MaterialAlertDialogBuilder(activity)
                    .setTitle("Błąd")
                    .setMessage("Wybrany produkt posiada niekompletne dane")
                    .setCancelable(false)
                    .setPositiveButton("OK", ::onDialogClick)
                    .create()
                dialog.window?.setGravity(Gravity.BOTTOM)
                dialog.show()
            }
        }
    }

    companion object {
        private fun onDialogClick(di: DialogInterface, i: Int) {}


        /**
         * Puts the dialog in add mode and always starts at quantity 1.0.
         */
        fun notifyAddToCart(
            cartDialog: HelperDialogs.CartDialogV2,
            selectedUnit: Units?,
            product: Products,
            availableUnits: List<Units>,
            callback: (HelperDialogs.AmountWithUnit) -> Unit
        ) {
            cartDialog.dialogTitle.setText("Dodaj do koszyka")
            cartDialog.buttonAddToCart.setText("Dodaj")
            cartDialog.buttonAddToCart2.setText("Dodaj")
            cartDialog.isInCart = false
            // Uses the suggested unit's name, or product.unit when no unit was passed.
            val basicUnitName = selectedUnit?.name ?: product.unit
            if (availableUnits.isNotEmpty()) {
                // If that name is not among the available units, the first available unit is used
                // instead, with "szt." shortened to "szt". For example, basic "kg" with units
                // ["szt.", "op"] yields (1.0, "szt", false).
                if (!availableUnits.any { it.name == basicUnitName }) {
                    callback(
                        HelperDialogs.AmountWithUnit(
                            1.0,
                            if (availableUnits.first().name == "szt.") "szt" else availableUnits.first().name,
                            false
                        )
                    )
                } else {
                    callback(HelperDialogs.AmountWithUnit(1.0, basicUnitName, false))
                }
            } else {
                // With no units listed, the basic name is used without checking it.
                callback(HelperDialogs.AmountWithUnit(1.0, basicUnitName, false))
            }
        }

        /**
         * Puts the dialog in edit mode and starts from the quantity and unit stored in the cart
         * row.
         */
        fun notifyEditCart(
            cartDialog: HelperDialogs.CartDialogV2,
            callback: (HelperDialogs.AmountWithUnit) -> Unit,
            inCart: Carts
        ) {
            cartDialog.dialogTitle.setText("Edytuj koszyk")
            cartDialog.buttonAddToCart.setText("Edytuj")
            cartDialog.buttonAddToCart2.setText("Edytuj")
            cartDialog.isInCart = true
            callback(HelperDialogs.AmountWithUnit(inCart.quantity, inCart.unit, true))
        }
    }
}
