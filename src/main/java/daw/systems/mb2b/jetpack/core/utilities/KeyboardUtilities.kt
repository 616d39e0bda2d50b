package daw.systems.mb2b.jetpack.core.utilities

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity

// True while the on-screen keyboard takes up space at the bottom.
@Composable
fun rememberImeVisibleState(): State<Boolean> {
    // rememberUpdatedState keeps one State object across recompositions and writes the new
    // comparison into it each time. A bottom inset above zero pixels counts as visible.
    return rememberUpdatedState(WindowInsets.ime.getBottom(LocalDensity.current) > 0)
}

/**
 * The same state as [rememberImeVisibleState]: true while the on-screen keyboard is shown.
 */
@Composable
fun keyboardAsState(): State<Boolean> = rememberImeVisibleState()
