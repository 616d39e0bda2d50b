/*
 * Room DAO whose all property exposes a single TopSellingProducts value as observable LiveData.
 */
package daw.systems.mb2b.Utilities.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

//create TopSellingProducts DAO
@Dao
interface TopSellingProductsInterface {
    @get:Query("")
    val all: LiveData<TopSellingProducts>
}
