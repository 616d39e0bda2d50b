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
 fun loadProducts(id : Int, offset : Int, limit: Int) : LiveData<List<ProductsWithPrices>>

 @Query("")
 fun loadRandomProducts(id: Int, offset: Int, limit: Int) : LiveData<List<ProductsWithPrices>>

 /**
  * isPh defaults to DataHolder.isPH(), read again on every call that omits it.
  */
 @Query("")
 suspend fun loadRandomProductsV2(id: Int, offset: Int, limit: Int, isPh : Boolean = DataHolder.isPH()) : List<ProductsWithPrices>

 /**
  * customerId is read from DataHolder at call time, not when the DAO is created.
  */
 @Query("")
 fun loadTopSellingInGroups(id: Int, code: List<String>, customerId: Int = DataHolder.currentContractorId) : LiveData<List<ProductsWithPrices>>


 @Query("")
 fun loadProducerProducts(id: Int, offset: Int, limit: Int): LiveData<List<ProductsWithPrices>>

 @Query("")
 suspend fun loadProducerProductsV2(id: Int, offset: Int, limit: Int, isPh : Boolean = DataHolder.isPH()): List<ProductsWithPrices>

 /**
  * Blocks the calling thread; Room rejects main-thread queries unless explicitly allowed.
  */
 @Query("")
 fun loadProductCategories(id : Int) : List<String>

 @Query("")
 fun loadDistinctProducts(productId: Int, offset: Int, limit: Int): LiveData<List<ProductsWithPrices>>

 @Query("")
 fun searchProducts(id : Int, name : String) : LiveData<List<ProductsWithPrices>>

 @Query("")
 fun searchCategories(contractorId: Int, providerId: Int, name: String, limit: Int) : LiveData<List<ProductsWithPrices>>

 @Query("")
 fun productDetails(id : Int, contractorId: Int) : LiveData<ProductDetail>

 @Query("")
 fun productDetailsOld(id : Int, contractorId: Int) : ProductDetail

 @Query("")
 suspend fun productDetailsRaw(id : Int, contractorId: Int, isPH : Boolean = DataHolder.isPH()) : ProductDetail

 @Query("")
 fun productProducer(id: Int) : LiveData<String>

 @Query("")
 fun productProducerRaw(id: Int) : String?

 @Query("")
 fun findById(id: Int) : Products

 /**
  * Returns null when no row has this id; findById declares a non-null result.
  */
 @Query("")
 fun findByIdNullable(id: Int) : Products?

 @Query("")
 fun findByEan(ean: String) : LiveData<List<Int>>

 @Query("")
 fun findByCode(code: String) : BareProduct?

 @Query("")
 fun getEanScanProducts(id: Int, ids: ArrayList<Int>) : LiveData<List<ProductsWithPrices>>

 @Query("")
 fun count() : LiveData<Int>


 @Query("")
 fun findProducerNumberById(id : Int) : Int?

 @Query("")
 fun getIdByCode(code : String) : Int?

 @Query("")
 fun getAll(): List<Products>

 /**
  * The default conflict strategy aborts, so inserting an existing id throws.
  */
 @Insert
 fun insertAll(vararg products: Products)

 /**
  * Rows are matched by primary key; objects with no matching row change nothing.
  */
 @Update
 fun updateProducts(vararg products: Products)

 @Delete
 fun delete(products: Products)

 @Query("")
 suspend fun getProducts(
     currentUserId: Int,
     categoryId: Int,
     producerId: Int,
     isPH : Boolean = DataHolder.isPH(),
     onlyAvailable: Boolean = false
 ): List<ProductsWithPrices>
}
