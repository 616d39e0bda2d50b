/*
 * Reads the current set of EAN codes from a Compose state on every call.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.runtime.State

internal class ProductDetailsEanProvider(private val eanState: State<Set<String>>) {
    operator fun invoke() = eanState.value
}
