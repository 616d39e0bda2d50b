/*
 * Forwards a path string unchanged to Navigator.goToScreen, with no checks of its own.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import daw.systems.mb2b.jetpack.core.navigation.Navigator

// Lambda do nawigacji między ekranami
class NavigationHandler(private val navigator: Navigator) : (String) -> Unit {
    override fun invoke(path: String) {
        navigator.goToScreen(path)
    }
}
