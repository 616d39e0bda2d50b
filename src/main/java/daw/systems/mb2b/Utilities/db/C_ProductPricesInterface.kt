/*
 * Room data access for product price rows: synchronous reads, inserts, updates and deletes of
 * rows, plus bulk operations returned as RxJava Completables that run only once subscribed.
 */
package daw.systems.mb2b.Utilities.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import io.reactivex.Completable

@Dao
interface C_ProductPricesInterface {

    /**
     * Reads return ProductPrices results rather than the C_ProductPrices entity used for writes.
     */
    @Query("")
    fun getAll(): List<ProductPrices>

    @Query("")
    fun find(productId: Int, contratorId: Int): List<ProductPrices>

    @Insert
    fun insertAll(vararg list: C_ProductPrices)

    @Update
    fun updateProductPrices(vararg pl: C_ProductPrices)

    @Delete
    fun delete(item: C_ProductPrices)

    @Query("")
    fun deleteAll(): Completable

    @Query("")
    fun rewriteProductPrices(contratorId: Int): Completable

    @Query("")
    fun count(): LiveData<Int>
}
