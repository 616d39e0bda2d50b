/*
 * Renders CustomSnackbar bound to the cart view model's snackbarHostState, so snackbars shown
 * through that state appear where this is invoked.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.runtime.Composable

import daw.systems.mb2b.jetpack.core.components.CustomSnackbar
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartViewModel

class CartSnackbarHost(private val viewModel: CartViewModel) {
    @Composable
    operator fun invoke() {
        CustomSnackbar(snackbarHostState = viewModel.snackbarHostState)
    }
}
