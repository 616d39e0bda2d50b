/*
 * Identity function object: returns its Int argument unchanged.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

internal object NumberToIntItem : (Int) -> Int {
  override fun invoke(value: Int): Int = value
}
