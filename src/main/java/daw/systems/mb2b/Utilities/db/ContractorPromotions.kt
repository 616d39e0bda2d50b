/*
 * Room entity for contractor_promotions, linking a promotion to a contractor number under a
 * promotion type.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import daw.systems.mb2b.Utilities.db.promotions.PromotionEnums

@TypeConverters
@Entity(tableName = "contractor_promotions")
data class ContractorPromotions(
        @PrimaryKey var id: Int,
        @ColumnInfo(name = "promotionId") var promotionId: Int,
        @ColumnInfo(name = "contractorNumber") var contractorNumber: Int?,
        @ColumnInfo(name = "type") var type: PromotionEnums.PromotionType
)
