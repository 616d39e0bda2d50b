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

/**
 * Builds one NavigationBarItem per navItem, in list order, each marked selected from the current
 * back stack destination.
 */
class NavBarItemsContent(
    private val changed: Int,
    private val backStackEntry: State<NavBackStackEntry?>?,
    private val navItems: List<BottomNavItem>,
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val onNavigate: (String) -> Unit,
) {
    @Composable
    fun RowScope.Content() {
        // Both checks compare routes after mapping the destination through
        // ShopNavigationScreens.fromRoute, not against the raw destination route.
        navItems.forEach { navItem ->
            val isSelected = navItem.route == ShopNavigationScreens.fromRoute(
                backStackEntry?.value?.destination?.route,
            ).route
            // A null childRoutes list counts as no child match.
            val isChildSelected = navItem.childRoutes?.contains(
                ShopNavigationScreens.fromRoute(backStackEntry?.value?.destination?.route).route,
            ) ?: false
            // The indicator shows for a direct or child match, so a parent tab stays highlighted
            // on its child screens. NavItemClick receives only isSelected, so on a child screen it
            // is passed false.
            NavigationBarItem(
                selected = isSelected || isChildSelected,
                onClick = NavItemClick(isSelected, onNavigate, navItem),
                icon = {
                    NavItemIcon(
                        navItem = navItem,
                        onPrimaryAction = onPrimaryAction,
                        onSecondaryAction = onSecondaryAction,
                        changed = changed,
                    ).Content()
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
