/*
 * Forwards each call to the wrapped action and adds no behavior of its own.
 */
package daw.systems.mb2b.jetpack.shop.core.navigation

internal class ShopNavigationInvokeAction(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
