/*
 * Wraps a deferred cart dialog call in a Runnable. The constructor stores three untyped values and
 * an integer kind, and run casts those values to the types the chosen handler needs. Kind 0 goes
 * to a negotiation handler, kind 1 to an edit-cart handler, and every other kind to a LiveData
 * observer call.
 */
package daw.systems.mb2b.Utilities

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import daw.systems.mb2b.Utilities.db.Carts
import daw.systems.mb2b.Utilities.db.Products
import kotlin.jvm.internal.Ref

class CartDialogLookupRunnable(
    @JvmField val target: Any,
    @JvmField val argument: Any,
    @JvmField val cartArgument: Any,
    @JvmField val kind: Int
) : Runnable {
    /**
     * Puts the callback in target, the cart in argument and the dialog in cartArgument, which is
     * where the kind 1 branch reads them.
     */
    constructor(
        cartDialog: HelperDialogs.CartDialogV2,
        onEditCart: (Products) -> Unit,
        cart: Carts
    ) : this(
        target = onEditCart,
        argument = cart,
        cartArgument = cartDialog,
        kind = 1
    )

    override fun run() {
        // The casts are not checked when the object is built, so values that do not match the kind
        // throw ClassCastException only when run is called.
        when (kind) {
            0 -> HelperDialogs.CartDialogV2.CalcPriceNegotiationHandler.notifyNegotiation(
                doubleRef = target as Ref.DoubleRef,
                selections = argument as (Double, Double) -> Unit,
                cartDialog = cartArgument as HelperDialogs.CartDialogV2
            )
            // Any kind other than 0 or 1, negative values included, falls through to the LiveData,
            // LifecycleOwner and Observer branch.
            1 -> HelperDialogs.CartDialogV2.ProductInCartHandler.notifyEditCart(
                cartDialog = cartArgument as HelperDialogs.CartDialogV2,
                onEditCart = target as (Products) -> Unit,
                cart = argument as Carts
            )
            else -> observeOnceOnMainThreadRaw(
                liveData = target as LiveData<Any?>,
                owner = argument as LifecycleOwner,
                observer = cartArgument as Observer<Any?>
            )
        }
    }
}
