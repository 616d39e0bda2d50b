/*
 * Wraps the bottom app bar in a Material 3 Surface whose shadow depends on the current
 * destination, and passes every constructor argument unchanged down to BottomAppBarContent.
 * Content is declared on AnimatedVisibilityScope, so it has to run inside an animated visibility
 * block, which NavigationBottomBarContent supplies. navigationBarsPadding keeps the bar above the
 * system navigation bar.
 */
package daw.systems.mb2b.jetpack.shop.core.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import daw.systems.mb2b.jetpack.core.models.BottomNavItem

class AnimatedBottomBar(
    private val changed: Int,
    private val backStackEntry: State<NavBackStackEntry?>?,
    private val navItems: List<BottomNavItem>,
    private val onPrimaryAction: () -> Int,
    private val onSecondaryAction: () -> Int,
    private val onNavigate: (String) -> Unit,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // The shadow is 12dp unless the mapped destination is one of the six listed screens. For
        // example, it is 0dp on CartScreen and 12dp on any screen outside the list. Reading
        // backStackEntry.value here makes the elevation recompose when navigation changes.
        Surface(
            modifier = Modifier.navigationBarsPadding(),
            shadowElevation = if (ShopNavigationScreens.fromRoute(backStackEntry?.value?.destination?.route) !in listOf(
                    ShopNavigationScreens.PromotionsScreen,
                    ShopNavigationScreens.ProductsScreen,
                    ShopNavigationScreens.PromotionProductsScreen,
                    ShopNavigationScreens.CategoryProductsScreen,
                    ShopNavigationScreens.ProductBundlesScreen,
                    ShopNavigationScreens.CartScreen,
                )
            ) 12.dp else 0.dp,
        ) {
            BottomAppBarContent(
                changed = changed,
                backStackEntry = backStackEntry,
                navItems = navItems,
                onPrimaryAction = onPrimaryAction,
                onSecondaryAction = onSecondaryAction,
                onNavigate = onNavigate,
            ).Content()
        }
    }
}
