/*
 * Shows the total in the dialog's gross label and the minimum price in its gross negotiation
 * label, both with two decimals and the złoty suffix; only the negotiation text has a leading
 * space.
 */
package daw.systems.mb2b.Utilities

import daw.systems.mb2b.Utilities.HelperDialogs.CartDialogV2

/**
 * Updates HelperDialogs.CartDialogV2#gross and HelperDialogs.CartDialogV2#grossNegotiation
 */
class GrossTotalTextUpdater(
    private val dialog: CartDialogV2
) : Function2<Double, Double, Unit> {

    override fun invoke(total: Double, minimumPrice: Double) {
        dialog.gross.text = "${"%.2f".format(total)} zł"
        dialog.grossNegotiation.text = " ${"%.2f".format(minimumPrice)} zł"
    }

}
