/*
 * Packages the product-details callbacks and data into a no-argument composable that forwards them
 * unchanged to ProductDetailsScreenContent. This lets the whole screen be passed around as a
 * single slot value. Providers such as vm and specs are handed on as functions, so they are read
 * inside the callee.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.runtime.Composable
import daw.systems.mb2b.Utilities.db.ProductDetail

class ProductDetailsContentSlot(
    private val vm: () -> ProductDetail,
    private val onAction: () -> Unit,
    private val enabled: Boolean,
    private val onToFavorite: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val onToCart: () -> Unit,
    private val content: @Composable () -> Unit,
    private val onTo: (String) -> Unit,
    private val specs: () -> List<*>,
    private val recommendedProducts: () -> List<*>,
    private val onNavigate: (String) -> Unit,
    private val moreProductsEnabled: Boolean,
    private val manufacturerProducts: () -> List<*>,
    private val features: List<*>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Arguments are positional, so their order must match the callee's parameters. Swapping
        // two callbacks of the same type, such as the several () -> Unit ones, would still compile
        // but would trigger the wrong actions.
        ProductDetailsScreenContent(
            vm,
            onAction,
            enabled,
            onToFavorite,
            onSecondaryAction,
            onToCart,
            content,
            onTo,
            specs,
            recommendedProducts,
            onNavigate,
            moreProductsEnabled,
            manufacturerProducts,
            features,
        )
    }
}
