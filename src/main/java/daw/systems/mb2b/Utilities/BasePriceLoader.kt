/*
 * Finds the cheapest price row for the dialog's product and the current contractor, stores that
 * price on the dialog, then posts a label update to the UI thread. The database query runs on
 * whichever thread calls invoke; only the label write is posted to the UI thread.
 */
package daw.systems.mb2b.Utilities

import android.app.Activity
import daw.systems.mb2b.Utilities.HelperDialogs.CartDialogV2
import daw.systems.mb2b.Utilities.db.ProductPrices

/**
 * Loads the lowest base price of a product for the current contractor.
 */
class BasePriceLoader(
    private val dialog: CartDialogV2,
    private val productId: Int,
    private val activity: Activity
) : Function0<Unit> {

    override fun invoke() {

        // Sorting ascending by price and taking the first element picks the lowest price, for
        // example 9.9 out of 12.5 and 9.9. An empty result gives null.
        val prices = dialog.db.c_productPricesInterface().find(
            productId,
            DataHolder.currentContractorId
        ).sortedBy { it.price }.firstOrNull()

        // When no price row matches, the base price is stored as 0.0.
        dialog.basePrice = prices?.price ?: 0.0

        activity.runOnUiThread {
            updateProductBasicPrice(dialog, prices)
        }
    }

    companion object {
        @JvmStatic
        fun updateProductBasicPrice(dialog: CartDialogV2, prices: ProductPrices?) {
            dialog.productBasicPrice.text = "${"%.2f".format(prices?.price)} zł"
        }
    }

}
