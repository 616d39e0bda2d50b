/*
 * Names one cart tab and the count on its badge, zero by default.
 */
package daw.systems.mb2b.jetpack.shop.cart.models

data class CartTabItem(
    val name: String,
    val badgeCount: Int = 0
)
