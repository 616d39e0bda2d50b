/*
 * Captures a product detail, an enabled flag and four callbacks, then replays them into
 * ProductDetailedInfo when Compose calls it with a Composer and a changed mask.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import daw.systems.mb2b.Utilities.db.ProductDetail

internal class ProductDetailedInfoBlock(
    private val detail: ProductDetail,
    private val enabled: Boolean,
    private val onIncrease: () -> Unit,
    private val onDecrease: () -> Unit,
    private val onDelete: () -> Unit,
    private val onSave: () -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The fields are renamed on the way through: enabled becomes activeNegotiation, and
        // onIncrease, onDecrease and onDelete become onPlus, onMinus and onTrashBin. The mask has
        // its lowest bit set before updateChangedFlags.
        ProductDetailedInfo(
            detailedItem = detail,
            composer = composer,
            changed = updateChangedFlags(changed or 1),
            activeNegotiation = enabled,
            onPlus = onIncrease,
            onMinus = onDecrease,
            onTrashBin = onDelete,
            onSave = onSave
        )
    }
}
