/*
 * Loads promotions for the current search query and scrolls the list back to the top when the view
 * model calls back.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import daw.systems.mb2b.jetpack.shop.promotions.viewmodels.PromotionsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PromotionsLoadEffect(
    private val viewModel: PromotionsViewModel,
    private val queryState: State<String?>,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(effectScope: CoroutineScope) {
        // A null query is sent as an empty string. The query is read at the moment the effect
        // runs.
        viewModel.loadPromotions(query = queryState.value.orEmpty()) {
            // scrollToItem suspends, so it runs in a coroutine launched on the supplied scope
            // rather than directly inside the callback.
            scope.launch {
                listState.scrollToItem(0)
            }
        }
    }
}
