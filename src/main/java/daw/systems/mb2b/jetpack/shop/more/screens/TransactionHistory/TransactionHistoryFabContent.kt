/*
 * Builds the floating action button with the primary color and a badged icon as its content,
 * invoking the supplied callback when tapped.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class TransactionHistoryFabContent(
    private val changed: Int,
    private val onClick: () -> Unit,
    private val changedBits: Int,
    private val text: String?
) : @Composable () -> Unit{
    @Composable
    override fun invoke() {
        // Nothing is drawn unless changed is zero.
        if(changed == 0){
            // The click handler is remembered per callback, so it is rebuilt only when onClick
            // changes.
            FloatingActionButton(
                onClick = remember(onClick) { ClickHandler(onClick) },
                containerColor = MaterialTheme.colorScheme.primary,
                content = {
                    TransactionHistoryFabBadge(
                        text = text
                    )()
                }
            )
        }
    }
}
