/*
 * Invokes the given composable content directly, adding no layout of its own.
 */
package daw.systems.mb2b.jetpack.shop.core.navigation

import androidx.compose.runtime.Composable

class ShopNavigationSlot(
    private val content: @Composable () -> Unit,
    private val changed: Int,
) {
    @Composable
    fun Content() {
        content()
    }
}
