/*
 * Room DAO reading a product's threshold either as observable LiveData or as a direct blocking
 * call, which Room rejects on the main thread by default.
 */
package daw.systems.mb2b.Utilities.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ProductNegotiationThresholdInterface {

    @Query("")
    fun getProductThreshold(productId: Int) : LiveData<ProductThreshold?>

    @Query("")
    fun getProductThresholdV2(productId: Int) : ProductThreshold?

    @Query("")
    fun getAll() : List<ProductNegotiationThreshold?>

    @Insert
    fun insertTest(rctd : ProductNegotiationThreshold)
}
