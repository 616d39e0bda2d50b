/*
 * Room DAO for Units rows: reads units by product, id or name, looks up conversion values singly
 * or for many products, and inserts, updates and deletes rows. productUnits suspends and count and
 * getConversionValue return LiveData; the other reads run synchronously on the calling thread.
 */
package daw.systems.mb2b.Utilities.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

//Create units DAO
@Dao
interface UnitsInterface {

    @get:Query("")
    val all: List<Units>

    @Query("")
    fun productUnitsRaw(id: Int): List<Units>

    /**
     * Suspending counterpart of productUnitsRaw for coroutine callers.
     */
    @Query("")
    suspend fun productUnits(id: Int): List<Units>

    @Insert
    fun insertAll(vararg units: Units)

    @Delete
    fun delete(units: Units)

    @Update
    fun updateUnits(vararg units: Units)

    @Query("")
    fun count(): LiveData<Int>

    @Query("")
    fun findSuggestedUnit(productId: Int): Units?

    @Query("")
    fun findById(id: Int): Units

    /**
     * Room re-emits this LiveData when its tables change; getConversionValueV2 gives one
     * synchronous read, null when nothing matches.
     */
    @Query("")
    fun getConversionValue(productId: Int, unitName: String): LiveData<Double>

    // Version without LiveData
    @Query("")
    fun getConversionValueV2(productId: Int, unitName: String): Double?

    @Query("")
    fun phantomUnit(unitName: String): Units

    @Query("")
    fun getConversionValuesForProducts(
        productIds: List<Long>,
        unitName: String,
    ): List<UnitConversionValueForProduct>

    @Query("")
    fun getConversionValuesForThresholdProducts(
        thresholdId: Long,
    ): List<UnitConversionValueForProduct>

    /**
     * The unit named as the product's own unit, or null.
     */
    @Query("select units.* from units join products on products.id = units.product_id where units.product_id = :productId and units.name = products.unit")
    fun findPrimaryUnit(productId: Int): Units?
}
