/*
 * Holds the five values for LogisticRow and, when invoked inside a composition, passes them to it
 * by position in the order they were declared.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import daw.systems.mb2b.jetpack.core.models.NetGrossPrice

class LogisticRow2(
    private val modifier: Modifier,
    private val qty: String,
    private val productId: NetGrossPrice,
    private val enableInput: Boolean,
    private val listState: Boolean
) {
    @Composable
    operator fun invoke() {
        LogisticRow(modifier, qty, productId, enableInput, listState)
    }
}
