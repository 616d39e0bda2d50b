/*
 * Calls hideDialog first, then navigates to the product details route built from productId; for
 * example, id 42 gives "product_details/42".
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.material3.SheetState

import daw.systems.mb2b.jetpack.core.navigation.Navigator

import kotlinx.coroutines.CoroutineScope

class CartBottomSheetNewProductDetails(private val navigator: Navigator, private val productId: Int, private val scope: CoroutineScope, private val sheetState: SheetState) : () -> Unit {
    override fun invoke() {
        hideDialog(sheetState, scope)
        navigator.goToScreen("product_details/$productId")
    }
}
