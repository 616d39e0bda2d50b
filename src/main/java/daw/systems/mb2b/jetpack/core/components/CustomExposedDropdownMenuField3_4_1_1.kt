/*
 * Passes one entry's string and the shared textStyle to TextKt.b. Example for the fourth int
 * argument: flags = 0x1C00000 shifts right by 3 to 0x380000 and keeps all of it under the mask,
 * the same shift and mask as in CustomExposedDropdownMenuField3_2_1.
 */
package daw.systems.mb2b.jetpack.core.components

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle

internal class CustomExposedDropdownMenuField3_4_1_1(
	private val itemText: String,
	private val textStyle: TextStyle,
	private val flags: Int,
) : Function2<Composer, Int, Unit> {

	override fun invoke(composer: Composer, changed: Int) {
		if ((changed and 0xb) == 2 && composer.r()) {
			composer.w()
		} else {
			TextKt.b(
				itemText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
				textStyle, composer,
				0,
				(flags shr 3) and 0x380000,
				65534,
			)
		}
	}
}
