/*
 * Suspendable effect body that clears focus whenever it runs while the tracked focused state is
 * false, and otherwise leaves focus alone.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope

private class FocusOnEnabledEffect(
    private val focusManager: FocusManager,
    private val isFocused: State<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!isFocused.value) {
            focusManager.clearFocus()
        }
    }
}
