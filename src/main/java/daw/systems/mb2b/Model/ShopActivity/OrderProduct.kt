/*
 * Describes one ordered product by id and name, with Double quantity and price and a text unit.
 */
package daw.systems.mb2b.Model.ShopActivity

data class OrderProduct(val productId: Int, val productName: String, val quantity: Double, val price: Double, val unit: String)
