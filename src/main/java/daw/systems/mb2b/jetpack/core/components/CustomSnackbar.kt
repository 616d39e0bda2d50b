/*
 * Shows messages posted to a caller-owned SnackbarHostState as themed snackbars; the caller
 * triggers one by calling showSnackbar on that same state.
 */
package daw.systems.mb2b.jetpack.core.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun CustomSnackbar(
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostState,
) {
    // The modifier goes to each Snackbar rather than to the host, so it shapes the message surface
    // itself, and the dismiss icon stays black whatever the theme.
    SnackbarHost(hostState = snackbarHostState) { data ->
        Snackbar(
            snackbarData = data,
            modifier = modifier,
            shape = MaterialTheme.shapes.large,
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            contentColor = MaterialTheme.colorScheme.tertiary,
            actionColor = MaterialTheme.colorScheme.primary,
            dismissActionContentColor = Color.Black
        )
    }
}
