/*
 * Returns a fixed Polish label from a no-argument String function.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.Orders

internal class OrderDetailsScreenLambda4 : Function0<String> {

  override operator fun invoke(): String = "Dodaj do koszyka"
}
