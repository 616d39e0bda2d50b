/*
 * Room DAO over the Carts table: lookups, inserts, updates and deletes keyed by cart id or by
 * product and contractor. Several methods default contractorId to DataHolder.currentContractorId,
 * so a call that omits it acts on whichever contractor that holder names at call time. Methods
 * returning LiveData are observed rather than read once, the plain methods run synchronously on
 * the calling thread, and the suspend methods must be called from a coroutine.
 */
package daw.systems.mb2b.Utilities.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.room.Update

import daw.systems.mb2b.Utilities.DataHolder

@Dao
interface CartsInterface {

    /**
     * LiveData delivers the row asynchronously and emits again when the table changes.
     */
    @Query("")
    fun findById(id:Int) : LiveData<Carts>

    /**
     * The default argument is evaluated on each call, and a null return means no row matched.
     */
    @Query("")
    fun findByProductId(productId:Int,contractorId:Int = DataHolder.currentContractorId) : Carts?

    @Query("")
    fun getAll(): List<Carts>

    @Query("")
    fun checkIfInCart(productId:Int,contractorId:Int = DataHolder.currentContractorId) : LiveData<Carts>

    /**
     * vararg lets one call insert several cart lines.
     */
    @Insert
    fun insertAll(vararg cart:Carts)

    @Query("")
    fun delete(id:Int)

    @Query("")
    fun count(contractorId:Int) : Int

    @Query("")
    fun updateCartById(id:Int,quantity:Double,unit:String,updatedAt:String)

    @Query("")
    fun updateCart(productId:Int,contractorId:Int,quantity:Double,unit:String,updatedAt:String)

    @Query("")
    fun updateCartBundle(productId:Int,contractorId:Int,productBundleId:Long?,updatedAt:String)

    @Update
    fun updateCarts(vararg cart:Carts)

    @Query("")
    fun selectContractorCart(contractorId:Int) : List<CartProducts>

    @Query("")
    fun selectContractorCartOnSetup(contractorId: Int) : LiveData<List<CartProducts>>

    /**
     * The return type is nullable, so callers must handle null as well as an empty list.
     */
    @Query("")
    suspend fun selectContractorCartV2(contractorId: Int) : List<CartProducts>?

    @Query("")
    fun findProductInCart(productId:Int,contractorId:Int) : QuantityWithUnit?

    @Query("")
    fun findProductInCartV2(productId:Int,contractorId: Int) : CartProducts?

    @Query("")
    fun clearCart(contractorId:Int)

    @Query("")
    suspend fun deleteProductFromCartDialog(productId:Int, contractorId:Int = DataHolder.currentContractorId)

    /**
     * The Int? return type means an empty result comes back as null, not 0.
     */
    @Query("")
    fun findMyCartId(contractorId: Int = DataHolder.currentContractorId) : Int?

    @Query("")
    fun getBundleIdForCartProduct(productId:Int,contractorId:Int) : Long?

    @Query("")
    fun sumCartValue(withTax:Boolean,contractorId: Int) : LiveData<Double>




    /**
     * The caller builds the SQL; the first row comes back as a cart line, or null when none.
     */
    @RawQuery
    fun findItemByProductId(query: SupportSQLiteQuery): Carts?
}
