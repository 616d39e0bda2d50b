/*
 * Wraps the row content from CustomExposedDropdownMenuField3_2_1 and a lambda that reads
 * expanded.value. It passes both to TextFieldDecoration together with label, selectedValue, zero
 * padding and stateFlags. stateFlags carries the intFlags of CustomExposedDropdownMenuField3, and
 * textFlags carries its flags.
 */
package daw.systems.mb2b.jetpack.core.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

internal class CustomExposedDropdownMenuField3_2(
	private val label: String,
	private val expanded: MutableState<Boolean>,
	private val selectedValue: String,
	private val stateFlags: Int,
	private val textFlags: Int,
	private val modifier: Modifier,
	private val paddingValues: PaddingValues,
	private val textStyle: TextStyle,
) : Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> {

	override fun invoke(innerTextField: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
		// changed = 16 can take the composer.w() path when composer.r() is true; changed = 17
		// masks to 17 and always runs the body.
		if ((changed and 0x51) == 16 && composer.r()) {
			composer.w()
		} else {
			val innerContent: ComposableLambdaImpl = ComposableLambdaKt.b(
				composer,
				252317499,
				CustomExposedDropdownMenuField3_2_1(
					modifier,
					paddingValues,
					stateFlags,
					label,
					textStyle,
					textFlags,
					expanded,
				),
			)
			// Reuse the remembered callback unless the state changed
			val stateChanged = composer.J(expanded)
			// Despite its name, this holds a CustomExposedDropdownMenuField3_2_2_1 lambda, not a
			// Boolean; it is cast to () -> Boolean below.
			var isExpanded = composer.f()
			if (stateChanged || isExpanded === Composer.Companion.a) {
				isExpanded = CustomExposedDropdownMenuField3_2_2_1(expanded)
				composer.D(isExpanded)
			}
			val zeroPadding = 0f
			// All four sides get the same zeroPadding value.
			val contentPadding = PaddingValuesImpl(zeroPadding, zeroPadding, zeroPadding, zeroPadding)
			val shiftedFlags = textFlags shr 3
			// Worked value for the last argument: textFlags = 0 gives 0x6030. textFlags = 0x70
			// shifts to 0xE, which survives the 0xe mask and yields 0x603E.
			@Suppress("UNCHECKED_CAST")
			TextFieldDecoration(
				label,
				innerContent,
				isExpanded as () -> Boolean,
				selectedValue,
				contentPadding,
				stateFlags,
				composer,
				(shiftedFlags and 0x70000) or ((textFlags and 0x1c00) or ((shiftedFlags and 0xe) or 0x6030)),
			)
		}
	}
}
