/*
 * Emits one NavigationBarItem per navItems entry, in list order, and decides each tab's highlight
 * from the current destination. The back-stack route goes through ShopNavigationScreens.fromRoute,
 * and the mapped route is compared with the item's own route and with its relatedRoutes. Drawing
 * the icon is left to BottomItem, which also gets the two count callbacks. The label goes to
 * NavItemLabel with both flags, and the click to ItemClick. An empty navItems list yields an empty
 * row.
 */
package daw.systems.mb2b.jetpack.shop.core.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.NavigationBarItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import daw.systems.mb2b.jetpack.core.models.BottomNavItem
import daw.systems.mb2b.jetpack.core.theme.textColor

class NavBarItemsContent(
    private val changed: Int,
    private val backStackEntry: State<NavBackStackEntry?>?,
    private val navItems: List<BottomNavItem>,
    private val onPrimaryAction: () -> Int,
    private val onSecondaryAction: () -> Int,
    private val onNavigate: (String) -> Unit,
) {
    /**
     * Declared on RowScope because NavigationBarItem needs a row receiver, which the BottomAppBar
     * content lambda provides.
     */
    @Composable
    fun RowScope.Content() {
        // Every item recomputes fromRoute twice. If two items match the same route, one directly
        // and one through relatedRoutes, both show the indicator.
        navItems.forEach { navItem ->
            val isSelected = navItem.route == ShopNavigationScreens.fromRoute(
                backStackEntry?.value?.destination?.route,
            ).route
            // A null relatedRoutes list counts as no child match.
            val isChildSelected = navItem.relatedRoutes?.contains(
                ShopNavigationScreens.fromRoute(backStackEntry?.value?.destination?.route).route,
            ) ?: false
            // The indicator shows for a direct or child match, so a parent tab stays highlighted
            // on its child screens. ItemClick receives only isSelected, so on a child screen it
            // is passed false.
            NavigationBarItem(
                selected = isSelected || isChildSelected,
                onClick = ItemClick(isSelected, onNavigate, navItem),
                icon = {
                    BottomItem(
                        item = navItem,
                        primaryCount = onPrimaryAction,
                        secondaryCount = onSecondaryAction,
                    )()
                },
                label = {
                    NavItemLabel(
                        navItem = navItem,
                        isSelected = isSelected,
                        isChildSelected = isChildSelected,
                    ).Content()
                },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = Color.Black,
                    indicatorColor = MaterialTheme.colorScheme.surfaceVariant,
                    unselectedIconColor = textColor,
                ),
            )
        }
    }
}
