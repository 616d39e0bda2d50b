/*
 * Room data access object for contractor_places, covering bulk insert and update, single delete,
 * lookup by id, listing, counting, and reading or writing one row's synchronization date. Room
 * generates the implementation, and each method here runs synchronously on the calling thread.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import java.time.OffsetDateTime

@Dao
interface ContractorPlacesInterface {
    @Insert
    fun insertAll(vararg places: ContractorPlaces)
    @Update
    fun updateContractors(vararg places: ContractorPlaces)
    @Delete
    fun delete(places: ContractorPlaces)
    /**
     * Returns null when no row has this id.
     */
    @Query("select * from contractor_places where id = :id")
    fun findById(id: Int): ContractorPlaces?

    @Query("select * from contractor_places")
    fun getAll(): List<ContractorPlaces>

    /**
     * Returns null both when the row is missing and when its date is unset.
     */
    @Query("select last_synchronization_date from contractor_places where id = :id")
    fun getLastSyncDate(id: Int): OffsetDateTime?
    @Query("update contractor_places set last_synchronization_date = :date where id = :id")
    fun updateSyncDate(id: Int, date: String)

    @Query("select count(id) from contractor_places")
    fun count(): Int
}
