/*
 * Supplies the screens that list product bundles and edit one bundle against the current
 * contractor's cart. Bundle lists load through imported package-level helpers, filtered by a
 * debounced search text when one is set. For a single bundle, cart events change the in-memory
 * cart and remaining-product lists under cartMutex. A recalculation then scores each threshold,
 * saves it, sets discounts and freebies on the in-memory cart, and writes the bundle status.
 * Compose reads all of this through read-only StateFlows of snapshot lists, and failed cart
 * updates are shown through the SnackbarHostState.
 */
package daw.systems.mb2b.jetpack.shop.promotions.viewmodels

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.Utilities.db.CartProducts
import daw.systems.mb2b.Utilities.db.Contractors
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundleEnums
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundleThreshold
import daw.systems.mb2b.Utilities.db.promotions.PromotionEnums
import daw.systems.mb2b.Utilities.floor
import daw.systems.mb2b.jetpack.core.utilities.createProductBundle
import daw.systems.mb2b.jetpack.shop.cart.models.CartEvent
import daw.systems.mb2b.jetpack.shop.products.models.Product
import daw.systems.mb2b.jetpack.shop.promotions.viewmodels.getAllBundles as loadAllBundles
import daw.systems.mb2b.jetpack.shop.promotions.viewmodels.getBundlesByIds as loadBundlesByIds
import daw.systems.mb2b.jetpack.shop.promotions.viewmodels.initializeBundleDetails as loadBundleDetails
import daw.systems.mb2b.jetpack.shop.promotions.viewmodels.searchBundles as searchBundlesByWords

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import java.util.Timer
import java.util.TimerTask
import java.util.UUID

import kotlin.math.min

/**
 * When startObserving is false, the constructor does no loading, so a caller can fill the state
 * flows itself before using the other methods.
 */
class ProductBundlesViewModel(
  startObserving: Boolean = true,
  val database: AppDatabase,
) : ViewModel() {
  fun getAllBundles(callback: () -> Unit = {}) {
    // The search text is read here, possibly right after the debounce Timer thread has written it,
    // so it is copied into query before the coroutine starts.
    if (_searchText.isNotBlank()) {
      val query = _searchText
      viewModelScope.launch(Dispatchers.Default) {
        searchBundles(query, callback)
      }
    } else {
      viewModelScope.launch(Dispatchers.Default) {
        getAllBundlesCallback(callback)
      }
    }
  }

  fun getBundlesByIds(bundleIds: List<Int>) {
    // Before the load finishes, the list is replaced with a single bundle from
    // createProductBundle(1L), so observers never see the previous result while the new one is
    // loading.
    _bundles.value = listOf(createProductBundle(1L)).toMutableStateList()
    viewModelScope.launch(Dispatchers.Default) {
      getBundlesByIdsTask(bundleIds)
    }
  }

  /**
   * Mutable and internal, while screens get the read-only bundles view on the next line.
   */
  internal val _bundles = MutableStateFlow(mutableStateListOf<ProductBundle>())
  val bundles: StateFlow<SnapshotStateList<ProductBundle>> = _bundles.asStateFlow()

  /**
   * Starts as the createProductBundle(1L) bundle until initializeBundleDetails loads a real one;
   * every threshold and status calculation reads it.
   */
  internal val _bundleState = MutableStateFlow(createProductBundle(1L))
  val bundleStateFlow: StateFlow<ProductBundle> = _bundleState.asStateFlow()

  private val _cartProducts = MutableStateFlow(mutableStateListOf<CartProducts>())
  val cartProductsFlow: StateFlow<SnapshotStateList<CartProducts>> = _cartProducts.asStateFlow()

  /**
   * Products from the first threshold that are not in the cart; cartUpdated keeps it as the
   * complement of _cartProducts.
   */
  private val _remainingProducts = MutableStateFlow(mutableStateListOf<Product>())
  val remainingProductsFlow: StateFlow<SnapshotStateList<Product>> = _remainingProducts.asStateFlow()

  val snackbarHostState = SnackbarHostState()

  fun getProductPrice(
    product: CartProducts,
    promotionTypeId: Long?,
    priceType: Int?
  ): Double {
    // Only promotion type 7 uses the contractor's alternative price columns. Example: price 10.0,
    // price2 null, type 7, priceType 2 gives 10.0, and any other promotion type always gives
    // price.
    return if (promotionTypeId == 7L && priceType == 2) {
      product.price2 ?: product.price
    } else if (promotionTypeId == 7L && priceType == 18) {
      product.price18 ?: product.price
    } else {
      product.price
    }
  }

  /**
   * Guards both the event loop and recalculateBundle. Kotlin's Mutex cannot be re-entered, so
   * recalculation must start only after the event loop has released it.
   */
  internal val cartMutex = Mutex()
  suspend fun cartUpdated(event: CartEvent, callback: () -> Unit) {
    try {
      cartMutex.withLock {
      event.events.forEach { event ->
        when (event.isInCart) {
          false -> {
            // An event for a product that is not in the cart is ignored.
            _cartProducts.value.firstOrNull { it.productId == event.productId }?.let { product ->
              _cartProducts.value.remove(product)

              // The returned product goes back into the remaining list, ordered by its position in
              // the first threshold's product list. An id missing from that list sorts as null,
              // which comes before every indexed product.
              _bundleState.value.thresholds.firstOrNull()?.let { aggregate ->
                val ids = aggregate.products.mapIndexed { index, productBundleThresholdProducts ->
                  productBundleThresholdProducts.productId.toInt() to index
                }.toMap()
                _remainingProducts.value = (listOf(
                  Product(
                    productId = product.productId,
                    promotionId = null,
                    name = product.name,
                    price = product.price,
                    unit = product.primaryUnit,
                    vat = product.vat,
                    alreadyInCart = false,
                    amountAvailable = product.amountAvailable,
                    code = product.code
                  )
                ) + _remainingProducts.value).sortedBy { ids[it.productId] }.toMutableStateList()
              }
            }
          }

          true -> {
            _cartProducts.value.indexOfFirst { it.productId == event.productId }.let { index ->
              val cartProduct = event.cartProduct!!
              if (index > -1) {
                // A product already in the cart is replaced in place, so its position stays the
                // same and the remaining list does not change.
                _cartProducts.value[index] = cartProduct.copy()
              } else {
                _cartProducts.value.add(cartProduct.copy(productBundleId = cartProduct.productBundleId))
                _remainingProducts.value = _remainingProducts.value
                  .filter { it.productId != cartProduct.productId }
                  .toMutableStateList()
              }
            }
          }
        }
      }
      }

      // Only one recalculation runs at a time. Each caller launches one and waits for it.
      val job: Job = viewModelScope.launch(Dispatchers.Default) {
        // The same lock as the event loop, so the thresholds are never recalculated while another
        // caller is changing the cart lists.
        cartMutex.withLock {
          recalculateBundle(callback)
        }
      }
      // Joining makes cartUpdated return only after the recalculation and its callback have
      // finished.
      job.join()
    } catch (e: Exception) {
      // Exceptions from the event loop and from the joined recalculation end up here and are shown
      // on the main dispatcher.
      viewModelScope.launch {
        snackbarHostState.showSnackbar(e.message ?: e.toString())
      }
    }
  }

  fun initializeBundleDetails(bundleId: Long) {
    viewModelScope.launch(Dispatchers.Default) {
      initializeBundleDetailsTask(bundleId)
    }
  }

  /**
   * Written by the Timer thread as well as the caller's thread, and read by getAllBundles to pick
   * search or full load.
   */
  private var _searchText = ""
  val query: String get() = _searchText

  private var searchTimerTask: TimerTask? = null

  /**
   * Debounces typing: every call cancels the task that is still pending. Example: "ab" then "abc"
   * within 300 ms runs only the "abc" search. A blank query skips the delay and reloads all
   * bundles at once.
   */
  fun updateSearchQuery(query: String, callback: () -> Unit) {
    searchTimerTask?.cancel()

    if (query.isNotBlank()) {
      // Schedule a new search task
      val newSearchTask = object : TimerTask() {
        override fun run() {
          _searchText = query
          getAllBundles(callback)
        }
      }
      // Each scheduled search creates its own non-daemon Timer thread named "Search".
      Timer("Search", false).schedule(newSearchTask, 300L)
      searchTimerTask = newSearchTask
    } else {
      _searchText = query
      // Force an immediate search if the query is blank
      getAllBundles { callback() }
    }
  }

  init {
    if (startObserving) {
      viewModelScope.launch { observeBundles() }
    }
  }

  /**
   * Thresholds are scored in type order, and each one is active only if there is no earlier
   * threshold or the earlier one was fulfilled. The database calls in this method are not
   * suspending, so it runs on whichever thread calls recalculateBundle.
   */
  private fun calculateThresholds() {
    val calculatedThresholds = mutableListOf<ProductBundleThreshold>()

    val promotionTypeId = _bundleState.value.bundle.promotionTypeId

    val db = this.database

    val contractor: Contractors = database.contractorsInterface()
      .findByIdV2(DataHolder.currentContractorId)

    _bundleState.value.thresholds.sortedBy { it.threshold.type }.forEach { threshold ->
      val previousCalculatedThreshold =
        calculatedThresholds.getOrNull(calculatedThresholds.lastIndex)

      var currentValue = 0.0
      var unconfiguredProductsCount = 0
      var uniqueAppropriateProductsCount = 0
      var hasUnappropriateProducts = false

      // A cart line counts only if both its product id and its bundle id match the threshold. A
      // required product with no such line blocks fulfilment.
      threshold.products.forEach { product ->
        _cartProducts.value.find { it.productId.toLong() == product.productId && it.productBundleId == threshold.threshold.productBundleId }
          ?.let { cartProduct ->
            uniqueAppropriateProductsCount += 1
            currentValue += when (threshold.threshold.type) {
              ProductBundleEnums.ThresholdType.AMOUNT -> {
                // Example: quantity 3 with unitConversionValue 12 gives c = 36. With
                // minMaxUnitConversionValue 12, 3 must lie in [minAmount, maxAmount], where a
                // maxAmount of 0 means no upper limit. With thresholdUnitConversionValue 6, the
                // product adds 6.
                val c = cartProduct.quantity * cartProduct.unitConversionValue
                val min = product.minAmount
                val max = product.maxAmount.takeIf { it != 0.0 } ?: Double.MAX_VALUE
                if (!(min <= c / product.minMaxUnitConversionValue && c / product.minMaxUnitConversionValue <= max)) {
                  hasUnappropriateProducts = true
                }
                c / product.thresholdUnitConversionValue
              }

              // Value is quantity times the contractor's price times the unit conversion. Example:
              // 2 × 5.0 × 12 adds 120.0.
              ProductBundleEnums.ThresholdType.VALUE -> {
                (cartProduct.quantity * getProductPrice(cartProduct, promotionTypeId, contractor.defaultPriceType)) *
                cartProduct.unitConversionValue
              }

              ProductBundleEnums.ThresholdType.EMPTY -> 0.0
            }
          } ?: also {
          if (product.required) {
            unconfiguredProductsCount++
          }
        }
      }

      currentValue = if (threshold.threshold.type == ProductBundleEnums.ThresholdType.EMPTY) {
        0.0
      } else {
        currentValue
      }
      val hasAppropriateProductsCount =
        threshold.threshold.type != ProductBundleEnums.ThresholdType.EMPTY


      // Fulfilment needs a type other than EMPTY, the amount or value target reached, every
      // required product present, all quantities within bounds, and at least uniqueProductsAmount
      // matching lines.
      val update = threshold.copy(
        threshold = threshold.threshold.copy(

          active = previousCalculatedThreshold?.threshold?.fulfilled != false,

          fulfilled = hasAppropriateProductsCount &&
              currentValue >= (if (threshold.threshold.type == ProductBundleEnums.ThresholdType.AMOUNT) {
              threshold.threshold.amount
            } else {
              threshold.threshold.value
            }) &&
              unconfiguredProductsCount == 0 &&
              !hasUnappropriateProducts &&
              uniqueAppropriateProductsCount >= threshold.threshold.uniqueProductsAmount,

          currentValue = currentValue
        )
      )

      calculatedThresholds.add(update)
    }



    // If saving fails, the stack trace is printed, and the in-memory state below is still updated.
    try {
      this.database.productBundleInterface()
        .updateThresholds(calculatedThresholds.map { it.threshold })
    } catch (i: Exception) {
      i.printStackTrace()
      viewModelScope.launch {
        calculateThresholdsFallback()
      }
    }

    this._bundleState.value = this._bundleState.value.copy(thresholds = calculatedThresholds)

    // The last fulfilled threshold in type order is the one whose discounts and freebies apply.
    val fulfilledThreshold =
      calculatedThresholds.sortedBy { it.threshold.type }.lastOrNull { it.threshold.fulfilled }

    // Discounts are reset first, so a product that no longer qualifies loses its old discounted
    // price.
    _cartProducts.value.forEach {
      it.discountedPrice = null
    }

    if (fulfilledThreshold != null) {
      val bundleContractor: Contractors = database.contractorsInterface()
        .findByIdV2(DataHolder.currentContractorId)

      this._cartProducts.value.forEach { cartProduct ->
        fulfilledThreshold.products.find { cartProduct.productId.toLong() == it.productId && cartProduct.productBundleId == fulfilledThreshold.threshold.productBundleId }
          ?.let { thresholdProduct ->
            val bundlePromotionTypeId = _bundleState.value.bundle.promotionTypeId
            // For promotion type 7, the first percentage KNU promotion for the product adds to the
            // bundle discount. Example: price 100, discount 10, KNU 5 gives 85.0. A price below
            // fromPrice leaves the product without a discount.
            val discount = if (bundlePromotionTypeId == 7L) {
              val price = getProductPrice(cartProduct, bundlePromotionTypeId, bundleContractor.defaultPriceType)
              val b = db.promotionsInterfaceV3()
                .getContractorKNUProducts(cartProduct.productId)
                .firstOrNull {
                  it.discountType == PromotionEnums.DiscountType.PERCENTAGE
                }?.value ?: 0.0
              if (price < thresholdProduct.fromPrice) {
                // not valid for discount
                return@let
              }

              (1.0 - (thresholdProduct.discount + b) / 100) * price
            } else {
              // Example for PERCENTAGE: price 50 with discount 20 gives 40.0. Any other discount
              // type, or a price below fromPrice, leaves discountedPrice null.
              if (cartProduct.price >= thresholdProduct.fromPrice) {
                when (thresholdProduct.discountType) {
                  ProductBundleEnums.DiscountType.FLAT ->
                    min(cartProduct.price, thresholdProduct.discount)

                  ProductBundleEnums.DiscountType.PERCENTAGE ->
                    cartProduct.price * (1.0 - thresholdProduct.discount / 100)

                  else -> return@let
                }
              } else {
                return@let
              }
            }

            cartProduct.discountedPrice = discount
          }
      }
    }

    // Freebie lines from every threshold are removed, not only those of the fulfilled one, so
    // repeated recalculations never stack freebies, and a threshold that is no longer met loses
    // its gifts.
    val freebiesDb =
      calculatedThresholds
        .flatMap { threshold -> threshold.freebies }
        .distinct()
    _cartProducts.value =
      _cartProducts.value.filter { product ->
        freebiesDb.none {
          product.productId == it.freebie.productId.toInt()
        }
      }.toMutableStateList()

    if (fulfilledThreshold != null) {
      val amount = when (fulfilledThreshold.threshold.type) {
        ProductBundleEnums.ThresholdType.AMOUNT -> fulfilledThreshold.threshold.amount
        ProductBundleEnums.ThresholdType.VALUE -> fulfilledThreshold.threshold.value
        // An EMPTY threshold returns here, so no freebies are added.
        ProductBundleEnums.ThresholdType.EMPTY -> return
      }
      var amountOfProductsPerContainer =
        floor(fulfilledThreshold.threshold.currentValue / amount, 0)

      // A positive maxAmountForPSD caps the multiplier. Example: a cap of 2 limits a computed 3 to
      // 2.0.
      if (this._bundleState.value.bundle.maxAmountForPSD > 0) {
        amountOfProductsPerContainer = min(
          amountOfProductsPerContainer,
          this._bundleState.value.bundle.maxAmountForPSD.toDouble()
        )
      }

      fulfilledThreshold.freebies.forEach { freebie ->
        val id = freebie.freebie.productId.toInt()

        // Each freebie gets a new UUID and belongs to this bundle's id, so the next recalculation
        // finds and removes it again by product id.
        _cartProducts.value.add(
          CartProducts(
            id = 0,
            productId = id,
            name = freebie.product?.name ?: "Błąd",
            quantity = freebie.freebie.amount * amountOfProductsPerContainer,
            primaryUnit = freebie.product?.unit ?: "#",
            price = freebie.freebie.price,
            unit = freebie.product?.unit ?: "#",
            vat = "0",
            amountAvailable = Double.MAX_VALUE,
            includeForLogMin = false,
            defaultGroupGid = null,
            defaultGroupName = null,
            unitConversionValue = 1.0,
            code = freebie.product?.code ?: "###",
            productBundleId = this._bundleState.value.bundle.id,
            uuid = UUID.randomUUID().toString(),
            defaultStoreCode = null,
            price2 = null,
            price18 = null
          )
        )
      }
    }
  }

  /**
   * The order matters: updateBundleStatus reads the fulfilled flags that calculateThresholds has
   * just written, and the callback runs only after both.
   */
  internal suspend fun recalculateBundle(callback: () -> Unit) {
    calculateThresholds()
    updateBundleStatus()
    callback()
  }

  private suspend fun calculateThresholdsFallback() {
  }

  private suspend fun searchBundles(
    query: String,
    callback: () -> Unit = {}
  ) {
    searchBundlesByWords(query, callback)
  }

  private suspend fun getBundlesByIdsTask(
    bundleIds: List<Int>
  ) {
    loadBundlesByIds(bundleIds)
  }

  private suspend fun getAllBundlesCallback(callback: () -> Unit) {
    loadAllBundles(callback)
  }

  private suspend fun initializeBundleDetailsTask(bundleId: Long) {
    loadBundleDetails(bundleId)
  }

  internal suspend fun getCartProducts() {
    // first() throws if the bundle has no thresholds. Only cart lines for products in the first
    // threshold are kept, and a null cart gives an empty list.
    val ids = _bundleState.value.thresholds.first().products.map { it.productId.toInt() }
    this._cartProducts.value =
      database.cartsInterface()
        .selectContractorCartV2(DataHolder.currentContractorId)
        .orEmpty()
        .filter { ids.contains(it.productId) }
        .toMutableStateList()
  }

  internal suspend fun getRemainingProducts() {
    // Products already in the cart are skipped, as are products for which productDetailsRaw
    // returns null.
    val products = (_bundleState.value.thresholds.firstOrNull()?.products ?: emptyList()).mapNotNull {
      if (_cartProducts.value.any { c -> c.productId.toLong() == it.productId }) {
        return@mapNotNull null
      }
      val details = database.productsInterface()
        .productDetailsRaw(DataHolder.currentContractorId, it.productId.toInt())
      details?.run {
        Product(
          productId = productId,
          promotionId = null,
          name = name,
          price = price,
          unit = unit,
          vat = vat,
          alreadyInCart = false,
          amountAvailable = amountAvailable,
          code = code
        )
      }
    }

    this._remainingProducts.value = products.toMutableStateList()
  }

  private suspend fun changeBundleActivation(bundle: ProductBundle) {
    database.productBundleInterface()
      .changeBundleStatus(
        bundle.bundle.id,
        ProductBundleEnums.BundleStatus.ACTIVE.value
      )
  }

  private suspend fun observeBundles() {
    getAllBundles()
  }

  private fun updateBundleStatus() {
    // Counts the thresholds still missing. Example: 3 thresholds with 2 fulfilled give 1 when
    // allThresholds is true, so not achieved, and 0 when it is false, because any one threshold is
    // enough. With no thresholds and allThresholds true, the count is 0, so the bundle is
    // achieved.
    val unachieved = when (_bundleState.value.bundle.allThresholds) {
      true -> {
        _bundleState.value.thresholds.size - _bundleState.value.thresholds.count { it.threshold.fulfilled }
      }

      false -> {
        (1 - _bundleState.value.thresholds.count { it.threshold.fulfilled }).coerceAtLeast(0)
      }
    }
    if (unachieved == 0) {
      val bundle = _bundleState.value
      if (!database.productBundleInterface().isBundleActive(bundle.bundle.id)) {
        changeBundleActivation(viewModelScope, bundle)
      }
      database.productBundleInterface().changeBundleStatus(
        _bundleState.value.bundle.id,
        ProductBundleEnums.BundleStatus.ACTIVE.value
      )
    } else {
      // An unmet bundle with lines in the cart is marked ERROR; with no lines it is marked
      // INACTIVE.
      if (_cartProducts.value.any { it.productBundleId == _bundleState.value.bundle.id }) {
        database.productBundleInterface().changeBundleStatus(
          _bundleState.value.bundle.id,
          ProductBundleEnums.BundleStatus.ERROR.value
        )
      } else {
        database.productBundleInterface().changeBundleStatus(
          _bundleState.value.bundle.id,
          ProductBundleEnums.BundleStatus.INACTIVE.value
        )
      }
    }
  }
}
