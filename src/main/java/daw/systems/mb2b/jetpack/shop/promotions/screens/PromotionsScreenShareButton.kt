/*
 * Shows a share button for a promotion, or a 48 dp spacer when there is nothing to share. The
 * product count decides which callback a click calls.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.Utilities.db.promotions.PromotionEnums.PromotionShowShareType
import daw.systems.mb2b.Utilities.db.promotions.PromotionShow
import daw.systems.mb2b.Utilities.db.promotions.PromotionShowItem
import daw.systems.mb2b.jetpack.shop.products.models.Product

/**
 * With more than 20 products, for example 25, the button appears and a click sends the last share
 * item, so shareItems must not be empty. With 20 or fewer products, or a null list, the button
 * appears only when promotion.share is set, and a click sends that share type.
 */
internal fun PromotionsScreenShareButton(
    items: List<Product>?,
    promotion: PromotionShow,
    onShareClick: (PromotionShowItem) -> Unit,
    shareItems: List<PromotionShowItem>,
    onAllClick: (PromotionShowShareType?) -> Unit,
): @Composable () -> Unit = {

    val isMoreThan20 = items != null && items.size > 20

    if (promotion.share != null || isMoreThan20) {
        Button(
            onClick = {
                if (!isMoreThan20) {
                    onAllClick(promotion.share)
                } else {
                    onShareClick(shareItems.last())
                }
            },
            contentPadding = PaddingValues(vertical = 6.dp, horizontal = 8.dp),
            content = moreButtonLambda
        )

    } else {
        // Takes up a 48 dp square where the button would otherwise be.
        Spacer(modifier = Modifier.size(48.dp))
    }
}
