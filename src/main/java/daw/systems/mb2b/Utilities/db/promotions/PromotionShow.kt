/*
 * Room table row whose type and share columns pass through the PromotionEnums converters. An
 * unknown stored type reads back as BLOCK, and an unknown share reads back as null.
 */
package daw.systems.mb2b.Utilities.db.promotions

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity
@TypeConverters(PromotionEnums::class)
data class PromotionShow(
    @PrimaryKey val id: Long,
    val type: PromotionEnums.PromotionShowType,
    val position: Int,
    val title: String?,
    val share: PromotionEnums.PromotionShowShareType?,
    val parentId: Long?,
) {
}
