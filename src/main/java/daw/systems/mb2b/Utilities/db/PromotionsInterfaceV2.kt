/*
 * Room data access for the PromotionsV2 table: a blocking full read, a single-row insert, and
 * LiveData lookups by contractor and by id together with type.
 */
package daw.systems.mb2b.Utilities.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Deprecated(
    message = "Most of these fields are not used and can be removed, all from Promotion class"
)
@Dao
interface PromotionsInterfaceV2 {
    @Query("SELECT * FROM PromotionsV2")
    fun getAll(): List<PromotionsV2>

    @Insert
    fun insertPromotion(
        promotionsV2: PromotionsV2
    )

    /**
     * Uses the same state filter and priority order as the PromotionsV2 query in
     * PromotionsInterface, but returns PromotionsV2WithBrochures rows.
     */
    @Query(
        "SELECT * FROM PromotionsV2 WHERE contractorId IN (:contractorId) AND state = 0" +
                " ORDER BY CASE WHEN priorityLp = 0 THEN 9999 ELSE priorityLp END ASC"
    )
    fun getContractorPromotions(contractorId: Int):
            LiveData<List<PromotionsV2WithBrochures>>

    /**
     * Matches id and type together. LIMIT 1 keeps at most one row, and the LiveData emits null
     * when none matches.
     */
    @Query("SELECT * FROM PromotionsV2 where id = :id AND type = :type LIMIT 1")
    fun findById(id: Int, type: PromotionType): LiveData<PromotionsV2>
}
