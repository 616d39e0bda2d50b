/*
 * Room DAO over ProductCategories, reading product rows from ProductsWithPrices and the category
 * hierarchy from SubTargetGroups. Product listings join category rows to ProductsWithPrices, keep
 * visible products, sort by name ignoring case and page with LIMIT/OFFSET. Callers step offset by
 * limit to move through pages. The LiveData variants are re-run by Room when the tables they read
 * change. The RawQuery variants take caller-built SQL for filtered listings, and the suspend V2
 * listing returns a one-time list instead.
 */
package daw.systems.mb2b.Utilities.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import daw.systems.mb2b.Utilities.DataHolder

@Dao
interface ProductCategoriesInterface {
    /**
     * The default conflict strategy is ABORT, so an id already present throws and rolls back the
     * whole vararg batch.
     */
    @Insert
    fun insertAll(vararg productCategories: ProductCategories)

    /**
     * Rows are matched on primary key id; an entity whose id is not stored changes nothing.
     */
    @Update
    fun updateProductCategories(vararg productCategories: ProductCategories)

    /**
     * With limit 50 and offset 100, rows 101 to 150 are returned; no ORDER BY is given, so page
     * order follows SQLite's scan.
     */
    @Query("SELECT * FROM ProductCategories LIMIT :limit OFFSET :offset")
    fun loadProductCategories(limit: Int, offset: Int): LiveData<List<ProductCategories>>

    /**
     * Matches on primary key id only; other field values are not compared.
     */
    @Delete
    fun delete(productCategories: ProductCategories)

    /**
     * Category names containing a tilde are left out.
     */
    @Query("SELECT distinct(categoryName) FROM ProductCategories where categoryName not like '%~%'")
    fun getAll(): List<ProductCategories>

    /**
     * Counts only names that never appear as a TargetGroupName in SubTargetGroups.
     */
    @Query("SELECT count(distinct(categoryName)) FROM ProductCategories where categoryName not in(select TargetGroupName from SubTargetGroups)")
    fun count(): LiveData<Int>

    /**
     * Room returns the first matching row when several share the productId, and null when none
     * match.
     */
    @Query("SELECT * FROM ProductCategories WHERE productId = :productId")
    fun findByProductId(productId: Int): ProductCategories?

    @Query("SELECT distinct(categoryName) FROM ProductCategories where categoryName in(select categoryName from SubTargetGroups where TargetGroupName=:categoryName)")
    fun getSubCategories(categoryName: String): List<ProductCategories>

    @Query("SELECT SubCategoryName FROM SubTargetGroups where SubCategoryName not like '%~%' and from_on in (select SubCategoryName from SubTargetGroups where TargetGroupName=:categoryName) or from_off in (select SubCategoryName from SubTargetGroups where TargetGroupName=:categoryName) or produkt_phone in (select SubCategoryName from SubTargetGroups where TargetGroupName=:categoryName)")
    fun getSubCategoriesV2(categoryName: String): List<String>


    /**
     * A category row with no ProductsWithPrices match yields null columns, which productVisible=1
     * then filters out.
     */
    @Query(
        "SELECT ProductsWithPrices.*  FROM ProductCategories LEFT OUTER JOIN ProductsWithPrices ON " +
                "ProductCategories.productId=ProductsWithPrices.productId WHERE" +
                " ProductCategories.categoryName=:categoryName AND productVisible=1  ORDER BY productName COLLATE NOCASE ASC LIMIT :limit OFFSET :offset"
    )
    fun getAllCategoryProducts(
        categoryName: String,
        limit: Int,
        offset: Int,
        contractorId: Int
    ): LiveData<List<ProductsWithPrices>>

    /**
     * The caller's SQL must select ProductsWithPrices columns; observedEntities makes the LiveData
     * refresh when either table changes.
     */
    @RawQuery(observedEntities = [ProductCategories::class, ProductsWithPrices::class])
    fun getFilteredAllCategoryProducts(query: SupportSQLiteQuery): LiveData<List<ProductsWithPrices>>

    /**
     * One result row is produced per ProductCategories row, so a product with several category
     * rows can appear more than once.
     */
    @Query(
        "SELECT ProductsWithPrices.* FROM ProductCategories LEFT OUTER JOIN ProductsWithPrices ON " +
                "ProductCategories.productId=ProductsWithPrices.productId WHERE" +
                " ProductCategories.productId NOT IN(SELECT ProductCategories.ProductId FROM ProductCategories WHERE contractorId=:contractorId) AND productVisible=1 ORDER BY productName COLLATE NOCASE ASC LIMIT :limit OFFSET :offset"
    )
    fun getNoCategoriesProducts(
        limit: Int,
        offset: Int,
        contractorId: Int
    ): LiveData<List<ProductsWithPrices>>

    @RawQuery(observedEntities = [ProductCategories::class, ProductsWithPrices::class])
    fun getFilteredNoCategoryProducts(query: SupportSQLiteQuery): LiveData<List<ProductsWithPrices>>

    /**
     * With limit 20 and offset 40 this returns the third page of 20, items 41 to 60 by name.
     */
    @Query(
        "SELECT ProductsWithPrices.* FROM ProductCategories LEFT OUTER JOIN ProductsWithPrices ON " +
                "ProductCategories.productId=ProductsWithPrices.productId WHERE" +
                " ProductCategories.categoryName=:categoryName AND productVisible=1 ORDER BY productName COLLATE NOCASE ASC LIMIT :limit OFFSET :offset"
    )
    fun getProductsInCategories(
        categoryName: String,
        limit: Int,
        offset: Int,
        contractorId: Int
    ): LiveData<List<ProductsWithPrices>>

    /**
     * Same contract as the other RawQuery methods: the built query must yield ProductsWithPrices
     * rows.
     */
    @RawQuery(observedEntities = [ProductCategories::class, ProductsWithPrices::class])
    fun getFilteredProductsInCategories(query: SupportSQLiteQuery): LiveData<List<ProductsWithPrices>>

    /**
     * Being suspend, this runs once on the caller's coroutine and returns a plain list, with no
     * updates when the tables change.
     */
    @Query(
        "SELECT ProductsWithPrices.* FROM ProductCategories LEFT JOIN ProductsWithPrices ON " +
                "ProductCategories.productId=ProductsWithPrices.productId WHERE" +
                          " produkt_goldfish = case when :isPH then 1 else 1 end AND " +
                          " productVisible=1 AND" +
                " ProductCategories.categoryName IN(:categoryName) ORDER BY productName COLLATE NOCASE ASC LIMIT :limit OFFSET :offset"
    )
    /**
     * A single String bound to IN(...) matches exactly one name. isPH defaults to
     * DataHolder.isPH, which is read again on every call.
     */
    suspend fun getProductsInCategoriesV2(
        categoryName: String,
        limit: Int,
        offset: Int,
        contractorId: Int,
        isPH: Boolean = DataHolder.isPH,
        onlyAvailable: Boolean = false
    ): List<ProductsWithPrices>


}
