/*
 * Composable icon button showing a close icon that runs the given callback when tapped.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun CloseIconButtonContent(onClick: () -> Unit) {
    // The click wrapper is remembered per onClick, so one instance is reused until a different
    // callback arrives.
    IconButton(
        onClick = remember(onClick) { ClearIconClick(onClick) }
    ) {
        // The description "Clear" is what accessibility services announce for this icon.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Clear",
        )
    }
}
