/*
 * Wraps refocusQuantityField for one view model as a () -> Unit that runs on each invoke.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartBottomSheetViewModel

class RefocusQuantityFieldAction(private val viewModel: CartBottomSheetViewModel) : () -> Unit {
    override fun invoke() {
        refocusQuantityField(viewModel)
    }
}
