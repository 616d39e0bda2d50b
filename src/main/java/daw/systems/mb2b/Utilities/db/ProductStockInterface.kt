/*
 * Reads a product's stock from the deliveries_stock table through Room, either as the amount of a
 * single matching row or as the SQL sum over all of its rows.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.Dao
import androidx.room.Query
import daw.systems.mb2b.Utilities.DataHolder

@Dao
interface ProductStockInterface {
    /**
     * Nothing is summed here: Room maps the first matching row's amount, and the result is null
     * when the product has no stock row.
     */
    @Query("SELECT d.amount FROM deliveries_stock d WHERE d.product_id = :productId")
    fun getProductAmountRaw(productId: Int, forPh: Boolean = DataHolder.isPH): Double?

    //returns sum of ALL available amounts of a single product.
    @Query("SELECT SUM(d.amount) FROM deliveries_stock d WHERE d.product_id = :productId")
    suspend fun getProductAmount(productId: Int): Double?
}
