/*
 * Builds a click callback that launches a coroutine in the given scope to hide the sheet each time
 * it runs.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.Orders

import androidx.compose.material3.SheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
fun HideProductSummarySheet(scope: CoroutineScope, sheetState : SheetState): () -> Unit {
    return {
        // hide() suspends while the sheet animates closed, so it must run inside a coroutine.
        scope.launch { sheetState.hide() }
    }
}
