/*
 * Fetches the product by the dialog's productId on the calling thread. On the UI thread it then
 * puts the product name in the dialog's name label, cutting it short when the display is at most
 * 1210 pixels tall.
 */
package daw.systems.mb2b.Utilities

import android.util.DisplayMetrics
import daw.systems.mb2b.Utilities.HelperDialogs.CartDialogV2
import daw.systems.mb2b.Utilities.db.Products

/**
 * Loads negotiated product
 */
class EditNegotiationProductLoader(
    private val dialog: CartDialogV2
) : Function0<Unit> {

    override fun invoke() {
        val product: Products = dialog.db.productsInterface().findById(dialog.productId)
        dialog.activity.runOnUiThread {
            updateProductName(dialog, product)
        }
    }

    companion object {
        @JvmStatic
        fun updateProductName(dialog: CartDialogV2, product: Products) {
            dialog.productName.text = product.name
            // Fills the metrics from the activity's default display to get its height in pixels.
            val metrics = DisplayMetrics()
            dialog.activity.windowManager.defaultDisplay.getMetrics(metrics)
            // Shorten long names on small screens
            if (metrics.heightPixels <= 1210) {
                if (product.name.length > 15) {
                    // The range 0..14 is inclusive, so 15 characters are kept; a 20-character name
                    // shows its first 15 followed by an ellipsis.
                    dialog.productName.text = "${product.name.substring(0..14)}…"
                }
            }
        }
    }

}
