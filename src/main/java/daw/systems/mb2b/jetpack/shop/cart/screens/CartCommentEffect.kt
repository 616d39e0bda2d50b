/*
 * Reads the combined state once and hands its current pair to the callback.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.runtime.State

suspend fun cartCommentEffect(
    callback: (Pair<String?, Boolean>) -> Unit,
    combinedState: State<Pair<String?, Boolean>>
) {
    callback(combinedState.value)
}
