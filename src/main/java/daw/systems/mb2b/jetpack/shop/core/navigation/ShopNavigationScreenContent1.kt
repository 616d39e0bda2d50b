/*
 * Builds the shop's top app bar from the current back-stack route. The route is mapped to a
 * ShopNavigationScreens value, which decides whether the bar appears, how much shadow it casts,
 * whether a back button shows and whether the send-cart action shows. Nothing is drawn for
 * BalanceReportScreen. The title is handed to ShopNavigationItem, and an offline icon is added
 * while connectionState reports Unavailable.
 */
package daw.systems.mb2b.jetpack.shop.core.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.WifiOff
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import daw.systems.mb2b.jetpack.core.components.CustomTooltip
import daw.systems.mb2b.jetpack.core.theme.textColor
import daw.systems.mb2b.jetpack.core.utilities.ConnectionState

class ShopNavigationScreenContent1(
    private val changed: Int,
    private val changed1: Int,
    private val backStackEntry: State<NavBackStackEntry?>?,
    private val shopName: () -> String,
    private val onBack: () -> Unit,
    private val connectionState: () -> ConnectionState,
    private val onSendCart: () -> Unit,
    private val onTitleClick: (String) -> Unit
) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // A null State, entry, destination or route passes null to fromRoute, which decides the
        // resulting screen.
        val screen = ShopNavigationScreens.fromRoute(backStackEntry?.value?.destination?.route)
        // For BalanceReportScreen the whole block is skipped, so neither the Surface nor the
        // TopAppBar is composed.
        if (screen != ShopNavigationScreens.BalanceReportScreen) {
            val screen2 = ShopNavigationScreens.fromRoute(backStackEntry?.value?.destination?.route)
            // The screens at these positions get no shadow under the bar
            val tonalElev = when (screen2.ordinal) {
                // These ordinals follow the declaration order of ShopNavigationScreens, so
                // reordering the enum changes which screens lose the shadow; for example, ordinal
                // 4 gets 0.dp and ordinal 7 gets 6.dp.
                3, 4, 5, 20 -> 0.dp

                else -> 6.dp
            }

            // The shadow comes from this wrapping Surface, not from the TopAppBar itself.
            Surface(shadowElevation = tonalElev) {
                // colors sets only the first parameter, the container colour, to the theme's
                // primary colour.
                TopAppBar(
                    title = ({
                        // The title-click callback and the shop-name supplier are passed through
                        // unchanged.
                        ShopNavigationItem(onTitleClick, shopName)
                    }),
                    navigationIcon = {
                        val route = backStackEntry?.value?.destination?.route
                        // Back navigation is offered only for screens from the seventh entry on
                        if (route != null && ShopNavigationScreens.fromRoute(route).ordinal >= 6) {
                            // A screen with ordinal 5 shows nothing here, while ordinal 6 shows
                            // the button; like the shadow rule, this depends on the enum's
                            // declaration order.
                            CustomTooltip(text = "Powrót") {
                                // The tap calls onBack; the tooltip and icon share one label.
                                IconButton(onClick = { onBack() }) {
                                    // The 20.dp size and textColor tint match the offline icon in
                                    // the actions slot.
                                    Icon(
                                        Icons.AutoMirrored.Filled.ArrowBack,
                                        contentDescription = "Powrót",
                                        modifier = Modifier.size(20.dp),
                                        tint = textColor
                                    )
                                }
                            }
                        }
                    },
                    actions = {
                        if (connectionState() == ConnectionState.Unavailable) {
                            // connectionState runs on every recomposition of the actions slot; only
                            // Unavailable shows this icon.
                            androidx.compose.material3.Icon(
                                imageVector = Icons.Outlined.WifiOff,
                                contentDescription = "Brak internetu",
                                tint = textColor,
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .size(20.dp)
                            )
                        }

                        val screen = ShopNavigationScreens.fromRoute(backStackEntry?.value?.destination?.route)
                        if (screen == ShopNavigationScreens.CartScreen) {
                            // The send-cart action appears only while CartScreen is the current
                            // destination.
                            IconButton(onSendCart) {
                                // The button's content comes from cartIconLambda, and a tap
                                // anywhere on the button calls onSendCart.
                                cartIconLambda()
                            }
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(MaterialTheme.colorScheme.primary)
                )
            }
        }

    }
}
