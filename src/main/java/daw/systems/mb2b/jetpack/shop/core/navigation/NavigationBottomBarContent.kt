/*
 * Shows or hides the whole bottom bar with AnimatedVisibility. The bar is hidden on
 * NegotiationsScreen, ShopInfoScreen and BalanceReportScreen and shown for every other mapped
 * destination. When visible, it builds an AnimatedBottomBar from its arguments and calls its
 * Content inside the visibility scope. The constructor lists changed last, unlike the classes it
 * feeds.
 */
package daw.systems.mb2b.jetpack.shop.core.navigation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import daw.systems.mb2b.jetpack.core.models.BottomNavItem

class NavigationBottomBarContent(
    private val backStackEntry: State<NavBackStackEntry?>?,
    private val navItems: List<BottomNavItem>,
    private val onPrimaryAction: () -> Int,
    private val onSecondaryAction: () -> Int,
    private val onNavigate: (String) -> Unit,
    private val changed: Int,
) {
    @Composable
    fun Content() {
        // The offset lambdas return the bar's full height, so it enters from just below its
        // resting place and leaves the same way. On exit the fade ends at 200ms, before the 300ms
        // slide finishes.
        AnimatedVisibility(
            enter = slideInVertically(
                initialOffsetY = { it },
                animationSpec = tween(300),
            ) + fadeIn(tween(400)),
            exit = slideOutVertically(
                targetOffsetY = { it },
                animationSpec = tween(300),
            ) + fadeOut(animationSpec = tween(200)),
            visible = ShopNavigationScreens.fromRoute(backStackEntry?.value?.destination?.route) !in listOf(
                ShopNavigationScreens.NegotiationsScreen,
                ShopNavigationScreens.ShopInfoScreen,
                ShopNavigationScreens.BalanceReportScreen,
            ),
            content = {
                AnimatedBottomBar(
                    changed = changed,
                    backStackEntry = backStackEntry,
                    navItems = navItems,
                    onPrimaryAction = onPrimaryAction,
                    onSecondaryAction = onSecondaryAction,
                    onNavigate = onNavigate,
                ).apply { Content() }
            },
        )
    }
}
