/*
 * Holds every argument the bundle details screen needs and, when invoked in a composition, renders
 * ProductBundleDetailsScreen with them. preferencesManager is passed as the preferences parameter.
 * Because all values are fixed at construction, every recomposition reuses the same bundle id,
 * flag, navigator and view models.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.runtime.Composable

import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel
import daw.systems.mb2b.jetpack.shop.promotions.viewmodels.ProductBundlesViewModel

private class ProductBundleDetailsScreen14(
    private val bundleId: Long,
    private val activating: Boolean,
    private val navigator: Navigator,
    private val preferencesManager: PreferencesManager,
    private val bundlesViewModel: ProductBundlesViewModel,
    private val shopViewModel: ShopViewModel,
)
{
    /**
     * Must be called from a composable context, since it emits UI.
     */
    @Composable
    operator fun invoke()
    {
        ProductBundleDetailsScreen(
            bundleId = bundleId,
            activating = activating,
            navigator = navigator,
            preferences = preferencesManager,
            bundlesViewModel = bundlesViewModel,
            shopViewModel = shopViewModel
        )
    }
}
