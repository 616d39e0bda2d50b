/*
 * Pops the navigator's back stack when invoked. Nothing happens while its navController is null.
 */
package daw.systems.mb2b.jetpack.shop.core.navigation

import daw.systems.mb2b.jetpack.core.navigation.Navigator

internal class ShopNavigationPopBack(
    private val navigator: Navigator,
) : () -> Unit {
    override fun invoke() {
        navigator.navController?.popBackStack()
    }
}
