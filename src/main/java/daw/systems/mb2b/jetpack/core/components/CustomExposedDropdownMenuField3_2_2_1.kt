/*
 * Returns expanded.value on every call, so callers see the current state rather than the value at
 * construction.
 */
package daw.systems.mb2b.jetpack.core.components

import androidx.compose.runtime.MutableState

internal class CustomExposedDropdownMenuField3_2_2_1(
	private val expanded: MutableState<Boolean>,
) : Function0<Boolean> {

	override fun invoke(): Boolean {
		return expanded.value
	}
}
