/*
 * Suspends the caller until the given sheet state has finished hiding the sheet.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

private class CartBottomSheetNewHideDialog(
    private val sheetState: SheetState,
) {
    suspend fun hideDialog(scope: CoroutineScope) {
        sheetState.hide()
    }
}
