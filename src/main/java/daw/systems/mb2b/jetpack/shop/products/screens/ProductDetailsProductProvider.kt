/*
 * Reads the current ProductDetail from a Compose state on each call. A read during composition
 * subscribes the caller to later changes.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.runtime.State
import daw.systems.mb2b.Utilities.db.ProductDetail

internal class ProductDetailsProductProvider(private val productState: State<ProductDetail>) {
    operator fun invoke() = productState.value
}
