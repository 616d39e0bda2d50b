/*
 * Shows content with a tertiary-colored badge when its lambda yields a value, and the content
 * alone when it yields null. BadgedIcon uses Material's BadgedBox with text, while
 * BadgedComposable stacks an integer count at the top-end corner of a plain Box.
 */
package daw.systems.mb2b.jetpack.core.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun BadgedIcon(
    modifier: Modifier = Modifier,
    badgeText: () -> String?,
    icon: @Composable () -> Unit,
) {
    // The lambda is invoked during composition, so any state it reads makes this function
    // recompose when that state changes.
    val c0 = badgeText()

    if(c0 == null) {
        Box(modifier = modifier) { icon() }
    } else {
        BadgedBox(
            modifier = modifier,
            badge = {
                Badge(containerColor = MaterialTheme.colorScheme.tertiary) {
                    Text(c0, color = MaterialTheme.colorScheme.background)
                }
            },
            content = { icon() },
        )
    }
}

@Composable
fun BadgedComposable(
    modifier: Modifier = Modifier,
    count: () -> Int?,
    composable: @Composable () -> Unit,
) {
    val c0 = count()

    Box(
        modifier = modifier,
    ) {
        if(c0 == null) {
            composable()
        } else {
            Box(contentAlignment = Alignment.TopEnd) {
                composable()
                Badge(containerColor = MaterialTheme.colorScheme.tertiary) {
                    // A count of zero still shows "0"; only null hides the badge.
                    Text(c0.toString(), color = MaterialTheme.colorScheme.background)
                }
            }
        }
    }
}
