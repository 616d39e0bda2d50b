/*
 * Shows, in a modal bottom sheet, a summary of putting order products into the cart: how many were
 * added, how many existing cart lines were updated, and which order products were left out for
 * lack of stock. The caller's showDialogBoolean controls visibility. The sheet exists only while
 * that flag is true, and both the dismiss callback and the sheet state's move to Hidden set it
 * back to false. Each section appears only when it has something to report. The left-out list
 * comes from matching order products against noAddProductList by productId. A separate RowScope
 * lambda supplies a close-label composable.
 */
package daw.systems.mb2b.jetpack.shop.more.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.ui.unit.sp
import daw.systems.mb2b.Utilities.OrderProductV2
import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import daw.systems.mb2b.jetpack.shop.more.components.Orders.OrderProductList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The caller owns showDialogBoolean and opens the sheet by setting it to true. The counts and
 * lists are only read here, never changed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductSummary(
    showDialogBoolean: MutableState<Boolean>,
    updatedCount: Int,
    addedCount: Int,
    noAddProductList: List<CartResult>,
    orderProductList: List<OrderProductV2>,
) {

    // Coroutines started from this scope are tied to the composition, so a pending delayed close
    // is cancelled if ProductSummary leaves the screen.
    val scope = rememberCoroutineScope()

    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-open stop
    // in between.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { sheetValue ->
            if (sheetValue == SheetValue.Hidden) {
                // The flag is cleared only after a 200 ms delay, so the hide animation can play
                // before the sheet is removed from composition. The lambda still returns true, so
                // every state change, hiding included, is accepted.
                scope.launch {
                    delay(200)
                    showDialogBoolean.value = false
                }
            }
            true
        }
    )

    // Without this check the sheet would stay composed. Setting the flag to false is what actually
    // removes it.
    if (showDialogBoolean.value) {

        ModalBottomSheet(
            onDismissRequest = {
                showDialogBoolean.value = false
            },
            sheetState = sheetState
        ) {

            // The 60 dp bottom padding leaves room below the last section.
            Column(
                modifier = Modifier
                    .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 60.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "Podsumowanie",
                        style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold)
                    )

                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // With zero content padding and the 20 dp height cap, the close button
                        // stays a small chip beside the title.
                        Button(
                            modifier = Modifier
                                .padding(0.dp)
                                .heightIn(max = 20.dp),
                            onClick = {
                                scope.launch {
                                    // hide() suspends while it animates, which is why it is
                                    // launched in the remembered scope instead of being called
                                    // directly in onClick.
                                    sheetState.hide()
                                }
                            },
                            contentPadding = PaddingValues(0.dp),
                        ) {
                            // lineHeight 0.sp keeps the "x" from growing taller than the 20 dp cap
                            // on the button.
                            Text(
                                text = "x",
                                fontWeight = FontWeight.Bold,
                                lineHeight = 0.sp
                            )
                        }
                    }
                }

                Column(
                    modifier = Modifier.padding(bottom = 5.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // A 1 dp high, full-width black Spacer serves as the divider under the header.
                    Spacer(
                        modifier = Modifier
                            .background(color = Color.Black)
                            .fillMaxWidth()
                            .height(1.dp)
                    )
                }

                // Sections for zero counts are skipped. For example, addedCount 3 with
                // updatedCount 0 shows only the added-products line.
                if (addedCount != 0) {
                    Column(
                        modifier = Modifier.padding(vertical = 5.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = "Liczba produktów",
                            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Medium)
                        )
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            Text(
                                text = "dodanych do koszyka:  ",
                                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Medium)
                            )
                            Text(
                                text = addedCount.toString(),
                                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                            )
                        }
                    }
                }

                // This uses the same rule as the added count: the updated line appears only when
                // at least one cart line changed.
                if (updatedCount != 0) {
                    Column(
                        modifier = Modifier.padding(vertical = 5.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = "Liczba zaktualizowanych",
                            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Medium)
                        )
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            Text(
                                text = "produktów w koszyku:  ",
                                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Medium)
                            )
                            Text(
                                text = updatedCount.toString(),
                                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                            )
                        }
                    }
                }

                // Order products that could not be added to the cart
                val filteredOrderProducts = orderProductList.filter { order ->
                    noAddProductList.any { cart ->
                        cart.productId == order.productId
                    }
                }

                // The filter keeps an order entry when any CartResult shares its productId. For
                // example, orders for products 1, 2 and 3 with noAddProductList holding only
                // product 2 leave just product 2's entry. With no match, the whole section, header
                // included, is skipped.
                if (filteredOrderProducts.isNotEmpty()) {
                    Column(
                        modifier = Modifier.padding(vertical = 5.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = "Poniższe produkty nie zostały dodane z powodu braków na stanie:",
                            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Medium)
                        )
                    }
                    Column(
                        modifier = Modifier.padding(bottom = 5.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The list receives only the filtered entries, never the full
                        // orderProductList.
                        OrderProductList(filteredOrderProducts)
                    }
                }
            }
        }
    }
}

/**
 * Typed as a RowScope composable, so it fits any Row-based content slot, such as a button's. It
 * shows the close label in the theme's primary colour with the labelLarge style.
 */
internal val productSummaryLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = "ZAMKNIJ",
        modifier = Modifier.padding(0.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge,
    )
}
