/*
 * Room DAO for ProductPromotions. Besides plain insert, update and delete, it serves promotion
 * product listings that join products, productpromotions and productprices into ProductsWithPrices
 * rows. Because the joins are inner joins, a product is listed only when it has both a promotion
 * entry and a price row for the given contractor. A product appears once for each matching
 * promotion-and-price pair. Results are paged with LIMIT and OFFSET. For example, a limit of 20
 * with an offset of 40 returns the third page.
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

@Dao
interface ProductPromotionsInterface {
    @Insert
    fun insertAll(vararg rcInvoiceHeader: ProductPromotions)

    @Query("")
    fun getAll(): List<ProductPromotions>

    @Query("")
    fun findById(id: Int): ProductPromotions

    @Delete
    fun delete(rc: ProductPromotions)

    @Update
    fun updateProductPromotions(vararg rc: ProductPromotions)


    /**
     * Matches on productNumber, the column that the join queries link to products.productId.
     * Returns an empty list when no row matches.
     */
    @Query("SELECT * FROM productpromotions WHERE productNumber = :productId")
    fun getPromotionsForProduct(productId: Int): List<ProductPromotions>

    /**
     * Has no type filter and no ORDER BY, so SQL does not fix the row order, and pages fetched
     * with different offsets may overlap or skip rows.
     */
    @Deprecated("Deprecated in favor of v2 query with single field check.")
    @Query(
        "SELECT products.productId AS productId, products.name AS productName, products.serial AS productSerial, products.stock AS productStock, products.weight AS productWeight, products.priceAVAT AS productPriceAVAT, productpromotions.value AS promotionValue, productpromotions.discountType AS promotionDiscountType, productpromotions.type AS promotionType, productprices.price AS mainPrice FROM products INNER JOIN productpromotions ON products.productId = productpromotions.productNumber INNER JOIN productprices ON products.productId = productprices.productId WHERE productprices.contratorId = :contractorId AND productpromotions.promotionId = :promotionId LIMIT :limit OFFSET :offset"
    )
    fun getPromotionProducts(
        promotionId: Int,
        contractorId: Int,
        limit: Int,
        offset: Int
    ): LiveData<List<ProductsWithPrices>>

    /**
     * Adds a filter on productpromotions.type and sorts by discountType in descending order before
     * LIMIT and OFFSET apply, so paging walks a stable discount-type order.
     */
    @Query(
        "SELECT products.productId AS productId, products.name AS productName, products.serial AS productSerial, products.stock AS productStock, products.weight AS productWeight, products.priceAVAT AS productPriceAVAT, productpromotions.value AS promotionValue, productpromotions.discountType AS promotionDiscountType, productpromotions.type AS promotionType, productprices.price AS mainPrice FROM products INNER JOIN productpromotions ON products.productId = productpromotions.productNumber INNER JOIN productprices ON products.productId = productprices.productId WHERE productprices.contratorId = :contractorId AND productpromotions.promotionId = :promotionId AND productpromotions.type = :promotionType ORDER by productpromotions.discountType DESC LIMIT :limit OFFSET :offset"
    )
    fun getPromotionProductsV2(
        promotionId: Int,
        contractorId: Int,
        limit: Int,
        offset: Int,
        promotionType: PromotionType
    ): LiveData<List<ProductsWithPrices>>

    /**
     * The caller supplies the whole SQL statement. Room cannot read a raw query, so
     * observedEntities tells it what to watch before re-emitting. The query's result columns must
     * match the fields of ProductsWithPrices.
     */
    @RawQuery(observedEntities = [ProductsWithPrices::class])
    fun getFilteredPromotionProducts(query: SupportSQLiteQuery): LiveData<List<ProductsWithPrices>>
}
