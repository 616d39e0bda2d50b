/*
 * Room DAO for ProductPrices covering bulk insert and update matched by primary key, single-row
 * delete, listings of all rows or of one contractor's rows, and an observable row count.
 */
package daw.systems.mb2b.Utilities.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface ProductPricesInterface {
    @Insert
    fun insertAll(vararg rcInvoiceHeader: ProductPrices)

    @Query("")
    fun getAll(): List<ProductPrices>

    @Query("")
    fun getContractorPosition(contratorId: Int): List<ProductPrices>

    /**
     * Returns a list, so an unmatched pair gives an empty list rather than null.
     */
    @Query("") // find prices by id and contractor id
    fun find(id: Int, contractorId: Int): List<ProductPrices>

    @Delete
    fun delete(rc: ProductPrices)

    @Query("") // Count all
    fun count(): LiveData<Int>

    @Update
    fun updateProductPrices(vararg rc: ProductPrices)
}
