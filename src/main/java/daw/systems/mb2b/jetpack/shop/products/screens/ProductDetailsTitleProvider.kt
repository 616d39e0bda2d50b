/*
 * Returns the current title string from a Compose state on every call.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.runtime.State

internal class ProductDetailsTitleProvider(private val titleState: State<String>) {
    operator fun invoke() = titleState.value
}
