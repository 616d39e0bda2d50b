/*
 * Writes the minimum price into the dialog's gross negotiation label, with two decimals in the
 * default locale, a leading space and the złoty suffix; the total argument is ignored.
 */
package daw.systems.mb2b.Utilities

import daw.systems.mb2b.Utilities.HelperDialogs.CartDialogV2

/**
 * Handles HelperDialogs.CartDialogV2#grossNegotiation text viewer.
 */
class EditGrossNegotiationTextUpdater(
    private val dialog: CartDialogV2
) : Function2<Double, Double, Unit> {

    override fun invoke(total: Double, minimumPrice: Double) {
        dialog.grossNegotiation.text = " ${"%.2f".format(minimumPrice)} zł"
    }

}
