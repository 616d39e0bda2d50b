/*
 * Backs a product list screen, scoped to a promotion, a category or the whole catalogue, and
 * publishes the rows as a StateFlow of a Compose state list. getProducts reads through the
 * database interfaces, while searchProducts builds raw SQL. Both then fetch bundle ids for each
 * row and either replace the list or append the next page. reloadProducts, searchQuery and
 * onlyAvailableClicked all route back into those two loaders, using the shared searchQuery and
 * onlyAvailable state. Every query also reads DataHolder.currentContractorId and DataHolder.isPH
 * at the moment it runs, and updateProductStocks merges downloaded stock rows before reloading.
 */
package daw.systems.mb2b.jetpack.shop.products.viewmodels

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.Utilities.removePolishAccents
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.core.utilities.createPromotionShowItem
import daw.systems.mb2b.jetpack.core.utilities.sampleProducts
import daw.systems.mb2b.jetpack.core.utilities.showMessage
import daw.systems.mb2b.jetpack.shop.cart.models.CartEvent
import daw.systems.mb2b.jetpack.shop.products.models.Product
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okio.buffer
import okio.sink
import org.joda.time.DateTime
import java.io.File
import java.util.Timer
import java.util.TimerTask

/**
 * categoryName and promotionId pick the data source. In getProducts a non-null categoryName wins
 * and promotionId is then ignored, while searchProducts applies both filters together.
 */
class ProductsViewModel(
    private val categoryName: String?,
    private val promotionId: Int?,
    val database: AppDatabase,
    val preferences: PreferencesManager
) : ViewModel() {
    private val _products = MutableStateFlow(mutableStateListOf<Product>())
    val products = _products.asStateFlow()
    /**
     * Holds the createPromotionShowItem(-1) value until getProducts runs in promotion mode and
     * replaces it with the promotion loaded from the database.
     */
    private val _promotionItem = MutableStateFlow(createPromotionShowItem(-1))
    val promotionItem = _promotionItem.asStateFlow()
    var page = 0
    var searchQuery = ""
    /**
     * Keeps the pending debounce task so that the next searchQuery call can cancel it before it
     * fires.
     */
    var searchTask: TimerTask? = null
    val isLoading = mutableStateOf(false)
    val snackbarHostState = SnackbarHostState()
    /**
     * Starts from the same shared preferences key that onlyAvailableClicked writes, so the filter
     * survives a restart.
     */
    val onlyAvailable = mutableStateOf(
        preferences.sharedPreferences.getBoolean("only_available_filter_checked", false)
    )
    // The list's first visible row, kept so the list opens where the user left it.
    var firstVisibleItemIndex = 0

    init {
        // The list starts out showing sampleProducts, and the first real load replaces them
        // because it runs with offset 0.
        _products.update { sampleProducts.toMutableStateList() }

        // The init block only queries the database when the user is not logged in, after a 300 ms
        // delay; otherwise the first load is left to the caller.
        if (!preferences.isLoggedIn) {
            viewModelScope.launch {
                delay(300)
                getProducts()
            }
        }
    }

    /**
     * Loads one page of limit rows starting at offset, on the IO dispatcher. For example, limit 20
     * and offset 40 asks for rows 41 to 60 of whichever source the constructor arguments select.
     */
    fun getProducts(limit: Int = 20, offset: Int = 0, onDone: (() -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            val products: List<Product> = if (categoryName == null && promotionId != null) {
                // If no promotion has this id, the coroutine returns here: the list stays
                // unchanged and onDone is never called.
                _promotionItem.value =
                    database.promotionsInterfaceV3().getPromotionById(promotionId)
                        ?: return@launch
                database.promotionsInterfaceV3()
                    .getPromotionProducts(
                        _promotionItem.value.originalPromotionId,
                        DataHolder.currentContractorId,
                        limit,
                        offset,
                        _promotionItem.value.promotionType.value,
                        DataHolder.isPH,
                        onlyAvailable.value
                    ).map { Product(it) }
            } else if (categoryName == null) {
                database.productsInterface().getProducts(
                    limit,
                    offset,
                    DataHolder.currentContractorId,
                    onlyAvailable = onlyAvailable.value
                ).map { Product(it) }
            } else {
                database.productCategoriesInterface()
                    .getProductsInCategoriesV2(
                        categoryName,
                        limit,
                        offset,
                        DataHolder.currentContractorId,
                        DataHolder.isPH,
                        onlyAvailable.value
                    ).map { Product(it) }
            }
            // Makes one extra query per row to fill bundleIds, so a 20-row page costs 20
            // additional lookups.
            for (product in products) {
                product.bundleIds =
                    database.productBundleInterface()
                        .getBundleIdsByProductId(DataHolder.currentContractorId, product.productId)
            }
            // Offset 0 replaces the list. A later page goes after the current items, and
            // distinctBy keeps the first copy, so rows already shown win over page rows with the
            // same productId.
            _products.update {
                if (offset == 0) {
                    products.toMutableStateList()
                } else {
                    (it + products).distinctBy { it.productId }.toMutableStateList()
                }
            }
            // onDone runs on the IO dispatcher thread, not the main thread.
            onDone?.invoke()
        }
    }

    /**
     * Searches with hand-built SQL and uses the same limit/offset paging and list merging as
     * getProducts. justMine adds a stock condition on top of the onlyAvailable filter.
     */
    fun searchProducts(
        query: String,
        justMine: Boolean = false,
        limit: Int = 20,
        offset: Int = 0,
        onDone: (() -> Unit)? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val contractorId = DataHolder.currentContractorId
            var queryWhere = ""

            // The product_categories join is added only when a category filter will reference it
            // later in the WHERE clause.
            val inProducers = if (categoryName != null) "INNER JOIN product_categories on product_categories.product_id = products.id" else ""

            // The booleans become 1 or 0 because SQL CASE expressions test them directly inside
            // the query text.
            val forPh = if (DataHolder.isPH) 1 else 0
            val onlyAvailableFlag = if (onlyAvailable.value) 1 else 0
            // Grouping by products.id makes min() pick the lowest contractor price per product. A
            // missing stock row reads as amount 0, and a cart row for this contractor sets
            // alreadyInCart to 1. For producer contractors, names matching any
            // producer_filtered_words pattern are dropped, and forPh chooses between the for_ph
            // and for_contractors columns.
            var q = """SELECT DISTINCT products.id as productId, 
                      product_promotions.promotion_id as promotionId, 
                      coalesce(products.custom_name, products.name) as name, 
                      min(c_product_prices.price) as price, 
                      products.unit as unit, 
                      products.tax_sell as vat, 
                      case when c.id is null then 0 else 1 end as alreadyInCart, 
                      case when product_stocks.amount is null 
                        then 0 else product_stocks.amount end  as amountAvailable,
                      pe.ean,
                      contractors.name as producerName,
                      products.code as code
              FROM products 
                INNER JOIN c_product_prices
                    on products.id = c_product_prices.product_id 
                LEFT JOIN product_stocks 
                    on products.id = product_stocks.product_id
                LEFT JOIN (
                        SELECT product_promotions.*
                        FROM product_promotions
                        INNER JOIN contractor_promotions on product_promotions.promotion_id = contractor_promotions.promotion_id
                        and contractor_promotions.contractor_number = $contractorId and product_promotions.promotion_type != 4
                     ) product_promotions on product_promotions.product_number = products.id
                LEFT JOIN contractors 
                    on products.producer_number = contractors.id
                LEFT JOIN carts c
                    on products.id = c.product_id and c.contractor_id = $contractorId
                LEFT JOIN product_ean pe
                    on products.id = pe.product_id
                $inProducers 
                WHERE 
                      case when (select is_producer from contractors where id = $contractorId) then
                        not exists (select * from producer_filtered_words where coalesce(products.custom_name, products.name) like producer_filtered_words.word)
                      else
                        1
                      end
                  and c_product_prices.contractor_id = $contractorId
                  and (case when $forPh then products.for_ph = 1 else products.for_contractors = 1 end)
                  and (case when $onlyAvailableFlag then amountAvailable > 0 else 1 end)
                  """.trimIndent()
            // Requires an existing stock row with a positive amount.
            if (justMine) q += " and product_stocks.amount > 0 "

            // This parenthesis is closed when queryWhere is finished, so all word conditions form
            // one AND group.
            q += " and ("

            // Every word of the query has to match one of the searchable columns
            val splittedQuery = query.split(" ")
            var counter = 1
            for (it in splittedQuery) {
                // Single quotes are doubled to keep the literal intact, so O'Neil becomes O''Neil,
                // and accents are removed before matching. Splitting on one space means a double
                // space produces an empty word, whose '%%' pattern matches every row.
                val stripped = it.replace("'", "''").removePolishAccents()
                queryWhere += "( products.code like '%$stripped%' or coalesce(products.custom_name, products.name) like '%$stripped%' or products.search_name like '%$stripped%' or products.ean like '%$stripped%' or pe.ean like '%$stripped%' )"
                // A query such as "red pen" gives two bracketed groups joined by "and", so each
                // word must match at least one column.
                if (counter < splittedQuery.size) queryWhere += " and "
                counter++
            }

            queryWhere = "$queryWhere ) "

            var promotionQueryPart: String = ""
            var includeCat: String = ""
            // Filters by the promotion's originalPromotionId. If the promotion is missing, the
            // coroutine returns without updating the list or calling onDone.
            if (promotionId != null) {
                promotionQueryPart = " and product_promotions.promotion_id = ${
                    database.promotionsInterfaceV3().getPromotionById(promotionId)?.originalPromotionId ?: return@launch
                } "
            }

            if (categoryName != null) {
                // The category is compared with LIKE, so a % or _ in its name acts as a wildcard.
                includeCat = " and product_categories.category_name like '${categoryName.replace("'", "''")}' "
            }

            // The CASE yields 1 for names starting with '#' and 2 for all others. Sorting it DESC
            // therefore puts '#' names after every other name, and each group is then sorted by
            // name ascending.
            q += """ 
            $queryWhere$promotionQueryPart
            ${includeCat}GROUP BY products.id 
            ORDER BY
	            CASE
		            WHEN products.name like '#%'
		            THEN 1
		            ELSE 2 
	            end DESC,
               products.name ASC
            LIMIT $limit
            OFFSET $offset
        """.trimIndent()

            // Runs the raw string directly on the database and reads the columns back by their
            // aliases.
            val cursor = database.query(q, null)
            val products = mutableListOf<Product>()
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                // promotionId and vat are checked for NULL so that they become Kotlin nulls rather
                // than 0 or an empty value.
                products += Product(
                    cursor.getInt(cursor.getColumnIndexOrThrow("productId")),
                    if (cursor.isNull(cursor.getColumnIndexOrThrow("promotionId"))) null else cursor.getInt(
                        cursor.getColumnIndexOrThrow("promotionId")
                    ),
                    cursor.getString(cursor.getColumnIndexOrThrow("name")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("price")),
                    cursor.getString(cursor.getColumnIndexOrThrow("unit")),
                    if (cursor.isNull(cursor.getColumnIndexOrThrow("vat"))) null else cursor.getString(
                        cursor.getColumnIndexOrThrow("vat")
                    ),
                    cursor.getInt(cursor.getColumnIndexOrThrow("alreadyInCart")) > 0,
                    cursor.getDouble(cursor.getColumnIndexOrThrow("amountAvailable")),
                    cursor.getString(cursor.getColumnIndexOrThrow("code"))
                )
                cursor.moveToNext()
            }
            // Closed only after the loop completes normally.
            cursor.close()
            for (p in products) {
                p.bundleIds =
                    database.productBundleInterface()
                        .getBundleIdsByProductId(DataHolder.currentContractorId, p.productId)
            }
            // Merges exactly as getProducts does: offset 0 replaces the list, and any other offset
            // appends with duplicate product ids removed.
            _products.update {
                if (offset == 0) {
                    products.toMutableStateList()
                } else {
                    (it + products).distinctBy { it.productId }.toMutableStateList()
                }
            }
            onDone?.invoke()
        }
    }

    /**
     * Marks each product as in or out of the cart, using the last matching event for its id. For
     * example, add then remove events for id 5 leave that product with alreadyInCart false.
     */
    fun applyCartEvent(cartEvent: CartEvent) {
        _products.update {
            val mutableList = it.toMutableList()
            // mapIndexed is used only for its side effect of writing copies into mutableList by
            // index; its result is discarded.
            mutableList.mapIndexed { productIndex, product ->
                val event = cartEvent.events.lastOrNull { it.productId == product.productId }
                if (event != null) {
                    mutableList[productIndex] = product.copy(alreadyInCart = event.isInCart)
                }
            }
            mutableList.toMutableStateList()
        }
    }

    /**
     * Fetches the next page, using the current list size as the offset. For example, 40 rows shown
     * gives offset 40 with the default limit of 20, through whichever loader matches the stored
     * searchQuery.
     */
    fun reloadProducts() {
        if (searchQuery.isBlank()) {
            getProducts(offset = _products.value.size)
        } else {
            searchProducts(searchQuery, offset = _products.value.size)
        }
    }

    fun changeFirstVisibleItemIndex(index: Int) {
        firstVisibleItemIndex = index
    }

    /**
     * Saves the choice, then reruns the current query from the first page with an empty callback,
     * so results reflect the new filter.
     */
    fun onlyAvailableClicked(value: Boolean) {
        preferences.sharedPreferences.edit { putBoolean("only_available_filter_checked", value) }
        onlyAvailable.value = value
        searchQuery(searchQuery) {}
    }

    // Non-blank queries are debounced by 300 ms before searching
    fun searchQuery(query: String, callback: () -> Unit) {
        // Cancelling here means only the last keystroke inside the 300 ms window actually triggers
        // a search.
        searchTask?.cancel()
        if (query.isNotBlank()) {
            val timer = Timer("Search", false)
            val timerTask = object : TimerTask() {
                override fun run() {
                    // searchQuery is stored only when the task fires, so a reloadProducts call
                    // during the wait still pages the previous query.
                    searchQuery = query
                    searchProducts(query) {
                        // page is reset only after the first page has been loaded.
                        page = 0
                        callback()
                    }
                }
            }
            timer.schedule(timerTask, 300)
            searchTask = timerTask
        } else {
            // A blank query skips the delay and reloads the unfiltered first page at once.
            searchQuery = query
            getProducts(offset = 0) {
                page = 0
                callback()
            }
        }
    }

    // Downloads the stock database and merges its product_stocks table into the app database
    fun updateProductStocks(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // Set from the IO thread; every branch below clears it again.
            isLoading.value = true

            try {
                val response = Requests.getProductStockV2()

                if (response.isSuccessful && response.body() != null) {
                    // The download is written to a temporary file in the app's database directory,
                    // which is deleted after the merge.
                    val path = context.getDatabasePath("product_stocks").path
                    val f = File(path)
                    f.createNewFile()
                    f.mkdirs()
                    val sink = f.sink().buffer()
                    response.body()?.let { sink.writeAll(it.source()) }
                    sink.close()
                    // Opens the app database file by name as a separate connection, in read-write
                    // mode, for the merge.
                    val db =
                        SQLiteDatabase.openDatabase(
                            context.getDatabasePath("mb2bAndroidDatabase.db").path,
                            null,
                            SQLiteDatabase.OPEN_READWRITE
                        )
                    db.execSQL("attach database '$path' as attachedProductStock")
                    // "insert or replace" overwrites rows whose keys already exist and keeps the
                    // others. Because it uses select *, both product_stocks tables must have the
                    // same column order.
                    db.execSQL("insert or replace into product_stocks select * from attachedProductStock.product_stocks")
                    // The database is detached before its file is deleted.
                    db.execSQL("detach database attachedProductStock")
                    File(path).delete()
                    isLoading.value = false

                    // Reloads the first page so the new stock amounts show up in the list.
                    if (!searchQuery.isBlank()) {
                        searchProducts(searchQuery)
                    } else {
                        getProducts()
                    }

                    // The sync time is recorded only after a successful merge.
                    preferences.sharedPreferences.edit {
                        putLong(
                            "last_product_stock_sync_time",
                            DateTime().millis
                        )
                    }
                } else {
                    // An unsuccessful or empty response just clears the loading flag, with no
                    // message to the user.
                    isLoading.value = false
                }
            } catch (e: Exception) {
                // Any failure during the download or merge clears the flag, prints the stack trace
                // and shows an error message in the snackbar.
                isLoading.value = false
                e.printStackTrace()
                snackbarHostState.showMessage(
                    "Wystąpił błąd aktualizacji stanów produktów"
                )
            }
        }
    }
}
