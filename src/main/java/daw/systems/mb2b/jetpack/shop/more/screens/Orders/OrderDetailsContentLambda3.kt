/*
 * Wraps the order data in a no-argument composable that passes everything on to
 * OrderDetailsContent, with totalValue given under the name total, and the content slot forwarded
 * unchanged.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.Orders

import daw.systems.mb2b.Utilities.OrderProductV2
import androidx.compose.runtime.Composable

internal class OrderDetailsContentLambda3(
  private val products: List<OrderProductV2>,
  private val orderNumber: Long,
  private val orderDate: String,
  private val totalValue: Double,
  private val salesRepNote: String,
  private val onAddToCart: () -> Unit,
  private val content: @Composable () -> Unit
) {

  @Composable
  operator fun invoke() {
    OrderDetailsContent(
      products = products,
      orderNumber = orderNumber,
      salesRepNote = salesRepNote,
      total = totalValue,
      orderDate = orderDate,
      onAddToCart = onAddToCart,
      content = content
    )
  }
}
