/*
 * Converts any Number to Int with toInt, so 2.9 becomes 2.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

internal object SliderIndexMapper : (Number) -> Int {
    override fun invoke(value: Number): Int = value.toInt()
}
