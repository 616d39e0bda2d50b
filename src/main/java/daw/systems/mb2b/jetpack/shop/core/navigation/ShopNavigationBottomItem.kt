/*
 * Draws one bottom-navigation icon. Only the route that maps to CartScreen gets its icon wrapped
 * in BadgedIcon, with badge text built from two count suppliers; every other route gets a plain
 * Icon.
 */
package daw.systems.mb2b.jetpack.shop.core.navigation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import daw.systems.mb2b.jetpack.core.components.BadgedIcon
import daw.systems.mb2b.jetpack.core.models.BottomNavItem

internal class BottomItem(
    private val item: BottomNavItem,
    private val primaryCount: () -> Int,
    private val secondaryCount: () -> Int
) {
    @Composable
    operator fun invoke() {
        if (ShopNavigationScreens.fromRoute(item.route) == ShopNavigationScreens.CartScreen) {
            // Badge shows both counts as "a+b", or nothing when both are zero
            val badgeText: () -> String? = remember(primaryCount, secondaryCount) {
                {
                    // The counts are read inside the lambda, so they are fetched each time
                    // badgeText is invoked rather than once when the lambda is remembered.
                    val primary = primaryCount()
                    val secondary = secondaryCount()
                    var text = ""
                    // Any non-zero count is added, including a negative one.
                    if (primary != 0) {
                        text = "" + primary
                    }
                    // Example: primary 3 and secondary 2 give "3+2", 3 and 0 give "3", and 0 and 2
                    // give "2".
                    if (primary != 0 && secondary != 0) {
                        text = text + "+"
                    }
                    if (secondary != 0) {
                        text = text + secondary
                    }
                    if (text.isBlank()) null else text
                }
            }
            BadgedIcon(badgeText = badgeText) {
                Icon(item.icon, item.label)
            }
        } else {
            Icon(item.icon, item.label)
        }
    }
}
