/*
 * Reacts to a tap on a promotion item according to its promotion type. Depending on the type, it
 * records an open statistic and navigates to the item's products, opens an external link, starts a
 * brochure version check, or opens a folder screen. Any type not listed does nothing.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import daw.systems.mb2b.Utilities.db.ActionType
import daw.systems.mb2b.Utilities.db.promotions.PromotionEnums.PromotionType
import daw.systems.mb2b.Utilities.db.promotions.PromotionShowItem
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.shop.promotions.viewmodels.PromotionsViewModel

internal class PromotionClickHandler(
    private val viewModel: PromotionsViewModel,
    private val navigator: Navigator,
    private val context: Context,
) : (PromotionShowItem) -> Unit {
    override fun invoke(item: PromotionShowItem) {
        when (item.promotionType) {
            PromotionType.PROMOTION,
            PromotionType.CUSTOM_PROMOTION,
            PromotionType.PROMOTION_KNU,
            -> {
                viewModel.collectStatistics(item.originalPromotionId, item.promotionType, ActionType.OPEN)
                // The route uses the item's id, while the statistic uses originalPromotionId.
                navigator.goToScreen("promotion_products/${item.id}")
            }
            // Brochures record no open statistic here; they only start the version check.
            PromotionType.BROCHURE -> viewModel.checkBrochureVersion(item)
            PromotionType.ADVERTISEMENT -> {
                viewModel.collectStatistics(item.originalPromotionId, item.promotionType, ActionType.OPEN)
                // An advertisement with a URL is sent to an activity that can view that URI.
                // Without a URL, it falls back to the same products route that promotions use.
                if (item.url != null) {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.url)))
                } else {
                    navigator.goToScreen("promotion_products/${item.id}")
                }
            }
            // The folder name is URI-encoded, so characters such as spaces or '&' cannot split the
            // query string. For example, "A&B" becomes folderName=A%26B. A null searchBar is
            // passed as false.
            PromotionType.FOLDER -> {
                navigator.goToScreen(
                    "promotions_folder?parentId=${item.promotionShowId}&folderName=${Uri.encode(item.name)}&searchable=${item.searchBar ?: false}",
                )
            }
            else -> Unit
        }
    }
}
