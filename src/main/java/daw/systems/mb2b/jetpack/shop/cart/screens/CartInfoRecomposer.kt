/*
 * Captures the arguments for a CartInfo call as properties, so the same call can be rendered later
 * through Content.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import daw.systems.mb2b.jetpack.core.models.NetGrossPrice
import daw.systems.mb2b.jetpack.shop.cart.models.LogisticPrices

class CartInfoRecomposer(
    expandedState: MutableState<Boolean>,
    price: NetGrossPrice,
    prices: LogisticPrices,
    netLabel: String,
    grossLabel: String,
    isNetPrice: Boolean,
    onClick: () -> Unit,
    showDetails: Boolean,
    hideDetails: Boolean,
    showTooltip: Boolean,
    onDismiss: () -> Unit,
    showInfo: Boolean,
    content: @Composable () -> Unit,
    discount: Double?,
    flags: Int, extraFlags: Int
) {
    /**
     * Plain vals fix each value when the object is built. expandedState is kept as the
     * MutableState itself, so reads through it still see later writes.
     */
    val expandedState = expandedState
    val price = price
    val prices = prices
    val netLabel = netLabel
    val grossLabel = grossLabel
    val isNetPrice = isNetPrice
    val onClick = onClick
    val showDetails = showDetails
    val hideDetails = hideDetails
    val showTooltip = showTooltip
    val onDismiss = onDismiss
    val showInfo = showInfo
    val content = content
    val discount = discount
    val flags = flags
    val extraFlags = extraFlags


    /**
     * Renders CartInfo with the values captured at construction. Labels, prices, booleans and
     * callbacks stay the same across calls, while the expanded value can change through the shared
     * MutableState.
     */
    @Composable
    fun Content() {
        CartInfo(
            expandedState = expandedState,
            content = content,
            price = price,
            prices = prices,
            onClick = onClick,
            netLabel = netLabel,
            grossLabel = grossLabel,
            isNetPrice = isNetPrice,
            showDetails = showDetails,
            hideDetails = hideDetails,
            showTooltip = showTooltip,
            onDismiss = onDismiss,
            showInfo = showInfo,
            discount = discount
        )
    }
}
