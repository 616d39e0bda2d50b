/*
 * Room data access object for contractor_promotions, with bulk insert and update, delete, lookup
 * by id, listing, and two access checks that match promotion id, contractor number and type
 * together.
 */
package daw.systems.mb2b.Utilities.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface ContractorPromotionsInterface {
    @Insert
    fun insertAll(vararg promotions: ContractorPromotions)
    @Update
    fun updatePromotionContractors(vararg promotions: ContractorPromotions)
    @Delete
    fun delete(promotions: ContractorPromotions)
    @Query("select * from contractor_promotions where id = :id")
    fun findById(id: Int): ContractorPromotions

    /**
     * Room's LiveData re-runs this query when the table changes, so observers see access being
     * granted or revoked.
     */
    @Query("select * from contractor_promotions where promotionId = :id and contractorNumber = :contractorNumber and type = :type")
    fun checkAccessToPromotion(id: Int, contractorNumber: Int, type: PromotionType): LiveData<PromotionsV2?>

    /**
     * A synchronous yes/no check, where SQL exists yields 1 or 0 and Room maps that to true or
     * false.
     */
    @Query("select exists(select * from contractor_promotions where promotionId = :id and contractorNumber = :contractorNumber and type = :type)")
    fun hasAccess(id: Int, contractorNumber: Int, type: PromotionType): Boolean

    @Query("select * from contractor_promotions")
    fun getAll(): List<ContractorPromotions>
}
