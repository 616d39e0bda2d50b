/*
 * Room data-access interface for ProductImages rows. Inserts, updates and deletes take entity
 * objects matched by primary key id. The count and the per-product thumbnail lookup return
 * LiveData, which Room re-emits when the table changes.
 */
package daw.systems.mb2b.Utilities.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface ProductImagesInterface {
    @Insert
    fun insertAll(vararg rcInvoiceHeader: ProductImages)

    @Query("")
    fun getAll(): List<ProductImages>

    @Query("")
    fun findById(id: Int): ProductImages

    @Delete
    fun delete(rc: ProductImages)

    @Query("") // Count all
    fun count(): LiveData<Int>

    @Update
    fun updateProductImages(vararg rc: ProductImages)

    @Query("")
    fun getProductThumbnails(productId: Int): LiveData<List<ProductImages>>

}
