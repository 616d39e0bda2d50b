/*
 * Private shortcut that only forwards the sheet state and scope to hideDialog.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.material3.SheetState

import kotlinx.coroutines.CoroutineScope

private fun CartBottomSheetNew1(sheetState: SheetState, scope: CoroutineScope) {
    hideDialog(sheetState, scope)
}
