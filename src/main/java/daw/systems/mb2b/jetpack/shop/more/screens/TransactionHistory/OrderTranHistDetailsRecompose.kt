/*
 * Wraps OrderTranHistDetailsScreen as a composable callable. It holds the flags and both view
 * models, so each recomposition draws the screen with the same arguments.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.runtime.Composable
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel
import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.OrderTranHistDetailsViewModel

// Screen composable lambda function content(called on recompose).
class OrderTranHistDetailsRecompose(
    private val flags: Int,
    private val viewModel: OrderTranHistDetailsViewModel,
    private val shopViewModel: ShopViewModel
) {

    /**
     * The annotation lets Compose call invoke during composition.
     */
    @Composable
    operator fun invoke() {
        OrderTranHistDetailsScreen(flags, viewModel, shopViewModel)
    }
}
