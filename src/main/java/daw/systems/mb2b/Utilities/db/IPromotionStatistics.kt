/*
 * Stores promotion usage statistics in Room and turns them into SendUserStatistics records.
 * insertStatistic skips a view record when a matching one already exists. buildStatistics reads
 * every row and maps each to one send record, and deleteAllStats empties the table.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import daw.systems.mb2b.Utilities.SendUserStatistics
import daw.systems.mb2b.Utilities.db.promotions.PromotionEnums.PromotionType

@Dao
interface IPromotionStatistics {

    @Query("SELECT * FROM PromotionStatistics WHERE id = :id")
    fun findById(id: Long): PromotionStatistics

    @Query("SELECT * FROM PromotionStatistics")
    fun getAllStatistics(): List<PromotionStatistics>

    @Insert
    fun insertStatisticRaw(promotionStatistics: PromotionStatistics): Long

    @Query("SELECT EXISTS(SELECT * FROM PromotionStatistics WHERE actionType = 0 AND promotionId = :promotionId AND promotionType = :promotionType)")
    fun viewStatisticExists(promotionId: Int, promotionType: Int): Boolean

    /**
     * When the record is a view with both promotion fields set and a matching view row already
     * exists, this returns -1 and inserts nothing. Otherwise it returns the new row id. The check
     * and the insert run in one transaction.
     */
    @Transaction
    fun insertStatistic(promotionStatistics: PromotionStatistics): Long {
        return if (promotionStatistics.actionType == ActionType.VIEW
            && promotionStatistics.promotionId != null
            && promotionStatistics.promotionType != null
            && viewStatisticExists(
                promotionStatistics.promotionId!!.toInt(),
                promotionStatistics.promotionType!!.ordinal
            )
        ) {
            -1L
        } else {
            insertStatisticRaw(promotionStatistics)
        }
    }

    @Transaction
    fun buildStatistics(): List<SendUserStatistics> {
        val statistics = getAllStatistics()
        val result = statistics.map {
            // Exactly one of the four id fields gets promotionId, chosen by promotionType. For
            // example, a BROCHURE row with promotionId 7 gives brochureId 7 and leaves the other
            // three null. A null promotionType leaves all four null.
            SendUserStatistics(
                promotionId = if (it.promotionType == PromotionType.PROMOTION) it.promotionId else null,
                customPromotionId = if (it.promotionType == PromotionType.CUSTOM_PROMOTION) it.promotionId else null,
                advertisementId = if (it.promotionType == PromotionType.ADVERTISEMENT) it.promotionId else null,
                brochureId = if (it.promotionType == PromotionType.BROCHURE) it.promotionId else null,
                bundleId = it.bundleId,
                actionType = it.actionType,
                productId = it.productId,
                contractorId = it.contractorId,
                createdAt = it.createdAt
            )
        }
        return result
    }

    @Query("DELETE FROM PromotionStatistics")
    fun deleteAllStats()
}
