/*
 * Builds the content of an exposed dropdown menu box: a BasicTextFieldKt.c call with an empty
 * string and a decorationBox from CustomExposedDropdownMenuField3_2, then an
 * AndroidMenu_androidKt.a call whose open flag is expanded.value and whose entries come from
 * CustomExposedDropdownMenuField3_4. All three parts share the one expanded MutableState. The
 * decoration reads it, and the dismiss handler and each item click set it to false. flags feeds
 * the field call, the decoration and the menu entries, while intFlags reaches only the decoration.
 */
package daw.systems.mb2b.jetpack.core.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.BasicTextFieldKt
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.window.PopupProperties

internal class CustomExposedDropdownMenuField3(
	private val keyboardOptions: KeyboardOptions,
	private val keyboardActions: KeyboardActions,
	private val flags: Int,
	private val flags2: Int,
	private val expanded: MutableState<Boolean>,
	private val label: String,
	private val selectedValue: String,
	private val intFlags: Int,
	private val modifier: Modifier,
	private val paddingValues: PaddingValues,
	private val textStyle: TextStyle,
	private val items: List<String>,
	private val onSelect: (String) -> Unit,
) : Function3<ExposedDropdownMenuBoxScope, Composer, Int, Unit> {

	override fun invoke(
		scope: ExposedDropdownMenuBoxScope,
		composer: Composer,
		changed: Int,
	) {
		var dirty: Int = changed
		// When the bits masked by 14 are clear, composer.J(scope) decides whether dirty gains 4 or
		// 2; for example, changed = 16 becomes 20 or 18.
		if ((changed and 14) == 0) {
			dirty = changed or if (composer.J(scope)) 4 else 2
		}
		// The body can be skipped only when dirty masked by 91 is 18 and composer.r() is also
		// true. With changed = 16 and J false, dirty is 18 and may skip; with J true it is 20,
		// which masks to 16, so the body runs.
		if ((dirty and 91) == 18 && composer.r()) {
			composer.w()
		} else {
			val fieldModifier: Modifier = scope.d(true)
			val decorationBox: ComposableLambdaImpl = ComposableLambdaKt.b(
				composer,
				1572219244,
				CustomExposedDropdownMenuField3_2(
					label,
					expanded,
					selectedValue,
					intFlags,
					flags,
					modifier,
					paddingValues,
					textStyle,
				),
			)
			// Worked values: flags = 0 and flags2 = 0 give 0x6000036. flags2 = 7 adds only
			// 0xC00000, because after the shift by 21 the 0x1c00000 mask drops its lowest bit.
			val textFieldFlags = ((flags shr 9) and 0x380000) or 0x6000036 or ((flags2 shl 21) and 0x1c00000)
			BasicTextFieldKt.c(
				"", CustomExposedDropdownMenuField3_1, fieldModifier, false, false, null,
				keyboardOptions, keyboardActions, true, 0, 0, null, null, null, null, decorationBox,
				composer, textFieldFlags, 196608, 32312,
			)

			val isExpanded: Boolean = expanded.value
			// Reuse the remembered dismiss handler unless the state changed
			val stateChanged = composer.J(expanded)
			var onDismissRequest = composer.f()
			// Composer.Companion.a is compared by identity. A new
			// CustomExposedDropdownMenuField3_3_1 is built and passed to composer.D when expanded
			// is reported changed or when composer.f() returned that object.
			if (stateChanged || onDismissRequest === Composer.Companion.a) {
				onDismissRequest = CustomExposedDropdownMenuField3_3_1(expanded)
				composer.D(onDismissRequest)
			}
			@Suppress("UNCHECKED_CAST")
			AndroidMenu_androidKt.a(
				isExpanded, onDismissRequest as () -> Unit, null, 0L, null, PopupProperties(false, 14), null,
				0L, 0.0f, 0.0f, null,
				ComposableLambdaKt.b(
					composer,
					299884593,
					CustomExposedDropdownMenuField3_4(items, onSelect, expanded, flags, textStyle),
				),
				composer, 196608, 48, 2012,
			)
		}
	}
}
