/*
 * Takes a loaded product and its unit lists and, on the UI thread, stores the product and the
 * available units on the dialog. It then opens the cart dialog with the given amount and unit,
 * handing the Boolean callback on to the dialog's handler.
 */
package daw.systems.mb2b.Utilities

import daw.systems.mb2b.Utilities.HelperDialogs.AmountWithUnit
import daw.systems.mb2b.Utilities.HelperDialogs.CartDialogV2
import daw.systems.mb2b.Utilities.db.Products
import daw.systems.mb2b.Utilities.db.Units

class OpenCartDialogLoaded(
    private val dialog: CartDialogV2,
    private val amountWithUnit: AmountWithUnit,
    private val callback: (Boolean) -> Unit
) : Function3<Products, List<Units>, List<Units>, Unit> {

    override fun invoke(
        product: Products,
        availableUnits: List<Units>,
        recyclerInfoUnits: List<Units>,
    ) {
        dialog.activity.runOnUiThread {
            dialog.availableUnits = availableUnits
            dialog.product = product
            // This passes dialog.availableUnits, which holds the new list only because of the
            // assignment above, so those assignments must come before this call.
            dialog.openCartDialogHandler(
                amountWithUnit,
                dialog.availableUnits,
                recyclerInfoUnits,
                callback
            )
        }
    }

}
