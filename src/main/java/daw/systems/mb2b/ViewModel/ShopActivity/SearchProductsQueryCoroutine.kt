/*
 * Builds and runs a raw SQL search over the local product tables for the current contractor and
 * posts the matching products to a LiveData list. The search text is split on spaces: every word
 * must match at least one of code, name, search name, EAN or, optionally, producer name. An
 * optional filter keeps only products whose stock amount is above zero. Rows are read from a
 * cursor into ProductsWithPrices objects and delivered with postValue, so run may be called off
 * the main thread.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import android.util.Log

import androidx.lifecycle.MutableLiveData

import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.db.ProductsWithPrices
import daw.systems.mb2b.Utilities.removePolishAccents

import org.joda.time.DateTime

/**
 * Each instance describes one search; run reads only the values fixed at construction.
 */
internal class SearchProductsQueryCoroutine(
    private val inStockOnly: Boolean,
    private val searchText: String,
    private val model: ShopActivityViewModel,
    private val data: MutableLiveData<ArrayList<ProductsWithPrices>>,
    private val searchByProducer: Boolean
) {
    suspend fun run() {
        Log.d("mb2b-queryDbSearchProducts", "Start: ${DateTime()}")

        // Each product is inner-joined to its contractor-specific prices and its stock, so
        // products missing either are left out. Promotions, producer, cart and EAN rows are
        // left-joined, so products without them still appear. The contractor id from DataHolder is
        // written straight into the text in several places. For a contractor flagged is_producer,
        // products whose effective name (custom_name if set, else name) matches a
        // producer_filtered_words pattern are excluded; for other contractors the condition is 1.
        val queryWithoutStockAvailabilityCheck = """SELECT products.id as productId, 
                      product_promotions.promotion_id as promotionId, 
                      coalesce(products.custom_name, products.name) as name, 
                      min(c_product_prices.price) as price, 
                      products.unit as unit, 
                      products.tax_sell as vat, 
                      case when c.id is null then 0 else 1 end as alreadyInCart, 
                      product_stocks.amount as amountAvailable,
                      pe.ean, products.code as code,
                      contractors.name as producerName
              FROM products 
                INNER JOIN c_product_prices
                    on products.id = c_product_prices.product_id 
                INNER JOIN product_stocks 
                    on products.id = product_stocks.product_id
                LEFT JOIN product_promotions 
                	on product_promotions.product_number = products.id 
                LEFT JOIN contractor_promotions 
                	on product_promotions.promotion_id = contractor_promotions.promotion_id
                    and contractor_promotions.contractor_number like ${DataHolder.currentContractorId}
                LEFT JOIN contractors 
                    on products.producer_number = contractors.id
                LEFT JOIN carts c
                    on products.id = c.product_id and c.contractor_id like ${DataHolder.currentContractorId}
                LEFT JOIN product_ean pe
                    on products.id = pe.product_id
                WHERE 
                      case when (select is_producer from contractors where id = ${DataHolder.currentContractorId}) then
                        not exists (select * from producer_filtered_words where coalesce(products.custom_name, products.name) like producer_filtered_words.word)
                      else
                        1
                      end
                  and c_product_prices.contractor_id like ${DataHolder.currentContractorId} 
                  and (contractor_promotions.contractor_number = ${DataHolder.currentContractorId} or contractor_promotions.contractor_number is null)
                  """.trimIndent()

        // The stock condition is appended after the base WHERE, so it is ANDed with it; when
        // inStockOnly is false the query is left unchanged.
        val queryWithStockAvailabilityCheck =
            if (inStockOnly) {
                queryWithoutStockAvailabilityCheck + " and product_stocks.amount > 0 "
            } else {
                queryWithoutStockAvailabilityCheck
            }

        // Opens the parenthesised group that holds all word conditions; it is closed after the
        // loop.
        val queryWithSearchStart =
                queryWithStockAvailabilityCheck + """ and ("""

        var whereClauses = ""

        // Splitting on a single space means repeated spaces or an empty search text give empty
        // chunks, whose pattern '%%' matches any non-null value.
        val searchTextChunks = searchText.split(" ")
        for ((count, textChunk) in searchTextChunks.withIndex()) {

            // Single quotes are doubled so the chunk stays inside the SQL string literal
            val formattedText = textChunk.replace("'", "''").removePolishAccents()

            // Each chunk becomes an OR over the searchable columns. producerName refers to the
            // select alias, and pe.ean comes from the EAN join. The chunk has already been passed
            // through removePolishAccents.
            whereClauses += """( products.code like '%$formattedText%' or coalesce(products.custom_name, products.name) like '%$formattedText%' or ${if (searchByProducer) { """producerName like '%$formattedText%' or """ } else { "" }}products.search_name like '%$formattedText%' or pe.ean like '%$formattedText%' )"""
            // Chunks are joined with AND and no AND follows the last one; for the text "milk 2l"
            // the result is ( ...milk... ) and ( ...2l... ).
            if (count < searchTextChunks.count() - 1) {
                whereClauses += """ and """
            }
        }

        whereClauses += " ) "

        // GROUP BY products.id folds the repeated rows from several EAN, promotion or cart matches
        // into one row per product, and min(price) keeps the lowest joined price. The CASE gives 1
        // to names starting with '#' and 2 to all others, so under DESC the '#' names sort last.
        // Ties are ordered by products.name, not by the custom name.
        val finalQuery: String = queryWithSearchStart + """ 
            $whereClauses GROUP BY products.id 
            ORDER BY
	            CASE
		            WHEN products.name like '#%'
		            THEN 1
		            ELSE 2 
	            end DESC,
               products.name ASC
        """.trimIndent()

        println("queryDbSearchProducts \n" + finalQuery)
        val db = model.database
        var cursor: android.database.Cursor? = null
        cursor = db?.query(finalQuery, null)
        val productsList = ArrayList<ProductsWithPrices>()
        // On an empty result isAfterLast is already true, so the loop body never runs and an empty
        // list is posted.
        cursor?.moveToFirst()
        while (!cursor?.isAfterLast!!) {
            // promotionId is NULL when the promotion left join found nothing; checking it first
            // keeps it null instead of a numeric value.
            val promoId = if (cursor.isNull(cursor.getColumnIndexOrThrow("promotionId")))
                null else
                cursor.getInt(cursor.getColumnIndexOrThrow("promotionId"))
            // alreadyInCart is true when the cart join matched, since the query yields 1 in that
            // case. ean and producerName are selected but not read into the object.
            productsList.add(
                ProductsWithPrices(
                    productId = cursor.getInt(cursor.getColumnIndexOrThrow("productId")),
                    promotionId = promoId,
                    name = cursor.getString(cursor.getColumnIndexOrThrow("name")),
                    price = cursor.getDouble(cursor.getColumnIndexOrThrow("price")),
                    unit = cursor.getString(cursor.getColumnIndexOrThrow("unit")),
                    vat = if (cursor.isNull(cursor.getColumnIndexOrThrow("vat")))
                        null else cursor.getString(cursor.getColumnIndexOrThrow("vat")),
                    alreadyInCart = cursor.getInt(cursor.getColumnIndexOrThrow("alreadyInCart")) > 0,
                    amountAvailable = cursor.getDouble(cursor.getColumnIndexOrThrow("amountAvailable")),
                    code = cursor.getString(cursor.getColumnIndexOrThrow("code"))
                )
            )
            cursor.moveToNext()
        }
        cursor?.close()

        Log.d("mb2b-queryDbSearchProducts", "Stop: ${DateTime()}")

        // Each call posts a fresh list, and observers receive it on the main thread after run has
        // returned.
        data.postValue(productsList)
    }
}
