/*
 * Forwards any route string unchanged to the navigator, with no checking or encoding.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import daw.systems.mb2b.jetpack.core.navigation.Navigator

internal class RouteHandler(
    private val navigator: Navigator,
) : (String) -> Unit {
    override fun invoke(route: String) {
        navigator.goToScreen(route)
    }
}
