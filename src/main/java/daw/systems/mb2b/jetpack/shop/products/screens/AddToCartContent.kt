/*
 * Shows the add-to-cart floating button based on the product's available amount, and sets the
 * shared Boolean state to true through the button's second callback.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import daw.systems.mb2b.Utilities.db.ProductDetail

class AddToCartContent(
    private val productClass: () -> ProductDetail,
    private val onAction: () -> Unit,
    private val state: MutableState<Boolean>,
) : @Composable () -> Unit {

    /**
     * The product is fetched again through the lambda on each recomposition, so the stock check
     * uses its current amountAvailable.
     */
    @Composable
    override fun invoke() {
        // The button is only shown while the product is in stock
        if (productClass().amountAvailable > 0.0) AddToCartFloatingButton(
            onAction,
            { state.value = true }
        )
    }
}
