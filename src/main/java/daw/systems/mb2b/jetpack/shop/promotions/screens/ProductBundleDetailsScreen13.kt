/*
 * Handles a product that already sits in another bundle by storing a two-step cart edit as the
 * pending action and showing the confirmation dialog, without editing the cart yet. When the
 * stored action runs, it first rewrites the product with no bundle id. Only in that edit's
 * completion callback does it rewrite the product with this screen's bundle id, so the second edit
 * starts after the first finishes.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.runtime.MutableState

import daw.systems.mb2b.Utilities.db.CartProducts
import daw.systems.mb2b.jetpack.core.utilities.dummyPrice
import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel

/*
* We want to execute both the removal from the previous bundle and the addition to this bundle
* */
private class ProductBundleDetailsScreen13(
    private val pendingAction: MutableState<() -> Unit>,
    private val dialogVisible: MutableState<Boolean>,
    private val viewModel: ShopViewModel,
    private val activating: Boolean,
    private val bundleId: Long,
) : (CartProducts) -> Unit
{
    override fun invoke(cartProductsObject: CartProducts)
    {
        // Only assigns the action, so calling this again replaces the earlier product's action.
        // The dialog is hidden right after the first edit is started, without waiting for either
        // completion callback.
        pendingAction.value = {
            viewModel.editCartItems(
                listOf(
                    CartResult(
                        cartProductsObject.productId,
                        cartProductsObject.quantity,
                        dummyPrice,
                        null,
                        null
                    )
                ),
                listOf(),
                !activating
            ) {
                //After removal is completed, add to new bundle:
                viewModel.editCartItems(
                    listOf(
                        CartResult(
                            cartProductsObject.productId,
                            cartProductsObject.quantity,
                            dummyPrice,
                            null,
                            bundleId
                        )
                    ),
                    listOf(),
                    !activating
                )
            }
            // Hide the dialog
            dialogVisible.value = false
        }
        // Set after the action is stored, so the visible dialog already finds this product's
        // action in place.
        dialogVisible.value = true
    }
}
