/*
 * Defers one of three CartDialogV2 handler calls behind a Runnable, choosing the handler by kind
 * in run and casting target and argument to its parameter types.
 */
package daw.systems.mb2b.Utilities

import daw.systems.mb2b.Utilities.db.ProductPrices
import daw.systems.mb2b.Utilities.db.Products
import kotlin.jvm.internal.Ref

class CartDialogPriceRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int,
    @JvmField val argument: Any
) : Runnable {
    override fun run() {
        // Kind 0 needs a DoubleRef and a Products callback, and kind 1 needs a dialog and a
        // Products. Any other kind is treated as a base price update with ProductPrices.
        when (kind) {
            0 -> HelperDialogs.CartDialogV2.CalcPriceHandler.notifyPrice(
                target as Ref.DoubleRef,
                argument as (Products) -> Unit
            )
            1 -> HelperDialogs.CartDialogV2.OpenEditNegotiationDialogHandler.updateProductName(
                target as HelperDialogs.CartDialogV2,
                argument as Products
            )
            else -> HelperDialogs.CartDialogV2.SetBasePriceHandler.updateProductBasicPrice(
                target as HelperDialogs.CartDialogV2,
                argument as ProductPrices
            )
        }
    }
}
