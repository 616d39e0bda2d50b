/*
 * Lays out the screen body that goes inside a scaffold: a Box padded by the given PaddingValues
 * holds a full-size Surface with the screen content and, above it, the cart tab row. Tab changes
 * go through RouteClickHandler to onNavigate. The two count callbacks are passed unchanged as
 * productsInCartCount and productsBeingNegotiated. The content lambda is wrapped by
 * ShopNavigationSlot before display.
 */
package daw.systems.mb2b.jetpack.shop.core.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import daw.systems.mb2b.jetpack.shop.cart.components.CartTabRow

class ShopNavigationScaffoldContent(
    private val backStackEntry: State<NavBackStackEntry?>?,
    private val onNavigate: (String) -> Unit,
    private val changed: Int,
    private val onPrimaryAction: () -> Int,
    private val onSecondaryAction: () -> Int,
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The padding is on the Box, so both the Surface and the tab row sit inside the scaffold's
        // insets. TopCenter only affects children smaller than the Box; the Surface fills it, so
        // in effect this pins the 54dp tab row to the top centre.
        Box(
            modifier = Modifier
                .padding(
                    paddingValues = paddingValues,
                ),
            contentAlignment = Alignment.TopCenter,
        ) {
            Surface(
                modifier = Modifier.fillMaxSize(),
                content = {
                    ShopNavigationSlot(
                        content = content,
                        changed = changed,
                    ).Content()
                },
            )
            // Declared after the Surface, so it draws on top of the content, at the top edge where
            // the cart screens leave 54dp free. It receives the raw
            // destination route rather than the fromRoute-mapped screen route.
            CartTabRow(
                modifier = Modifier.height(54.dp),
                selectedTab = backStackEntry?.value?.destination?.route,
                onTabChange = RouteClickHandler(onNavigate)::invoke,
                productsInCartCount = onPrimaryAction,
                productsBeingNegotiated = onSecondaryAction,
            )
        }
    }
}
