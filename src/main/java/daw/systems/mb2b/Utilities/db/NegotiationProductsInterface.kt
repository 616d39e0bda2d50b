/*
 * Room interface for NegotiationProducts rows: inserts one row, lists all rows, deletes by the id
 * column, and updates quantity, prices and unit in place.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface NegotiationProductsInterface {
    @Insert
    fun insertNegotiationProduct(negotiationProducts: NegotiationProducts)

    @Query("DELETE FROM NegotiationProducts WHERE id = :id")
    fun deleteNegotiationProducts(negotiationId: Int)

    @Query("SELECT * FROM NegotiationProducts")
    fun getAll(): List<NegotiationProducts>

    /**
     * Returns the number of rows changed, so 0 means no row matched.
     */
    @Query("UPDATE NegotiationProducts SET quantity = :quantity, negotiationPrice = :negotiationPrice, unit = :unit WHERE id = :id")
    fun updateNegotiationProduct(negotiationId: Int, quantity: Double, negotiationPrice: Double, unit: String): Int

    /**
     * Unlike the update above, this also overwrites originalPrice and updatedAt, and it returns
     * nothing.
     */
    @Query("UPDATE NegotiationProducts SET quantity = :quantity, originalPrice = :originalPrice, negotiationPrice = :negotiationPrice, unit = :unit, updatedAt = :updatedAt WHERE id = :id")
    fun updateNegotiationProductMaintenance(negotiationId: Int, negotiationQuantity: Double, originalPrice: Double, negotiationPrice: Double, unit: String, updatedAt: String?)
}
