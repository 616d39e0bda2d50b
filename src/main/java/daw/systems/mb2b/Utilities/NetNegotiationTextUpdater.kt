/*
 * Sets the dialog's net negotiation label from the minimum price, with two decimals in the default
 * locale, a leading space and "zł"; the total argument is ignored.
 */
package daw.systems.mb2b.Utilities

import daw.systems.mb2b.Utilities.HelperDialogs.CartDialogV2

/**
 * Updates HelperDialogs.CartDialogV2#netNegotiation
 */
class NetNegotiationTextUpdater(
    private val dialog: CartDialogV2
) : Function2<Double, Double, Unit> {

    override fun invoke(total: Double, minimumPrice: Double) {
        dialog.netNegotiation.text = " ${"%.2f".format(minimumPrice)} zł"
    }
}
