/*
 * Room data-access interface for the Contractors table. It inserts, updates and deletes rows, and
 * reads them by id as LiveData, Flow, a suspend call or a blocking call, or reads the whole table
 * as a list. The plain non-suspend, non-observable reads block the calling thread.
 */
package daw.systems.mb2b.Utilities.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface ContractorsInterface {
    @Insert
    fun insertAll(vararg contractors: Contractors)

    @Update
    fun updateContractors(vararg contractors: Contractors)

    @Delete
    fun delete(contractors: Contractors)

    @Query("SELECT * FROM Contractors WHERE id = :id")
    fun findById(id: Int): LiveData<Contractors>

    @Query("SELECT * FROM Contractors WHERE id = :id")
    suspend fun getV2(id: Int): Contractors?

    @Query("SELECT * FROM Contractors WHERE id = :id")
    fun findByIdWithFlow(id: Int): Flow<Contractors>

    @Query("SELECT * FROM Contractors WHERE id = :id")
    fun findByIdV2(id: Int): Contractors

    @Query("SELECT * FROM Contractors")
    fun getAll(): List<Contractors>

    @Query("SELECT * FROM Contractors WHERE id = :id")
    fun get(id: Int): LiveData<Contractors>

    /**
     * Counts each contractor's negotiations with status add_product. The LEFT JOIN keeps
     * contractors that have none, with a count of 0, and the ordering puts higher counts first.
     */
    @Query("SELECT c.*, COUNT(n.id) as hasNegotiationResponses FROM Contractors c LEFT JOIN Negotiations n ON c.id = n.contractorsId AND n.negotiation_status IN ('add_product') GROUP BY c.id ORDER BY hasNegotiationResponses DESC")
    fun getUserContractors(): List<ContractorWithNegotiationResponsesCount>

    @Query("SELECT COUNT(*) FROM Contractors")
    fun count(): Int
}
