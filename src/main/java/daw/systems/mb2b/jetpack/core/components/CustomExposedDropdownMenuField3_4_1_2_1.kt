/*
 * Reports item through onSelect first and only then sets expanded to false, so if onSelect throws,
 * expanded stays true.
 */
package daw.systems.mb2b.jetpack.core.components

import androidx.compose.runtime.MutableState

internal class CustomExposedDropdownMenuField3_4_1_2_1(
	private val onSelect: (String) -> Unit,
	private val item: String,
	private val expanded: MutableState<Boolean>,
) : Function0<Unit> {

	override fun invoke() {
		onSelect(item)
		expanded.value = false
	}
}
