/*
 * Net and gross prices for dairy, cigarettes, pharma and the remainder, all zero by default; only
 * remaining can be reassigned.
 */
package daw.systems.mb2b.jetpack.shop.cart.models

import daw.systems.mb2b.jetpack.core.models.NetGrossPrice

data class LogisticPrices(
    val dairy: NetGrossPrice = NetGrossPrice(0.0, 0.0),
    val cigarettes: NetGrossPrice = NetGrossPrice(0.0, 0.0),
    val pharma: NetGrossPrice = NetGrossPrice(0.0, 0.0),
    var remaining: NetGrossPrice = NetGrossPrice(0.0, 0.0)
)
