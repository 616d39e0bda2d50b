/*
 * Renders ProductSummary in the IDE preview with a true state, two zeros and two empty lists, so
 * no view model or data is needed.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.Orders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.tooling.preview.Preview

import daw.systems.mb2b.jetpack.shop.more.components.ProductSummary

@Composable
@Preview(showBackground = true, showSystemUi = false)
fun ProductSummaryPreview() {
    ProductSummary(
        mutableStateOf(true),
        0,
        0,
        arrayListOf(),
        arrayListOf(),
    )
}
