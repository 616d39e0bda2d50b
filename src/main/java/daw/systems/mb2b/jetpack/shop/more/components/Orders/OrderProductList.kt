/*
 * Shows the lines of an order in a padded lazy list, reusing the cart screen's CartItem row by
 * copying each OrderProductV2 into a CartProducts value. On every recomposition,
 * PreferencesManager decides whether prices and images appear; Koin injects it unless the caller
 * passes one.
 */
package daw.systems.mb2b.jetpack.shop.more.components.Orders

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.Utilities.OrderProductV2
import daw.systems.mb2b.Utilities.db.CartProducts
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.shop.cart.components.CartItem
import org.koin.compose.koinInject

@Composable
fun OrderProductList(
    orderProductList: List<OrderProductV2>,
    preferencesManager: PreferencesManager = koinInject()
) {
    LazyColumn(
        contentPadding = PaddingValues(start = 5.dp, end = 5.dp, top = 10.dp, bottom = 10.dp)
    ) {
        // Positions are one-based: the line at index 0 gets id 1 and bundleIndex 1, so a
        // three-line order shows 1, 2, 3. The quantity is turned into a Double to fit the
        // CartProducts constructor, and the remaining arguments are fixed values, the same for
        // every line.
        itemsIndexed(orderProductList) { index, itemData ->
            // Order lines are shown read-only, so the cart callbacks do nothing
            CartItem(
                modifier = Modifier.padding(vertical = 6.dp),
                cartItem = CartProducts(
                    index + 1,
                    itemData.productId,
                    itemData.productName,
                    itemData.quantity.toDouble(),
                    itemData.unit,
                    itemData.price,
                    "",
                    "",
                    0.0,
                    false,
                    null,
                    null,
                    "",
                    1.0,
                    null,
                    "",
                    null,
                    false,
                    null,
                    null,
                    null
                ),
                onClick = {},
                onDelete = {},
                isNetPrice = preferencesManager.getPriceHidden(),
                isFullyVisible = { true },
                showImage = preferencesManager.getCash(),
                bundleIndex = index + 1
            )
        }
    }
}
