/*
 * Passes interactionSource, a color set, the theme shape and a 1f thickness to the b method of
 * OutlinedTextFieldDefaults.a, with the first two Boolean arguments fixed at true and false. The
 * colors come from TextFieldDefaults.d. It is given the theme's n color in two slots, its j color,
 * and Color.b of its b color with 0.4f; most remaining color slots are 0L.
 */
package daw.systems.mb2b.jetpack.core.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

internal class CustomLabeledTextField1_2(
	private val interactionSource: MutableInteractionSource,
) : Function2<Composer, Int, Unit> {

	override fun invoke(composer: Composer, changed: Int) {
		if ((changed and 0x0b) == 2 && composer.r()) {
			composer.w()
		} else {
			val outlinedDefaults: OutlinedTextFieldDefaults = OutlinedTextFieldDefaults.a
			val mutedColor = MaterialTheme.a(composer).n
			val focusedColor = MaterialTheme.a(composer).j
			val colors: TextFieldColors = TextFieldDefaults.d(
				0L, 0L, 0L, mutedColor, MaterialTheme.a(composer).n,
				-72057594037927936L, null, focusedColor, Color.b(MaterialTheme.a(composer).b, 0.4f),
				0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
				composer, 2147477199,
			)
			val shape: CornerBasedShape = MaterialTheme.b(composer).b
			// The same 1f fills both thickness positions, so changing only one of them needs a
			// second variable.
			val borderThickness = 1f
			outlinedDefaults.b(
				true, false, interactionSource, colors, shape, borderThickness, borderThickness,
				composer, 14352822, 0,
			)
		}
	}
}
