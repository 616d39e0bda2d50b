/*
 * Returns the current value of a Boolean Compose state on every call.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.runtime.State

internal class ProductDetailsFlagProvider(private val flagState: State<Boolean>) {
    operator fun invoke() = flagState.value
}
