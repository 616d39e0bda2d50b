/*
 * Maps a Number to Int by toInt, so -1.7 becomes -1.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

internal object SliderValueMapper : Function1<Number, Int> {
    override fun invoke(value: Number): Int = value.toInt()
}
