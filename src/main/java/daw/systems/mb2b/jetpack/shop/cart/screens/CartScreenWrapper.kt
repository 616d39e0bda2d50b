/*
 * Holds the preferences manager, both view models and the navigator, and renders CartScreen with
 * them. It is a plain class with a composable operator invoke rather than a function type, so it
 * can be called like a function only inside composition.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.runtime.Composable

import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartViewModel
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel

// Lambda wywołująca composable CartScreen
class CartScreenWrapper(
    private val preferencesManager: PreferencesManager,
    private val shopViewModel: ShopViewModel,
    private val cartViewModel: CartViewModel,
    private val navigator: Navigator) {
    /**
     * The same four instances are passed on every recomposition; other ones need a new wrapper.
     */
    @Composable
    operator fun invoke() {
        CartScreen(
            preferencesManager = preferencesManager,
            shopViewModel = shopViewModel,
            cartViewModel = cartViewModel,
            navigator = navigator
        )
    }
}
