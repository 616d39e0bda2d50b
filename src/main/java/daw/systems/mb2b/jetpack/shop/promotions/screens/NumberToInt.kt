/*
 * Identity function object that returns the given Int unchanged.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

internal object NumberToInt : (Int) -> Int {
  override fun invoke(value: Int): Int = value
}
