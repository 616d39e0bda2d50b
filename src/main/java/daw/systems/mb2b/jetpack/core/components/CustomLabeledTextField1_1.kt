/*
 * Passes text to TextKt.b with a style that TextStyle.a builds from the theme style
 * MaterialTheme.c(composer).k and a color chosen by focused.value.
 */
package daw.systems.mb2b.jetpack.core.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

internal class CustomLabeledTextField1_1(
	private val text: String,
	private val focused: State<Boolean>,
	private val flags: Int,
) : Function2<Composer, Int, Unit> {

	override fun invoke(composer: Composer, changed: Int) {
		if ((changed and 0x0b) == 2 && composer.r()) {
			composer.w()
		} else {
			val baseStyle: TextStyle = MaterialTheme.c(composer).k
			val color: Long
			// When focused, the color is MaterialTheme.a(composer).j; otherwise it is Color.b of
			// the theme's b color with 0.8f. Each branch passes a different constant to
			// composer.e, and both end at the one composer.H().
			if (focused.value) {
				composer.e(1332471760)
				color = MaterialTheme.a(composer).j
			} else {
				composer.e(1332471870)
				color = Color.b(MaterialTheme.a(composer).b, 0.8f)
			}
			composer.H()
			// Example for the first int argument: flags = 0x06000000 shifts right by 24 to 6,
			// which the 0xe mask keeps as 6.
			TextKt.b(
				text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
				TextStyle.a(0, 16777214, color, 0L, 0L, 0L, null, null, baseStyle, null, null, null, null),
				composer,
				(flags shr 24) and 0xe,
				0,
				65534,
			)
		}
	}
}
