/*
 * Captures the arguments for ProductBasicInfo and replays them when Compose calls it with a
 * Composer and a changed mask.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import daw.systems.mb2b.Utilities.db.ProductDetail

internal class ProductBasicInfoBlock(
    private val productId: Int,
    private val detail: ProductDetail,
    private val selected: Boolean,
    private val onClick: () -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The lowest bit of the mask is set, then the mask is normalized by updateChangedFlags
        // before the call.
        ProductBasicInfo(
            productId,
            detail,
            selected,
            onClick,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
