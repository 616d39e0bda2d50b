/*
 * Reads a Compose state that holds product bundles and keeps only those whose contractor status is
 * ACTIVE.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.runtime.State
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundleEnums

private class ActiveBundleFilter(private val state: State<*>) : () -> List<*> {
    override fun invoke(): List<ProductBundle> {
        val bundles = state.value as Iterable<ProductBundle>
        return bundles.filter {
            // A null contractorInfo makes the comparison fail, so that bundle is dropped.
            it.contractorInfo?.status == ProductBundleEnums.BundleStatus.ACTIVE
        }
    }
}
