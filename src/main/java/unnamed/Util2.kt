/*
 * Gathers static helpers, with no fields of their own and exposed to Java through @JvmStatic, for
 * composer calls, hash combining, a linear transform, measuring into a list, view inflation and
 * string building. The four hash helpers share one step: add the value's hashCode to a running
 * total, then multiply. Concat helpers return a new String, build helpers return the
 * StringBuilder, and the append helpers other than appendColor write into the caller's builder and
 * return its full text.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.`CanvasDrawScope$drawContext$1`
import androidx.compose.ui.layout.Measurable
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.internal.ContextScope

object Util2 {
    @JvmStatic
    fun emitGroupWithKeyOnImpl(key: Int, composer: ComposerImpl, value: Int, content: Function2<Composer, Int, Unit>) {
        composer.D(key)
        composer.v(value, content)
    }

    @JvmStatic
    fun invokeWithFlag(value: Int, content: Function2<Composer, Int, Unit>, composer: ComposerImpl, flag: Boolean) {
        content.invoke(composer, value)
        composer.W(flag)
    }

    @JvmStatic
    fun appendColor(color: Long, builder: StringBuilder, separator: String) {
        builder.append(Color.i(color) as Any?)
        builder.append(separator)
    }

    @JvmStatic
    fun applyDrawColor(context: `CanvasDrawScope$drawContext$1`, value: Long) {
        context.b().r()
        context.a(value)
    }

    @JvmStatic
    fun applyScaleAndOffset(x: Float, origin: Float, scale: Float, offset: Float): Float =
        (x - origin) * scale + offset

    @JvmStatic
    fun hashFloat(value: Float, previous: Int, multiplier: Int): Int =
        (value.hashCode() + previous) * multiplier

    @JvmStatic
    fun hashInt(value: Int, previous: Int, multiplier: Int): Int =
        (value.hashCode() + previous) * multiplier

    @JvmStatic
    fun sumInts(first: Int, second: Int, third: Int, fourth: Int): Int = first + second + third + fourth

    @JvmStatic
    fun hashLong(value: Long, previous: Int, multiplier: Int): Int =
        (value.hashCode() + previous) * multiplier

    @JvmStatic
    fun measureInto(measurable: Measurable, constraints: Long, placeables: ArrayList<Any?>, count: Int, step: Int): Int {
        placeables.add(measurable.N(constraints))
        return count + step
    }

    @JvmStatic
    fun hashBoolean(value: Boolean, previous: Int, multiplier: Int): Int =
        (value.hashCode() + previous) * multiplier

    @JvmStatic
    fun inflateView(parent: RecyclerView, paramName: String, layoutId: Int, root: RecyclerView, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)

    @JvmStatic
    fun rememberCanceller(scope: ContextScope, composer: ComposerImpl): CompositionScopedCoroutineScopeCanceller {
        val canceller = CompositionScopedCoroutineScopeCanceller(scope)
        composer.D(canceller)
        return canceller
    }

    @JvmStatic
    fun concatWithInt(prefix: String, value: Int): String =
        StringBuilder(prefix).append(value).toString()

    @JvmStatic
    fun concatWithIntAndChar(prefix: String, value: Int, suffix: Char): String =
        StringBuilder(prefix).append(value).append(suffix).toString()

    @JvmStatic
    fun concatWithIntAndString(prefix: String, value: Int, suffix: String): String =
        StringBuilder(prefix).append(value).append(suffix).toString()

    @JvmStatic
    fun concatMixed(prefix: String, first: Int, separator: String, second: Int, suffix: String): String =
        StringBuilder(prefix).append(first).append(separator).append(second).append(suffix).toString()

    @JvmStatic
    fun concatWithLong(prefix: String, value: Long): String =
        StringBuilder(prefix).append(value).toString()

    @JvmStatic
    fun concatStrings(first: String, second: String): String =
        StringBuilder(first).append(second).toString()

    @JvmStatic
    fun concatThree(first: String, second: String, third: String): String = first + second + third

    @JvmStatic
    fun appendFloatAndChar(builder: StringBuilder, value: Float, suffix: Char): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendIntAndChar(builder: StringBuilder, value: Int, suffix: Char): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendIntAndString(builder: StringBuilder, value: Int, suffix: String): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendTwoStrings(builder: StringBuilder, first: String, second: String): String {
        builder.append(first)
        builder.append(second)
        return builder.toString()
    }

    @JvmStatic
    fun appendBooleanAndChar(builder: StringBuilder, value: Boolean, suffix: Char): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun buildWithInt(prefix: String, value: Int, suffix: String): StringBuilder =
        StringBuilder(prefix).append(value).append(suffix)

    @JvmStatic
    fun buildWithLong(prefix: String, value: Long, suffix: String): StringBuilder =
        StringBuilder(prefix).append(value).append(suffix)

    @JvmStatic
    fun buildTwoStrings(first: String, second: String): StringBuilder =
        StringBuilder().append(first).append(second)

    @JvmStatic
    fun buildThreeStrings(first: String, second: String, third: String): StringBuilder =
        StringBuilder(first).append(second).append(third)

    @JvmStatic
    fun emitGroupWithKey(key: Int, composer: Composer, value: Int, content: Function2<Composer, Int, Unit>) {
        composer.D(key)
        composer.v(value, content)
    }
}
