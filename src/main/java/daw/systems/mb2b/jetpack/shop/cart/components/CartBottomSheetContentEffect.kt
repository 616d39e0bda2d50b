/*
 * Suspend effect body that first hands the keyboard controller, which may be null, to the show
 * callback, then waits 300 ms and requests focus unless skipDelay is set.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

import kotlinx.coroutines.CoroutineScope

class CartBottomSheetContentEffect(
    private val onKeyboardShow: (SoftwareKeyboardController?) -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
    private val skipDelay: Boolean,
    private val focusRequester: FocusRequester
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onKeyboardShow(keyboardController)
        // When skipDelay is true, focus is never requested here; only the keyboard callback runs.
        if (!skipDelay) {
            kotlinx.coroutines.delay(300) // Give the keyboard time to appear
            focusRequester.requestFocus()
        }
    }
}
