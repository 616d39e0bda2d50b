/*
 * Builds an exit action that acts only on the promotions screen. It reads the current back-stack
 * route and maps it to a ShopNavigationScreens value. On a match, it finishes the hosting activity
 * and starts LoggedInActivity.
 */
package daw.systems.mb2b.jetpack.shop.core.navigation

import android.content.Context
import android.content.Intent
import androidx.navigation.NavBackStackEntry
import daw.systems.mb2b.View.LoggedInActivity.LoggedInActivity
import daw.systems.mb2b.jetpack.core.utilities.findActivity
import androidx.compose.runtime.State

internal class ShopNavigationPromotionsExit(
    private val state: State<NavBackStackEntry?>?,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // A null state, entry or destination gives a null route, which is passed to the mapping as
        // is.
        val route = state?.value?.destination?.route
        if (ShopNavigationScreens.toShopNavigationScreen(route) == ShopNavigationScreens.PromotionsScreen) {
            context.findActivity().finish()
            context.startActivity(Intent(context, LoggedInActivity::class.java))
        }
    }
}
