/*
 * Returns the view model's unitsState on every call, without storing it.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartBottomSheetViewModel

internal class UnitsGetter(private val model: CartBottomSheetViewModel) : Function0<Any?> {
    override fun invoke(): Any? = model.unitsState
}
