/*
 * Keeps every argument that ProductDetailsScreen needs and renders that screen with them when
 * invoked from composition.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.runtime.Composable
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel
import daw.systems.mb2b.jetpack.shop.products.viewmodels.ProductDetailsViewModel

internal class ProductDetailsScreenRecompose(
    private val productId: Int,
    private val selectedId: Int?,
    private val navigator: Navigator,
    private val preferencesManager: PreferencesManager,
    private val shopViewModel: ShopViewModel,
    private val viewModel: ProductDetailsViewModel
) {
    @Composable
    operator fun invoke() {
        // The arguments are passed by position, so their order must match the parameter order of
        // ProductDetailsScreen.
        ProductDetailsScreen(
            productId, selectedId,
            navigator, preferencesManager, shopViewModel, viewModel
        )
    }
}
