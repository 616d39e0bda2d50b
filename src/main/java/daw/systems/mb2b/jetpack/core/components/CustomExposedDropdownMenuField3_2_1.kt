/*
 * Emits a row layout node by hand and fills it with the label text and an arrow icon that follows
 * expanded.value. The modifier chain, arrangement and vertical alignment are prepared first.
 * composer.q() then opens the node, and Updater applies the measure policy, locals, key hash and
 * modifier. The Text and Icon calls come after that, and composer.I() closes the sequence.
 * arrangementMode only selects the horizontal arrangement.
 */
package daw.systems.mb2b.jetpack.core.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.material.icons.filled.ArrowDropDownKt
import androidx.compose.material.icons.filled.ArrowDropUpKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import unnamed.ComposerUtils

internal class CustomExposedDropdownMenuField3_2_1(
	private val modifier: Modifier,
	private val paddingValues: PaddingValues,
	private val arrangementMode: Int,
	private val label: String,
	private val textStyle: TextStyle,
	private val textFlags: Int,
	private val expanded: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {

	override fun invoke(composer: Composer, changed: Int) {
		if ((changed and 0xb) == 2 && composer.r()) {
			composer.w()
		} else {
			// modifier goes through IntrinsicKt.a first, then ClipKt.a with the theme shape
			// MaterialTheme.b(composer).b (also used in CustomLabeledTextField1_2), then
			// PaddingKt.e with paddingValues; reordering this nesting changes the chain.
			val rowModifier: Modifier = PaddingKt.e(
				ClipKt.a(IntrinsicKt.a(modifier), MaterialTheme.b(composer).b),
				paddingValues,
			)
			val verticalAlignment: BiasAlignment.Vertical = Alignment.Companion.k
			// Only 3 and 6 pick their own arrangement; every other value, including 0, falls back
			// to Arrangement.a.
			val horizontalArrangement: Arrangement.Horizontal = when (arrangementMode) {
				0x3 -> Arrangement.e
				0x6 -> Arrangement.b
				else -> Arrangement.a
			}
			val measurePolicy: RowMeasurePolicy = RowKt.a(horizontalArrangement, verticalAlignment, composer, 48)
			val compoundKeyHash = composer.E()
			val localMap: PersistentCompositionLocalMap = composer.z()
			val materializedModifier: Modifier = ComposedModifierKt.d(composer, rowModifier)
			val factory = ComposeUiNode.Companion.b
			// If composer.s() is not an Applier, ComposablesKt.c() runs and a NullPointerException
			// is thrown, so nothing below is emitted.
			if (composer.s() !is Applier<*>) {
				ComposablesKt.c()
				throw NullPointerException()
			}
			// Emit the row's layout node
			composer.q()
			// composer.t(factory) is called only when composer.l() is true, otherwise
			// composer.A(); both paths continue to the same Updater calls.
			if (composer.l()) {
				composer.t(factory)
			} else {
				composer.A()
			}
			Updater.b(composer, measurePolicy, ComposeUiNode.Companion.f)
			Updater.b(composer, localMap, ComposeUiNode.Companion.e)
			val setCompositeKeyHash = ComposeUiNode.Companion.g
			// The key hash is written only when composer.l() is true or composer.f() differs from
			// compoundKeyHash.
			if (composer.l() || composer.f() != compoundKeyHash) {
				ComposerUtils.updateCompositeKeyHash(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
			}
			Updater.b(composer, materializedModifier, ComposeUiNode.Companion.d)
			// 8f sits in the third of the four float slots of PaddingKt.j.
			val textModifier: Modifier = PaddingKt.j(Modifier.Companion.r, 0.0f, 0.0f, 8f, 0.0f, 11)
			// Example: textFlags = 0x70 gives shiftedFlags = 0xE, so the first int argument
			// becomes 0x3E and the second becomes 0.
			val shiftedFlags = textFlags shr 3
			TextKt.b(
				label, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
				textStyle, composer,
				(shiftedFlags and 0xe) or 0x30,
				shiftedFlags and 0x380000,
				65532,
			)
			// The icon from ArrowDropUpKt is used while expanded.value is true, and the one from
			// ArrowDropDownKt otherwise.
			val icon: ImageVector = if (expanded.value) ArrowDropUpKt.a() else ArrowDropDownKt.a()
			val tint: Long
			// Each branch passes its own constant to composer.e, and both reach the single
			// composer.H(). The expanded tint is MaterialTheme.a(composer).j; the collapsed tint
			// is Color.b of the theme's b color with 0.4f, the same inputs
			// CustomLabeledTextField1_2 uses.
			if (expanded.value) {
				composer.e(1549031107)
				tint = MaterialTheme.a(composer).j
			} else {
				composer.e(1549031157)
				tint = Color.b(MaterialTheme.a(composer).b, 0.4f)
			}
			composer.H()
			IconKt.b(icon, "Dropdown", null, tint, composer, 48, 4)
			// Coming after both children, this places the Text and Icon calls between composer.q()
			// and composer.I().
			composer.I()
		}
	}
}
