/*
 * Calls MyOutlinedButton with the given text and click handler. The selectedState object itself,
 * not its current Boolean, goes in as color, so the button reads the live flag.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class TransactionHistoryScreenKtMyOutlinedButton3(
    private val changed: Int,
    private val selectedState: MutableState<Boolean>,
    private val text: String,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        MyOutlinedButton(
            color = selectedState,
            text = text,
            onClick = onClick,
        )
    }
}
