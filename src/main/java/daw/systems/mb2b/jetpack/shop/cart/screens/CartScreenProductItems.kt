/*
 * Renders one cart product row at a lazy-list index. It builds per-row handlers for quantity
 * changes, clicks and scroll visibility around the shared quantity and selection states.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.Utilities.db.CartProducts
import daw.systems.mb2b.jetpack.shop.cart.components.CartItem

/**
 * isEditable and isSelected are the same for every row this instance renders. The two MutableState
 * fields are shared by all rows.
 */
internal class CartScreenProductItems(
    private val products: List<CartProducts>,
    private val isEditable: Boolean,
    private val isSelected: Boolean,
    private val quantityState: MutableState<Int>,
    private val selectionState: MutableState<Boolean>,
    private val onItemClick: (CartProducts?) -> Unit,
    private val listState: LazyListState,
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        // Throws IndexOutOfBoundsException when index is past the end of products.
        val item = products[index]
        // CartItem receives index plus one, so the first product gets 1. The handlers are rebuilt
        // each time this row recomposes.
        CartItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 4.dp),
            product = item,
            index = index + 1,
            onQuantityChange = CartItemQuantityHandler(
                product = item,
                quantityState = quantityState,
                selectionState = selectionState,
            ),
            onClick = CartItemSelectHandler(
                onItemClick = onItemClick,
                product = item,
            ),
            isEditable = isEditable,
            visible = CartItemScrollHandler(
                listState = listState,
                product = item,
            ),
            isSelected = isSelected,
        )
    }
}
