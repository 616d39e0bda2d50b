/*
 * When selectAll is false, suspends for 300 milliseconds and then requests focus through the given
 * requester. When selectAll is true, it does nothing.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private class NegotiationEditFieldsFocusDelay(
    private val selectAll: Boolean,
    private val focusRequester: FocusRequester,
) {
    suspend fun run(scope: CoroutineScope) {
        if (selectAll.not()) {
            delay(300L)
            focusRequester.requestFocus()
        }
    }
}
