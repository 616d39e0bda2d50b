/*
 * Cancel action of the add-to-cart dialog: it only clears the details loading flag, leaving
 * positions and cart untouched.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.InvoiceTranHistDetailsViewModel

/**
 * Action after dialog has been canceled
 */
class InvoiceTranHistDetailsScreenDismiss(
    private val viewModel: InvoiceTranHistDetailsViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.isDetailsLoading.value = false
    }

}
