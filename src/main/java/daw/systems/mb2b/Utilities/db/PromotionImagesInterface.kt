/*
 * Room DAO for PromotionImages with one observable LiveData lookup, blocking lookups, and insert,
 * update and delete matched by primary key.
 */
package daw.systems.mb2b.Utilities.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface PromotionImagesInterface {
    @Query("")
    fun getPromotionImage(id : Int) : LiveData<List<PromotionImages>>

    @Query("")
    fun findById(id: Int) : PromotionImages

    @Query("")
    fun getAll(): List<PromotionImages>

    /**
     * The default ABORT strategy makes inserting an existing id throw.
     */
    @Insert
    fun insertAll(vararg images: PromotionImages)


    @Update
    fun updatePromotions(vararg images: PromotionImages)

    @Delete
    fun delete(images: PromotionImages)
}
