/*
 * Emits one menu entry per string in items, in list order. Each entry gets a text lambda from
 * CustomExposedDropdownMenuField3_4_1_1 and a click handler from
 * CustomExposedDropdownMenuField3_4_1_2_1. An empty list emits no entries.
 */
package daw.systems.mb2b.jetpack.core.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.text.TextStyle

internal class CustomExposedDropdownMenuField3_4(
	private val items: List<String>,
	private val onSelect: (String) -> Unit,
	private val expanded: MutableState<Boolean>,
	private val flags: Int,
	private val textStyle: TextStyle,
) : Function3<ColumnScope, Composer, Int, Unit> {

	override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
		if ((changed and 0x51) == 16 && composer.r()) {
			composer.w()
		} else {
			// Duplicate strings each get their own entry, but onSelect receives the same string
			// from either, so a caller cannot tell them apart.
			for (item in items) {
				val text: ComposableLambdaImpl = ComposableLambdaKt.b(
					composer,
					-256653647,
					CustomExposedDropdownMenuField3_4_1_1(item, textStyle, flags),
				)
				// Reuse the remembered click handler unless one of its inputs changed
				val inputsChanged = composer.J(onSelect) or composer.J(item) or composer.J(expanded)
				var onClick = composer.f()
				if (inputsChanged || onClick === Composer.Companion.a) {
					onClick = CustomExposedDropdownMenuField3_4_1_2_1(onSelect, item, expanded)
					composer.D(onClick)
				}
				@Suppress("UNCHECKED_CAST")
				AndroidMenu_androidKt.b(
					text, onClick as () -> Unit, null, null, null, false, null, null, null, composer, 6, 508,
				)
			}
		}
	}
}
