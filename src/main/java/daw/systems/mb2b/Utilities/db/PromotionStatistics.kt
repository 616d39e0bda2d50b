package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import daw.systems.mb2b.Utilities.db.promotions.PromotionEnums

@Entity
@TypeConverters
data class PromotionStatistics(
    @PrimaryKey(autoGenerate = false)
    var id: Int,
    @ColumnInfo
    val promotionId: Int?,
    @ColumnInfo
    val promotionType: PromotionEnums.PromotionType?,
    @ColumnInfo
    val bundleId: Int?,
    @ColumnInfo
    val actionType: ActionType,
    @ColumnInfo
    val productId: Int?,
    @ColumnInfo
    val contractorId: Int,
    @ColumnInfo
    val createdAt: String
)
