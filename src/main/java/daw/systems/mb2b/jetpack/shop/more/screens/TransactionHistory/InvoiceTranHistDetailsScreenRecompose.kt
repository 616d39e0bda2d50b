/*
 * Composable wrapper that renders InvoiceTranHistDetailsScreen again with the same index and both
 * view models it was built with, so the screen can be passed around as a plain composable lambda.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.runtime.Composable
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel
import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.InvoiceTranHistDetailsViewModel

/**
 * Restarts [InvoiceTranHistDetailsScreen] on recomposition
 */
class InvoiceTranHistDetailsScreenRecompose(
    private val index: Int,
    private val viewModel: InvoiceTranHistDetailsViewModel,
    private val shopViewModel: ShopViewModel
) : @Composable() () -> Unit {

    @Composable
    override fun invoke() = InvoiceTranHistDetailsScreen(index, viewModel, shopViewModel)

}
