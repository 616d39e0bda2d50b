/*
 * Bundles a negotiation with its optional product threshold and a history list whose element type
 * is left open as List<*>.
 */
package daw.systems.mb2b.jetpack.shop.negotiations.models

import daw.systems.mb2b.Utilities.db.ActiveNegotiationV3
import daw.systems.mb2b.Utilities.db.ProductThreshold

data class NegotiationWithHistory(
    val negotiation: ActiveNegotiationV3,
    val productThreshold: ProductThreshold?,
    val history: List<*>
)
