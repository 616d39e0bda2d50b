/*
 * Records a view statistic when a promotion item is shown, but only for qualifying items.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import daw.systems.mb2b.Utilities.db.ActionType
import daw.systems.mb2b.Utilities.db.promotions.PromotionEnums.PromotionType
import daw.systems.mb2b.Utilities.db.promotions.PromotionShowItem
import daw.systems.mb2b.jetpack.shop.promotions.viewmodels.PromotionsViewModel

internal class PromotionViewHandler(
    private val viewModel: PromotionsViewModel,
) : (PromotionShowItem) -> Unit {
    override fun invoke(item: PromotionShowItem) {
        // Folders and items whose originalPromotionId is 0 record nothing. For example, a
        // promotion with originalPromotionId 0 logs no view.
        if (item.promotionType != PromotionType.FOLDER && item.originalPromotionId != 0) {
            viewModel.collectStatistics(item.originalPromotionId, item.promotionType, ActionType.VIEW)
        }
    }
}
