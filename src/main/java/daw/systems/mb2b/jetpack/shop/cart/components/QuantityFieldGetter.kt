/*
 * Returns the view model's quantityState at call time; nothing is cached between invocations.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartBottomSheetViewModel

internal class QuantityFieldGetter(private val model: CartBottomSheetViewModel) : Function0<Any?> {
    override fun invoke(): Any? = model.quantityState
}
