/*
 * Sets the shared expanded state to false; CustomExposedDropdownMenuField3 hands it to the menu as
 * onDismissRequest.
 */
package daw.systems.mb2b.jetpack.core.components

import androidx.compose.runtime.MutableState

internal class CustomExposedDropdownMenuField3_3_1(
	private val expanded: MutableState<Boolean>,
) : Function0<Unit> {

	override fun invoke() {
		expanded.value = false
	}
}
