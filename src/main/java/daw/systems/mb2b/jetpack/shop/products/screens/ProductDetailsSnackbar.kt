/*
 * Draws CustomSnackbar bound to the view model's snackbarHostState, so this composable and the
 * view model share one snackbar host.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.runtime.Composable
import daw.systems.mb2b.jetpack.core.components.CustomSnackbar
import daw.systems.mb2b.jetpack.shop.products.viewmodels.ProductDetailsViewModel

internal class ProductDetailsSnackbar(private val viewModel: ProductDetailsViewModel) {
    @Composable operator fun invoke() { CustomSnackbar(snackbarHostState = viewModel.snackbarHostState) }
}
