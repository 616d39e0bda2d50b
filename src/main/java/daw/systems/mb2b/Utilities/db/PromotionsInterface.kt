/*
 * Room data access for the Promotions table, plus read queries over related tables: contractor
 * promotions joined with their images, jumbotron rows, and active PromotionsV2 rows sorted by
 * priority. The LiveData queries run off the main thread and emit again when the tables they read
 * change. getAll, insertAll, delete and updatePromotions block the caller, and Room rejects them
 * on the main thread by default.
 */
package daw.systems.mb2b.Utilities.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Deprecated(
    message = "Most of these fields are not used and can be removed, all from Promotion class"
)
@Dao
interface PromotionsInterface {
    @Query("SELECT * FROM Promotions")
    fun getAll(): List<Promotions>

    /**
     * Under Room's default abort strategy, an id that is already stored fails the whole call.
     */
    @Insert
    fun insertAll(vararg promotions: Promotions)

    @Delete
    fun delete(promotions: Promotions)

    @Update
    fun updatePromotions(vararg promotions: Promotions)

    /**
     * Returns one row per promotion linked to the contractor that has an image of promotion_type
     * 1. The name comes from custom_name, or from acronym when that is null. Grouping by
     * promotions.id collapses several matching images into a single row.
     */
    @Query(
        "select distinct promotions.id as id, coalesce(promotions.custom_name, promotions.acronym) as name," +
                " promotion_images.position as priority, promotion_images.data as data, promotion_images.promotion_type as type" +
                " from promotions inner join contractor_promotions on contractor_promotions.promotion_id = promotions.id" +
                " inner join promotion_images on promotion_images.promotion_id = promotions.id" +
                " where contractor_promotions.contractor_number like :contractorId and promotion_images.promotion_type = 1" +
                " group by promotions.id"
    )
    fun getContractorPromotions(contractorId: Int):
            LiveData<List<Promotion>>

    /**
     * Emits null while no row has this id.
     */
    @Query("SELECT * FROM Promotions WHERE id=:id")
    fun findById(id: Int): LiveData<Promotions>

    @Deprecated(
        message = "Use new version instead",
        replaceWith = ReplaceWith(
            expression = "findOnShow(contractorId = parameter)",
            imports = arrayOf("daw.systems.mb2b.Utilities.db.promotions.PromotionsV2Interface")
        )
    )
    /**
     * Returns only rows whose type is 'JUMBOTRON' for the given contractor.
     */
    @Query("SELECT * FROM Jumbotron WHERE contractorId=:id AND type='JUMBOTRON'")
    fun getJumbotronPromotions(id: Int): LiveData<List<Jumbotron>>

    /**
     * Returns only state 0 rows. A priorityLp of 0 is ranked as 9999, so unranked promotions sort
     * last: priorities 0, 2, 1 come out as 1, 2, 0.
     */
    @Query(
        "SELECT * FROM PromotionsV2 WHERE contractorId IN (:contractorId) AND state = 0" +
                " ORDER BY CASE WHEN priorityLp = 0 THEN 9999 ELSE priorityLp END ASC"
    )
    fun getContractorPromotionsV2(contractorId: Int):
            LiveData<List<PromotionsWithBrochures>>
}
