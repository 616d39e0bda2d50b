/*
 * Suspending effect body that, when invoked, sets the shared flag to true; the coroutine scope it
 * receives goes unused.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class CartBottomSheetLegacyEffect(private val state: MutableState<Boolean>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.value = true
    }
}
