/*
 * Shows the total in the dialog's net label and the minimum price in its net negotiation label,
 * both with two decimals and the złoty suffix; only the negotiation text has a leading space.
 */
package daw.systems.mb2b.Utilities

import daw.systems.mb2b.Utilities.HelperDialogs.CartDialogV2

/**
 * Updates HelperDialogs.CartDialogV2#net and HelperDialogs.CartDialogV2#netNegotiation
 */
class NetTotalTextUpdater(
    private val dialog: CartDialogV2
) : Function2<Double, Double, Unit> {

    override fun invoke(total: Double, minimumPrice: Double) {
        dialog.net.text = "${"%.2f".format(total)} zł"
        dialog.netNegotiation.text = " ${"%.2f".format(minimumPrice)} zł"
    }

}
