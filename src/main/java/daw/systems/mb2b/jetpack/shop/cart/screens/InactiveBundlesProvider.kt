package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.runtime.MutableState

import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundleEnums

class InactiveBundlesProvider(
    private val state: MutableState<List<ProductBundle>>) : () -> List<ProductBundle> {
    override fun invoke(): List<ProductBundle> {
        // Bundles with a null contractorInfo also count as inactive. The result is sorted by
        // dateTo, earliest first.
        return state.value.filter {
            it.contractorInfo?.status != ProductBundleEnums.BundleStatus.ACTIVE
        }.sortedBy { it.bundle.dateTo }
    }
}
