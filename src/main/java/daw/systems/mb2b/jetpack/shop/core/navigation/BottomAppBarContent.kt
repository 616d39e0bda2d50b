/*
 * Draws the bar body as a BottomAppBar fixed at 80dp and filled with the theme surface colour. Its
 * row holds the navigation items that NavBarItemsContent builds from the same arguments.
 */
package daw.systems.mb2b.jetpack.shop.core.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import daw.systems.mb2b.jetpack.core.models.BottomNavItem

class BottomAppBarContent(
    private val changed: Int,
    private val backStackEntry: State<NavBackStackEntry?>?,
    private val navItems: List<BottomNavItem>,
    private val onPrimaryAction: () -> Int,
    private val onSecondaryAction: () -> Int,
    private val onNavigate: (String) -> Unit,
) {
    @Composable
    fun Content() {
        // contentPadding replaces the default, so only a 6dp start inset remains and the other
        // sides are zero.
        BottomAppBar(
            modifier = Modifier.height(80.dp),
            containerColor = MaterialTheme.colorScheme.surface,
            contentPadding = PaddingValues(start = 6.dp),
        ) {
            // apply supplies the NavBarItemsContent receiver and the BottomAppBar lambda supplies
            // RowScope; Content needs both.
            NavBarItemsContent(
                changed = changed,
                backStackEntry = backStackEntry,
                navItems = navItems,
                onPrimaryAction = onPrimaryAction,
                onSecondaryAction = onSecondaryAction,
                onNavigate = onNavigate,
            ).apply { Content() }
        }
    }
}
