/*
 * Room entity linking a promotion to a product through productNumber, with a required promotion
 * type and an optional discount type and value.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import daw.systems.mb2b.Utilities.db.promotions.PromotionEnums

@Entity
@TypeConverters
data class ProductPromotions(
    @PrimaryKey
    var id: Int,
    @ColumnInfo
    var promotionId: Int,
    @ColumnInfo
    var productNumber: Int?,
    @ColumnInfo
    var type: PromotionEnums.PromotionType,
    @ColumnInfo
    var discountType: PromotionEnums.DiscountType?,
    @ColumnInfo
    var value: Double?
)
