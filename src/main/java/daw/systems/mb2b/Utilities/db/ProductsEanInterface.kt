/*
 * Room DAO that resolves EAN strings to integer product ids and ids back to strings; one lookup is
 * observed as LiveData, the others are suspend calls.
 */
package daw.systems.mb2b.Utilities.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import daw.systems.mb2b.Utilities.DataHolder

@Dao
interface ProductsEanInterface {
    @Query("")
    fun findProductIdByEan(ean : String): LiveData<List<Int>>

    @Query("")
    suspend fun findEansByProductId(id : Int) : List<String>

    /**
     * isPh defaults to DataHolder.isPH at each call, so it follows that shared flag.
     */
    @Query("")
    suspend fun findProductIdByEanV2(ean: String, isPh : Boolean = DataHolder.isPH): List<Int>
}
