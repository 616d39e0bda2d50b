/*
 * Forwards every captured value, plus composer, to CustomExposedDropdownMenuField. flags1 has its
 * lowest bit forced on before RecomposeScopeImplKt.a, so 4 becomes 5 while 5 stays 5. flags2 goes
 * through RecomposeScopeImplKt.a unchanged, and flags3 is passed as is.
 */
package daw.systems.mb2b.jetpack.core.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

internal class CustomExposedDropdownMenuField4(
	private val modifier: Modifier,
	private val label: String,
	private val items: List<String>,
	private val selectedValue: String,
	private val paddingValues: PaddingValues,
	private val contentPadding: PaddingValues,
	private val flags: Int,
	private val textStyle: TextStyle,
	private val onSelect: (String) -> Unit,
	private val keyboardOptions: KeyboardOptions,
	private val keyboardActions: KeyboardActions,
	private val flags1: Int,
	private val flags2: Int,
	private val flags3: Int,
) : Function2<Composer, Int, Unit> {

	override fun invoke(
		composer: Composer,
		changed: Int,
	) {
		CustomExposedDropdownMenuField(
			modifier,
			label,
			items,
			selectedValue,
			paddingValues,
			contentPadding,
			flags,
			textStyle,
			onSelect,
			keyboardOptions,
			keyboardActions,
			composer,
			RecomposeScopeImplKt.a(
				flags1 or 1,
			),
			RecomposeScopeImplKt.a(
				flags2,
			),
			flags3,
		)
	}
}
