/*
 * Composable function object that draws ProductSpecs for the units it was built with.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.runtime.Composable
import daw.systems.mb2b.Utilities.db.Units

internal class ProductSpecsWrapper(private val units: List<Units>) : @Composable () -> Unit {
    @Composable
    override fun invoke() = ProductSpecs(units)
}
