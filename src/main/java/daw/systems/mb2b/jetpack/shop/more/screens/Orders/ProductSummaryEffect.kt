/*
 * Shows a modal bottom sheet that summarises a cart update: how many products were added, how many
 * were updated, and which order products match an entry in the cart results. The caller owns the
 * visibility flag. The sheet is composed only while that flag is true, and it is cleared either at
 * once through onDismissRequest or 200 ms after the sheet state moves to Hidden. The matched
 * products are listed under a heading saying they were not added because of stock shortages.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.Orders

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import daw.systems.mb2b.Utilities.OrderProductV2
import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import daw.systems.mb2b.jetpack.shop.more.components.Orders.OrderProductList

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Both isSheetVisible and the counts come from the caller, and isSheetVisible is written back
 * here. Each count section is drawn only when its value is non-zero, so a negative count would
 * still be shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductSummary(
    isSheetVisible: MutableState<Boolean>,
    updatedCount: Int,
    addedCount: Int,
    cartResults: List<CartResult>,
    orderProducts: List<OrderProductV2>
){
    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded makes the sheet open straight to full height. confirmValueChange
    // always returns true, so every state change is accepted. On a move to Hidden it only
    // schedules the flag reset; it does not block the change.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = {
            if (it == SheetValue.Hidden) {
                // The 200 ms wait keeps the sheet in composition while it moves to Hidden, because
                // clearing the flag removes the whole ModalBottomSheet.
                scope.launch {
                    delay(200)
                    isSheetVisible.value = false
                }
            }
            true
        }
    )
    // While the flag is false nothing is composed. When it turns true again, the sheet state
    // remembered above is reused.
    if(isSheetVisible.value){
        ModalBottomSheet(
            onDismissRequest = { isSheetVisible.value = false },
            sheetState = sheetState,
            dragHandle = null
        ) {
            // The 60 dp bottom padding leaves empty space under the last section of the sheet.
            Column(
                modifier = Modifier
                    .padding(start = 15.dp,end=15.dp, top=15.dp, bottom=60.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("Podsumowanie",
                        style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold)
                    )
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // hide() is a suspending call, so it runs in the remembered scope rather
                        // than directly in onClick. Zero padding and a 20 dp minimum height keep
                        // the button close to the size of the icon.
                        Button(
                            onClick = { scope.launch { sheetState.hide() } },
                            modifier = Modifier
                                .padding(0.dp)
                                .defaultMinSize(minHeight = 20.dp),
                            contentPadding = PaddingValues(0.dp)
                        ) {
                            // The icon has no content description, so accessibility services get
                            // no label for this close button.
                            Icon(Icons.Default.Close, contentDescription = null)
                        }
                    }
                }
                Column(
                    modifier = Modifier.padding(bottom = 5.dp)
                ) {
                    // A 1 dp black spacer that fills the width acts as the divider under the title
                    // row.
                    Spacer(
                        modifier = Modifier
                            .background(Color.Black)
                            .fillMaxWidth()
                            .height(1.dp)
                    )
                }
                if (addedCount != 0) {
                    Column(
                        modifier = Modifier.padding(vertical = 5.dp)
                    ) {
                        Text("Liczba produktów",
                            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Normal)
                        )
                        Row {
                            // The label is split across two rows so that only the number beside it
                            // is bold.
                            Text("dodanych do koszyka: " + " ",
                                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Normal)
                            )
                            Text(addedCount.toString(),
                                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                            )
                        }
                    }
                }
                if (updatedCount != 0) {
                    Column(
                        modifier = Modifier.padding(vertical = 5.dp)
                    ) {
                        Text("Liczba zaktualizowanych",
                            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Normal)
                        )
                        Row {
                            Text("produktów w koszyku: " + " ",
                                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Normal)
                            )
                            Text(updatedCount.toString(),
                                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                            )
                        }
                    }
                }
                // Keeps each order product whose productId equals that of any cart result, in its
                // original order and with duplicates kept. This checks every pair, so it costs
                // orderProducts × cartResults comparisons. Example: order product ids 1, 2, 2 and
                // cart result ids 2, 5 give the list 2, 2.
                val filteredOrderProducts: List<OrderProductV2> = orderProducts.filter { orderProduct ->
                    cartResults.any { cartResult -> cartResult.productId == orderProduct.productId }
                }
                // If nothing matches, neither the heading nor the list is shown.
                if (filteredOrderProducts.isNotEmpty()){
                    Column(
                        modifier = Modifier.padding(vertical = 5.dp)
                    ){
                        // The heading describes every matched product as one that was not added
                        // because it was out of stock.
                        Text("Poniższe produkty nie zostały dodane z powodu braków na stanie:",
                            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Normal)
                        )
                    }
                    Column(
                        modifier = Modifier.padding(bottom = 5.dp)
                    ){
                        OrderProductList(filteredOrderProducts)
                    }
                }
            }
        }
    }
}
