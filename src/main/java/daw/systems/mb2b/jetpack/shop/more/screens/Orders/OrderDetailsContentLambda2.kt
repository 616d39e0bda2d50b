/*
 * Draws the order details body inside the padding a scaffold hands in: a summary header first,
 * then the product list. The constructor holds the order data and the add-to-cart handler, and
 * invoke lays them out each time it is called with padding values. The header puts the order
 * number beside an outlined add-to-cart button, then shows an optional sales rep note, the date,
 * the total value and the product count, each through CustomText.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.Orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import daw.systems.mb2b.Utilities.OrderProductV2
import daw.systems.mb2b.jetpack.shop.more.components.Orders.OrderProductList

internal class OrderDetailsContentLambda2(
  private val products: List<OrderProductV2>,
  private val salesRepNote: String,
  private val orderNumber: Long,
  private val onAddToCart: () -> Unit,
  private val orderDate: String,
  private val totalValue: Double
) {

  @Composable
  operator fun invoke(
    paddingValues: PaddingValues
  ) {
    // The outer paddingValues are applied first so the content stays clear of the scaffold's bars
    // before the extra 10.dp inset is added.
    Column(Modifier.padding(paddingValues = paddingValues)) {
      Column(
        modifier = Modifier
          .padding(horizontal = 10.dp)
          .padding(top = 10.dp)
      ) {
        // order summary
        Column(Modifier) {
          Row(
            modifier = Modifier.padding(bottom = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
          ) {
            // Weights 3f here and 2f on the button column split the row width 3:2, so the label
            // takes 60% and the button 40%.
            Column(
              modifier = Modifier.weight(weight = 3f),
              verticalArrangement = Arrangement.spacedBy(space = 5.dp)
            ) {
              Text(
                text = "Zamówienie",
                style = MaterialTheme.typography.bodyLarge.copy(
                  fontWeight = FontWeight.Bold
                )
              )
              Text(
                text = orderNumber.toString(),
                style = MaterialTheme.typography.bodyLarge.copy(
                  fontWeight = FontWeight.Bold
                )
              )
            }

            Column(
              modifier = Modifier.weight(weight = 2f),
            ) {
              OutlinedButtonExample(text = "DODAJ PRODUKTY DO KOSZYKA", onClick = onAddToCart)
            }
          }

          // A blank or whitespace-only note skips the whole block, including its 15.dp bottom
          // padding.
          if (salesRepNote.isNotBlank())
            Column(Modifier.padding(bottom = 15.dp)) {
              CustomText("Zamówienie złożone przez przedstawiciela handlowego: ", salesRepNote)
            }

          Column(Modifier.padding(bottom = 5.dp)) {
            CustomText("Data:  ", orderDate)
          }

          Column(Modifier.padding(bottom = 5.dp)) {
            // Double.toString formats the total, so 120.5 shows as "120.5 zł" rather than with two
            // decimals, and values from 10^7 up show in E notation.
            CustomText("Wartość zamówienia:  ", "$totalValue zł")
          }

          Column(Modifier.padding(bottom = 5.dp)) {
            // This counts list entries, not summed quantities.
            CustomText("Ilość produktów:  ", products.size.toString())
          }
        }
        // list
        OrderProductList(
          orderProductList = products
        )
      }
    }
  }
}
