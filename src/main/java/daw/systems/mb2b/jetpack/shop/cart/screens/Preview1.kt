/*
 * Invoking it inside a composition simply calls the Preview composable.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.runtime.Composable

class Preview1 {
    @Composable
    operator fun invoke() {
        Preview()
    }
}
