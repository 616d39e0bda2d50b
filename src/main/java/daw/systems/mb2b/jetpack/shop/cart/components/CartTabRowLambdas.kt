/*
 * Holds a composable with an empty body, so invoking it emits no UI.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.runtime.Composable

internal val cartTabRowLambda: @Composable () -> Unit = {
}
