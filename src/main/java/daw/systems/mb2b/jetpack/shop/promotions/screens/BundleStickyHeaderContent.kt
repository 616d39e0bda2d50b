/*
 * Draws the cart header of a lazy list, with a button that puts every cart item into the current
 * bundle or takes them all out. Tapping the header flips the shared expand flag. The button uses a
 * second shared flag as a busy lock, and only the callback given to onApply clears it.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import daw.systems.mb2b.Utilities.db.CartProducts
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle
import daw.systems.mb2b.jetpack.core.components.StickyListHeader

class BundleStickyHeaderContent(
    private val productsProvider: () -> List<CartProducts>,
    private val state: MutableState<Boolean>,
    private val selectionState: MutableState<Boolean>,
    private val onApply: (products: List<CartProducts>, bundleId: Long?, callback: () -> Unit) -> Unit,
    private val bundleProvider: () -> ProductBundle
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val products = productsProvider()
        // With an empty cart onToggle is null, so the header cannot be expanded or collapsed.
        val hasProducts = products.isNotEmpty()
        StickyListHeader(
            title = "W koszyku",
            onToggle = if (hasProducts) { { state.value = !state.value } } else null,
            isExpanded = { state.value }
        ) {
            // Products are read again inside the header content, so the button follows the latest
            // cart and not the list read above.
            val currentProducts = productsProvider()
            if (currentProducts.isNotEmpty()) {
                val currentBundle = bundleProvider().bundle
                // True only when every product carries the current bundle's id. Ids 5 and 5
                // against bundle 5 give true, while 5 and null give false. The same value picks
                // both the label and which onApply call runs.
                val isAllSelected = currentProducts.all { it.productBundleId == currentBundle.id }
                TextButton(
                    onClick = {
                        if (!selectionState.value) {
                            // The flag is set before onApply, so more taps do nothing until the
                            // callback resets it. If onApply never calls back, the button keeps
                            // showing the spinner.
                            selectionState.value = true
                            if (isAllSelected) {
                                // Products with id 0 are skipped, and -1 goes to onApply in place
                                // of a bundle id.
                                onApply(productsProvider().filter { it.id != 0 && it.productBundleId == bundleProvider().bundle.id }, -1, { selectionState.value = false })
                            } else {
                                // Only products with no bundle are sent, together with the current
                                // bundle's id.
                                onApply(productsProvider().filter { it.id != 0 && it.productBundleId == null }, bundleProvider().bundle.id, { selectionState.value = false })
                            }
                        }
                    },
                    contentPadding = PaddingValues(start = 8.dp, top = 6.dp, end = 8.dp, bottom = 6.dp)
                ) {
                    // While the busy flag is set, a spinner replaces the label.
                    AnimatedContent(targetState = selectionState.value, label = "") { targetValue ->
                        if (targetValue) CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = MaterialTheme.colorScheme.primary,
                            strokeWidth = 3.dp,
                        )
                        else {
                            Text(
                                text = if (isAllSelected) "Odznacz wszystko" else "Zaznacz wszystko",
                                style = MaterialTheme.typography.labelLarge.copy(color = MaterialTheme.colorScheme.primary)
                            )
                        }
                    }
                }
            }
        }
    }
}
