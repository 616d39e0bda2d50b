/*
 * Produces a callback that copies the products of the shown order into the shop cart. When
 * invoked, it raises the details loading flag, maps each order line to a CartResult and submits
 * the list through OrderDetailsScreenCartLambda, then leaves edit mode.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.Orders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import daw.systems.mb2b.Utilities.OrderProductV2
import daw.systems.mb2b.jetpack.core.utilities.sampleUnits
import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel
import daw.systems.mb2b.jetpack.shop.more.viewmodels.orders.OrderDetailsViewModel

@Composable
fun LoadOrderProductsIntoCart(
    orderDetailsViewModel: OrderDetailsViewModel,
    orderProductListState: State<List<OrderProductV2>>,
    shopViewModel: ShopViewModel): () -> Unit{
    return {
        // Built anew on every click rather than once per composition.
        val submitOrderProducts = OrderDetailsScreenCartLambda(shopViewModel, orderDetailsViewModel)
        orderDetailsViewModel.isLoading.value = true
        // Reads the list state at click time, so the products copied are those present when the
        // button is pressed.
        submitOrderProducts(orderProductListState.value.map {
            // Only the unit name comes from the order; other unit fields keep sampleUnits values.
            CartResult(
                productId = it.productId,
                amount = it.quantity.toDouble(),
                unit = sampleUnits.copy(name = it.unit)
            )
        })
        // Runs right after the submit call returns.
        orderDetailsViewModel.isEditing.value = false
    }
}
