/*
 * Forwards a screen identifier to navigator.goToScreen, so an instance can serve as a callback.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import daw.systems.mb2b.jetpack.core.navigation.Navigator

internal class ProductDetailsGoToScreen(private val navigator: Navigator) { operator fun invoke(it: String) { navigator.goToScreen(it) } }
