/*
 * Returns the NetGrossPrice held in a Compose state at call time, so callers read it when needed
 * rather than capturing it once.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.runtime.MutableState

import daw.systems.mb2b.jetpack.core.models.NetGrossPrice

class NetGrossPriceProvider(
    private val netGrossPriceState: MutableState<NetGrossPrice>) : () -> NetGrossPrice {
    override fun invoke(): NetGrossPrice {
        return netGrossPriceState.value
    }
}
