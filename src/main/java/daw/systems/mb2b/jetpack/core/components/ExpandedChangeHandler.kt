package daw.systems.mb2b.jetpack.core.components

import androidx.compose.runtime.MutableState

/**
 * Handler para actualizar el estado de expansión.
 */
private class ExpandedChangeHandler(private val expanded: MutableState<Boolean>) : (Boolean) -> Unit {
    /**
     * Writes both true and false straight into the state, opening or closing the menu accordingly.
     */
    override fun invoke(value: Boolean) {
        expanded.value = value
    }
}
