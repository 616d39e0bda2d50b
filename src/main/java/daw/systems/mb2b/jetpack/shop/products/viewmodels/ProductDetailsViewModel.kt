/*
 * Loads everything the product detail screen shows from the local database on the IO dispatcher,
 * and publishes each piece through its own read-only StateFlow. Until initializeProductDetails
 * runs, the detail flow holds sampleProductDetail and the other flows hold null, false or empty
 * collections. Inside the try block the loads run one after another. An exception stops all later
 * loads, keeps the values already set, and shows an error snackbar.
 */
package daw.systems.mb2b.jetpack.shop.products.viewmodels

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.Utilities.db.Units
import daw.systems.mb2b.Utilities.db.promotions.PromotionShowItem
import daw.systems.mb2b.jetpack.core.utilities.sampleProductDetail
import daw.systems.mb2b.jetpack.core.utilities.showSnackbar
import daw.systems.mb2b.jetpack.shop.products.models.Product
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProductDetailsViewModel(private val database: AppDatabase) : ViewModel() {

    val snackbarHostState = SnackbarHostState()

    /**
     * Internal, so code in the same module can write it directly. It holds sampleProductDetail
     * until a successful load replaces it.
     */
    internal val productDetail = MutableStateFlow(sampleProductDetail)
    val productDetailFlow = productDetail.asStateFlow()

    private val producerName = MutableStateFlow<String?>(null)
    val producerNameFlow = producerName.asStateFlow()

    private val units = MutableStateFlow(mutableStateListOf<Units>())
    val unitsFlow = units.asStateFlow()

    private val eans = MutableStateFlow<Set<String>>(emptySet<String>())
    val eansFlow = eans.asStateFlow()

    /**
     * Internal and writable within the module. Loading sets it to true when the cart holds a row
     * for this product.
     */
    internal val inCart = MutableStateFlow(false)
    val inCartFlow = inCart.asStateFlow()

    private val similarProducts = MutableStateFlow(mutableStateListOf<Product>())
    val similarProductsFlow = similarProducts.asStateFlow()

    private val producerProducts = MutableStateFlow(mutableStateListOf<Product>())
    val producerProductsFlow = producerProducts.asStateFlow()

    private val promotion = MutableStateFlow<PromotionShowItem?>(null)
    val promotionFlow = promotion.asStateFlow()

    private val bundleIds = MutableStateFlow(mutableStateListOf<Long>())
    val bundleIdsFlow = bundleIds.asStateFlow()

    /**
     * Runs the whole load in a coroutine, so the call returns at once. Screens observe the flows
     * rather than a return value, and every call queries the database again.
     */
    fun initializeProductDetails(promotionId: Int?, productId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The promotion is fetched only when an id is passed. With null it keeps its
                // previous value, which starts as null.
                if (promotionId != null)
                    promotion.value = database.promotionsInterfaceV3().getPromotionById(promotionId)
                // A missing detail row throws here. The catch block then shows the snackbar, and
                // no flow past the promotion is updated.
                val detail = database.productsInterface()
                    .productDetailsRaw(DataHolder.currentContractorId, productId) ?: throw Exception()
                productDetail.value = detail
                units.value = database.unitsInterface().productUnitsRaw(productId).toMutableStateList()
                val eanCodes = database.productsEanInterface().findEansByProductId(productId).toSet()
                eans.value = eanCodes
                // Falls back to "Brak" when the query returns null for the producer.
                producerName.value = database.productsInterface().productProducerRaw(productId) ?: "Brak"
                // Any matching cart row counts, so this is true when findByProductId returns
                // non-null.
                inCart.value = database.cartsInterface().findByProductId(productId) != null
                // The limit of 10 and the contractor id are both passed to the query, and each row
                // is wrapped in Product.
                similarProducts.value = database.productsInterface()
                    .loadRandomProductsV2(productId, DataHolder.currentContractorId, 10).map { Product(it) }
                    .toMutableStateList()
                // Producer products load only when a producer number is found. Otherwise this flow
                // keeps its previous contents.
                database.productsInterface().findProducerNumberById(productId)?.let { producerId ->
                    producerProducts.value = database.productsInterface()
                        .loadProducerProductsV2(producerId, DataHolder.currentContractorId, 10).map { Product(it) }
                        .toMutableStateList()
                }
                // Bundle ids are scoped to the current contractor, like the detail and
                // product-list queries.
                bundleIds.value = database.productBundleInterface()
                    .getBundleIdsByProductId(DataHolder.currentContractorId, productId)
                    .toMutableStateList()
            } catch (e: Exception) {
                e.printStackTrace()
                showSnackbar(snackbarHostState, "Wystąpił błąd bazy danych")
            }
        }
    }

}
