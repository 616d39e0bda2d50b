/*
 * Passes a screen identifier to navigator.goToScreen. It behaves the same as
 * ProductDetailsGoToScreen.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import daw.systems.mb2b.jetpack.core.navigation.Navigator

internal class ProductDetailsNavigatorReference(private val navigator: Navigator) {
    operator fun invoke(p0: String) { navigator.goToScreen(p0) }
}
