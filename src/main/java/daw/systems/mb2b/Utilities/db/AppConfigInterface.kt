/*
 * Room DAO that reads, inserts and updates AppConfig values by name and contractor, defaulting the
 * contractor to DataHolder.currentContractorId.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.Dao
import androidx.room.Query

import daw.systems.mb2b.Utilities.DataHolder

@Dao
interface AppConfigInterface {

    /**
     * Returns null when no row matches that name for the given contractor.
     */
    @Query("SELECT value FROM AppConfig WHERE name = :name AND contractorId = :contractorId")
    fun getUUID(name: String, contractorId: Int = DataHolder.currentContractorId): String?

    @Query("INSERT INTO AppConfig (name, value, contractorId) VALUES (:name, :value, :contractorId)")
    fun insertUUID(name: String, value: String, contractorId: Int = DataHolder.currentContractorId)

    /**
     * Touches no row when the name and contractor pair is absent, so a new value needs insertUUID.
     */
    @Query("UPDATE AppConfig SET value = :value WHERE name = :name AND contractorId = :contractorId")
    fun updateUUID(name: String, value: String, contractorId: Int = DataHolder.currentContractorId)

    /**
     * The contractor of the newest row, 0 when the table is empty.
     */
    @Query("SELECT contractorId FROM AppConfig ORDER BY id DESC LIMIT 1")
    fun getLatestContractorId(): Int
}
