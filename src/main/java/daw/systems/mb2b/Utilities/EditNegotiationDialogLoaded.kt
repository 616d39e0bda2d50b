/*
 * Receives a loaded product and two unit lists. On the UI thread it stores the product and the
 * available units on the dialog, then opens the dialog's negotiation editor, passing through the
 * callback that receives the edited negotiation.
 */
package daw.systems.mb2b.Utilities

import daw.systems.mb2b.Utilities.HelperDialogs.CartDialogV2
import daw.systems.mb2b.Utilities.db.Products
import daw.systems.mb2b.Utilities.db.Units

class EditNegotiationDialogLoaded(
    private val dialog: CartDialogV2,
    private val callback: (EditedNegotiation) -> Unit
) : Function3<Products, List<Units>, List<Units>, Unit> {

    /**
     * Opens the negotiation editor on the UI thread once the product and its units are loaded.
     */
    override fun invoke(
        product: Products,
        availableUnits: List<Units>,
        recyclerInfoUnits: List<Units>
    ) {
        dialog.activity.runOnUiThread {
            runEditNegotiationUpdate(dialog, availableUnits, product, recyclerInfoUnits, callback)
        }
    }

    companion object {
        @JvmStatic
        fun runEditNegotiationUpdate(
            dialog: CartDialogV2,
            availableUnits: List<Units>,
            product: Products,
            recyclerInfoUnits: List<Units>,
            callback: (m: EditedNegotiation) -> Unit,
        ) {
            // Runs before the editor opens, and any return value is discarded here.
            dialog.getProductNegotiationThreshold(dialog.productId)
            // These dialog fields are assigned before openEditNegotiationDialogHandler runs, so
            // the handler can read them from the dialog.
            dialog.availableUnits = availableUnits
            dialog.product = product
            dialog.openEditNegotiationDialogHandler(availableUnits, recyclerInfoUnits, callback)
        }
    }

}
