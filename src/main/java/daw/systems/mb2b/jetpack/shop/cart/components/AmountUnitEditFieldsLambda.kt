/*
 * Wraps a call to AmountUnitEditFields in an object of type () -> Unit, holding the focus
 * requester, unit list and four callbacks until invoke is called.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

import daw.systems.mb2b.Utilities.db.Units

class AmountUnitEditFieldsLambda(
    private val focusRequester: FocusRequester,
    private val unitStateProvider: () -> MutableState<Units>,
    private val units: List<Units>,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onRefocus: () -> Unit,
    private val onEdit: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The unit state provider itself is passed through, not a unit value taken from it.
        AmountUnitEditFields(focusRequester, unitStateProvider, units, onConfirm, onDismiss, onRefocus, onEdit)
    }
}
