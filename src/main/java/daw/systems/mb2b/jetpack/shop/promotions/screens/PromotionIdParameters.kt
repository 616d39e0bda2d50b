/*
 * Wraps a possibly null id in a Koin parameter holder, building a new holder on each call.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

private class PromotionIdParameters(private val id: Long?) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(id)
}
