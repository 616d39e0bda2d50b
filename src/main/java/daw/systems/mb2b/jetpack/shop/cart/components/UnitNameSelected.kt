/*
 * Maps a chosen unit name back to its Units entry, stores that entry in the unit state, then
 * requests focus and runs the selection callback.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

import daw.systems.mb2b.Utilities.db.Units

class UnitNameSelected(
    private val units: List<Units>,
    private val unitStateProvider: () -> MutableState<Units>,
    private val focusRequester: FocusRequester,
    private val onUnitSelected: () -> Unit
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        // Only the first unit with a matching name is used; a name that matches no unit does
        // nothing at all.
        units.find { it.name == newValue }?.let { unit ->
            unitStateProvider().value = unit
            focusRequester.requestFocus()
            onUnitSelected()
        }
    }
}
