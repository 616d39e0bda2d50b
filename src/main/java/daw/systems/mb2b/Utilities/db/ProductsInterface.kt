/*
 * Room data-access interface over products and their prices; Room generates the implementation.
 * Methods returning LiveData are observed and emit again when the tables they read change. Suspend
 * methods run inside coroutines. The remaining plain methods block the calling thread until the
 * query finishes. Several parameters default to DataHolder values such as isPH and
 * currentContractorId, read at each call, so callers that omit them depend on that shared global
 * state.
 */
package daw.systems.mb2b.Utilities.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import daw.systems.mb2b.Utilities.DataHolder

@Dao
interface ProductsInterface {
 @Query("")
 fun loadProducts(limit: Int, offset : Int, contractorId: Int) : LiveData<List<ProductsWithPrices>>

 @Query("")
 fun loadRandomProducts(limit: Int, productId: Int, contractorId: Int) : LiveData<List<ProductsWithPrices>>

 /**
  * isPh defaults to DataHolder.isPH, read again on every call that omits it.
  */
 @Query("")
 suspend fun loadRandomProductsV2(productId: Int, contractorId: Int, limit: Int, isPh : Boolean = DataHolder.isPH) : List<ProductsWithPrices>

 /**
  * contractorId is read from DataHolder at call time, not when the DAO is created.
  */
 @Query("")
 fun loadTopSellingInGroups(limit: Int, group: List<String>, contractorId: Int = DataHolder.currentContractorId) : LiveData<List<ProductsWithPrices>>


 @Query("")
 fun loadProducerProducts(producerNumber: Int, contractorId: Int, limit: Int): LiveData<List<ProductsWithPrices>>

 @Query("")
 suspend fun loadProducerProductsV2(producerNumber: Int, contractorId: Int, limit: Int, isPh : Boolean = DataHolder.isPH): List<ProductsWithPrices>

 /**
  * Plain blocking call, unlike the suspend and LiveData variants, so it must be called from a
  * background thread.
  */
 @Query("")
 fun loadProductCategories(id : Int) : List<String>

 @Query("")
 fun loadDistinctProducts(limit: Int, offset: Int, contractorId: Int): LiveData<List<ProductsWithPrices>>

 @Query("")
 fun searchProducts(contractorId : Int, search : String) : LiveData<List<ProductsWithPrices>>

 @Query("")
 fun searchCategories(limit: Int, contractorId: Int, category: String, offset: Int) : LiveData<List<ProductsWithPrices>>

 @Query("")
 fun productDetails(contractorId: Int, productId : Int) : LiveData<ProductDetail>

 @Query("")
 fun productDetailsOld(contractorId: Int, productId : Int) : ProductDetail

 @Query("")
 suspend fun productDetailsRaw(contractorId: Int, productId : Int, isPH : Boolean = DataHolder.isPH) : ProductDetail

 @Query("")
 fun productProducer(id: Int) : LiveData<String>

 @Query("")
 fun productProducerRaw(id: Int) : String?

 @Query("")
 fun findById(id: Int) : Products

 /**
  * Nullable counterpart of findById, so callers can handle an id that has no row.
  */
 @Query("")
 fun findByIdNullable(id: Int) : Products?

 @Query("")
 fun findByEan(ean: String) : LiveData<List<Int>>

 @Query("")
 fun findByCode(code: String) : BareProduct?

 @Query("")
 fun getEanScanProducts(contractorId: Int, productIds: ArrayList<Int>) : LiveData<List<ProductsWithPrices>>

 @Query("")
 fun count() : LiveData<Int>


 @Query("")
 fun findProducerNumberById(id : Int) : Int?

 @Query("")
 fun getIdByCode(code : String) : Int?

 @Query("")
 fun getAll(): List<Products>

 /**
  * Room inserts all rows in one transaction with the default ABORT conflict strategy, so a
  * duplicate primary key throws and none of the rows are kept.
  */
 @Insert
 fun insertAll(vararg products: Products)

 /**
  * Rows are matched by primary key; products without a matching row are skipped.
  */
 @Update
 fun updateProducts(vararg products: Products)

 /**
  * Removes the row whose primary key matches the given object.
  */
 @Delete
 fun delete(products: Products)

 /**
  * isPH is read from DataHolder at call time and onlyAvailable defaults to false when the caller
  * omits them.
  */
 @Query("")
 suspend fun getProducts(
     limit: Int,
     offset: Int,
     contractorId: Int,
     isPH : Boolean = DataHolder.isPH,
     onlyAvailable: Boolean = false
 ): List<ProductsWithPrices>

    /**
     * The current contractor's regular price (the row without a promotion), or null.
     */
    @Query("select price from c_product_prices where product_id = :id and promotion_id is null")
    fun getBasePriceProduct(id: Int): Double?

    /**
     * The lowest of the current contractor's prices for the product, or null when it has none.
     */
    @Query("select min(price) from c_product_prices where product_id = :id")
    fun getBasePriceSelect(id: Int): Double?
}
