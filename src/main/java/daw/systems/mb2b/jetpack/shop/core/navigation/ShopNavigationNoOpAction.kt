/*
 * A shared action that does nothing, used here as the long-click handler.
 */
package daw.systems.mb2b.jetpack.shop.core.navigation

internal object ShopNavigationNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
