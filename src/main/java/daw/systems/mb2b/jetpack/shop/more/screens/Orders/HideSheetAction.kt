/*
 * Returns a callback that closes a sheet by setting its visibility flag to false.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.Orders

import androidx.compose.runtime.MutableState

fun HideSheetAction(sheetVisible : MutableState<Boolean>): () -> Unit {
    return { sheetVisible.value = false }
}
