package daw.systems.mb2b.jetpack.shop.core.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import daw.systems.mb2b.jetpack.core.components.CustomSnackbar
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel

@Composable
internal fun ShopNavigationSnackbar(
    state: State<NavBackStackEntry?>?,
    viewModel: ShopViewModel,
) {
    // Bottom padding in dp depends on the screen: 60 for the cart, the cart negotiations and the
    // product details, 110 for the transaction history, and 0 for any other or unknown route.
    val offset =
        when (
            val route = ShopNavigationScreens.toShopNavigationScreen(state?.value?.destination?.route)
        ) {
            ShopNavigationScreens.CartScreen, ShopNavigationScreens.CartNegotiationsScreen, ShopNavigationScreens.ProductDetailsScreen -> {
                60f
            }

            ShopNavigationScreens.TransactionHistoryScreen -> {
                110f
            }

            else -> {
                0f
            }
        }

    CustomSnackbar(
        modifier =
            Modifier.padding(
                bottom = offset.dp,
            ),
        snackbarHostState = viewModel.snackbarHostState,
    )
}
