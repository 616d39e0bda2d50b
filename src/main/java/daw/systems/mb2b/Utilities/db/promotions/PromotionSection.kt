/*
 * Room query result holding a PromotionShow and every PromotionShowItem whose promotionShowId
 * equals that show's id.
 */
package daw.systems.mb2b.Utilities.db.promotions

import androidx.room.Embedded
import androidx.room.Relation

data class PromotionSection(
    @Embedded val info: PromotionShow,
    @Relation(
        parentColumn = "id",
        entityColumn = "promotionShowId"
    )
    val promotions: List<PromotionShowItem>
) {
}
