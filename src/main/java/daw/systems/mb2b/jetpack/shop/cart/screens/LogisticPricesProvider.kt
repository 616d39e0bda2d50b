/*
 * Reads the current LogisticPrices from a Compose state on every call, so callers get the latest
 * value.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.runtime.MutableState

import daw.systems.mb2b.jetpack.shop.cart.models.LogisticPrices

class LogisticPricesProvider(private val logisticPricesState: MutableState<LogisticPrices>) : () -> LogisticPrices {
    override fun invoke() = logisticPricesState.value
}
