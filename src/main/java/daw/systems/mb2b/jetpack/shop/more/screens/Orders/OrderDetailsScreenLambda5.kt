/*
 * Returns a fixed Polish question asking the user to confirm adding the selected order's products
 * to the cart.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.Orders

internal class OrderDetailsScreenLambda5 : Function0<String> {

  override operator fun invoke(): String {
      return "Czy jesteś pewien, że chcesz dodać produkty z wybranego zamówienia do koszyka?"
    }
}
