/*
 * Room DAO reading category images, either observed through LiveData or fetched once as entities,
 * projections or Category models.
 */
package daw.systems.mb2b.Utilities.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import daw.systems.mb2b.jetpack.shop.products.models.Category

@Dao
interface CategoryImagesInterface {

    @Query("")
    fun getCategoryImage(name:String) : LiveData<CategoryImages>

    /**
     * Returns null when no row matches.
     */
    @Query("")
    fun getCategoryByName(name:String) : CategoryWithPriority?

    @Query("")
    fun count():LiveData<Int>

    @Query("")
    fun getAll(): LiveData<List<CategoryImages>>

    @Query("")
    fun getCategories(): List<Category>
}
