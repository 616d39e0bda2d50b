/*
 * Adapts Navigator.goToScreen to a (String) -> Unit that passes each route through unchanged.
 */
package daw.systems.mb2b.jetpack.shop.core.navigation

import daw.systems.mb2b.jetpack.core.navigation.Navigator

internal class ShopNavigationGoToRoute(
    private val navigator: Navigator,
) : (String) -> Unit {
    override fun invoke(route: String) {
        navigator.goToScreen(route)
    }
}
