/*
 * Keeps the current contractor's shopping cart in memory and rebuilds it from the local database.
 * It loads delivery-day labels and cart lines, evaluates product bundle thresholds, applies bundle
 * discounts, inserts freebie lines, and computes net and gross totals. refreshWholeCart runs once
 * on creation and calls updateBundles before recalculatePrices; cartUpdated applies cart events
 * and then keeps the same bundles-then-prices order. cartProducts is the shared state that
 * updateBundles both reads and rewrites. Order status, order sending and processing checks are
 * handed to package-level task functions launched on the IO dispatcher.
 */
package daw.systems.mb2b.jetpack.shop.cart.viewmodels

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.OrderStatusType
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.Utilities.ceil
import daw.systems.mb2b.Utilities.floor
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.Utilities.db.CartProducts
import daw.systems.mb2b.Utilities.db.Contractors
import daw.systems.mb2b.Utilities.db.OrdersStatus
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundleEnums
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundleEnums.DiscountType
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundleEnums.ThresholdType
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundleEnums.ThresholdUnitType
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundleThreshold
import daw.systems.mb2b.Utilities.db.promotions.PromotionEnums
import daw.systems.mb2b.jetpack.core.models.CustomException
import daw.systems.mb2b.jetpack.core.models.NetGrossPrice
import daw.systems.mb2b.jetpack.core.utilities.sampleCartProducts
import daw.systems.mb2b.jetpack.core.utilities.showSnackbarMessage
import daw.systems.mb2b.jetpack.core.utilities.vatMultiplier
import daw.systems.mb2b.jetpack.shop.cart.models.CartEvent
import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import daw.systems.mb2b.jetpack.shop.cart.models.LogisticPrices
import daw.systems.mb2b.jetpack.shop.cart.utils.earliestDeliveryLabel
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.checkIfOrderIsProcessing as checkIfOrderIsProcessingTask
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.onOrderStatusConfirmClick as onOrderStatusConfirmTask
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.sendOrder as sendOrderTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.util.UUID
import kotlin.math.min

/**
 * Every DAO is reached through database, and contractor-scoped queries use
 * DataHolder.currentContractorId at the moment of each call.
 */
class CartViewModel(val database: AppDatabase) : ViewModel() {

    var pendingCount = 0

    /** The first visible row of the cart list, kept while the screen is away. */
    var scrollIndex = 0

    private val contractors = MutableStateFlow<Contractors?>(null)
    val contractorsFlow = contractors.asStateFlow()

    /**
     * Starts as sampleCartProducts and keeps that value until refreshWholeCart replaces it with
     * the database rows.
     */
    internal val cartProducts = MutableStateFlow(sampleCartProducts)
    val cartProductsFlow = cartProducts.asStateFlow()

    val isLoading = mutableStateOf(false)

    /**
     * Only recalculatePrices writes this, so it is stale after any cart change until that method
     * runs.
     */
    private val cartTotals = MutableStateFlow(NetGrossPrice(net = 0.0, gross = 0.0))
    val cartTotalsFlow = cartTotals.asStateFlow()

    /**
     * Per-group subtotals plus a remaining amount, rebuilt as a whole by recalculatePrices.
     */
    private val logisticPrices = MutableStateFlow(LogisticPrices())
    val logisticPricesFlow = logisticPrices.asStateFlow()

    /**
     * Stays empty until the contractor has a non-empty comma-separated deliveryDays value.
     */
    private val deliveryDays = MutableStateFlow("")
    val deliveryDaysFlow = deliveryDays.asStateFlow()

    private val deliveryDaysRmg = MutableStateFlow("")
    val deliveryDaysRmgFlow = deliveryDaysRmg.asStateFlow()

    /**
     * updateBundles replaces the whole list with a new snapshot list rather than editing the
     * existing one.
     */
    val productBundles = MutableStateFlow(mutableStateListOf<ProductBundle>())
    val productBundlesFlow = productBundles.asStateFlow()

    val snackbarHostState = SnackbarHostState()

    /**
     * checkOrderStatus does nothing unless this holds both a uuid and a contractorId.
     */
    internal val orderStatus = MutableStateFlow<OrdersStatus?>(null)
    val orderStatusFlow = orderStatus.asStateFlow()

    /**
     * Until this coroutine finishes, collectors see the initial values, including the sample cart.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            refreshWholeCart()
        }
    }

    /**
     * Queries the server for the status of the stored order uuid. PENDING starts
     * recheckOrderStatusAfterDelay in a separate coroutine, so this call returns without waiting
     * for it. SUCCESS and NOT_SUCCESS are written to the database and then published. A
     * non-successful HTTP response changes nothing, while any thrown exception prints a stack
     * trace and shows a snackbar.
     */
    suspend fun checkOrderStatus() {
        try {
            val uuid = orderStatus.value?.uuid
            val contractorId = orderStatus.value?.contractorId
            if (uuid == null || contractorId == null) return

            val statusResponse = Requests.checkOrderStatus(uuid)
            if (statusResponse.isSuccessful) {
                // A successful response with an empty body is turned into an exception, so it ends
                // in the snackbar path.
                val status = statusResponse.body() ?: throw Exception("Błąd")

                when (status.status) {
                    OrderStatusType.PENDING -> viewModelScope.launch(Dispatchers.IO) {
                        recheckOrderStatusAfterDelay()
                    }

                    OrderStatusType.SUCCESS -> {
                        val nextOrderStatus = OrdersStatus(
                            uuid,
                            contractorId,
                            OrderStatusType.SUCCESS
                        )
                        // The database write comes first, so if it throws, the flow keeps the
                        // previous status.
                        database.ordersInterface().updateOrderStatus(nextOrderStatus)
                        orderStatus.value = nextOrderStatus
                    }

                    OrderStatusType.NOT_SUCCESS -> {
                        val nextOrderStatus = OrdersStatus(
                            uuid,
                            contractorId,
                            OrderStatusType.NOT_SUCCESS,
                            status.message,
                            status.errorListId.joinToString(",")
                        )
                        database.ordersInterface().updateOrderStatus(nextOrderStatus)
                        orderStatus.value = nextOrderStatus
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            snackbarHostState.showSnackbarMessage("Błąd sprawdzania statusu zamówienia")
        }
    }

    /**
     * The order of steps matters. The contractor is loaded first because recalculatePrices reads
     * its logisticMinimum. The cart is loaded before updateBundles because bundles are looked up
     * by the cart's product ids.
     */
    internal suspend fun refreshWholeCart() {
        contractors.value = database.contractorsInterface().getV2(DataHolder.currentContractorId)
        // A null or empty deliveryDays keeps the previous label; for example, "1,3" is split into
        // ["1", "3"] before it reaches earliestDeliveryLabel.
        if (contractors.value?.deliveryDays?.isEmpty() != true) {
            contractors.value?.deliveryDays?.split(",")?.let {
                deliveryDays.value = earliestDeliveryLabel(it)
            }
        }
        // Follows the same rule as above: a null or empty value leaves the current label
        // unchanged.
        contractors.value?.deliveryDaysRmg?.takeIf { it.isNotEmpty() }?.split(",")
            ?.let { deliveryDaysRmg.value = earliestDeliveryLabel(it) }

        // A null result from the DAO becomes an empty cart.
        cartProducts.value =
            database.cartsInterface().selectContractorCartV2(DataHolder.currentContractorId) ?: emptyList()
        updateBundles()
        recalculatePrices()
    }

    /**
     * Adds up only lines whose defaultStoreCode is "O_MF". Each unit price is rounded with the
     * project's ceil, then multiplied by the VAT factor when net is false and rounded again. It is
     * then scaled by quantity and unitConversionValue; for example, quantity 2 with conversion 6
     * counts 12 units.
     */
    private fun sumMfStoreTotal(
        products: List<CartProducts>,
        net: Boolean
    ): Double {
        return products.sumOf { product ->
            if (product.defaultStoreCode == "O_MF") {
                val quantity = product.quantity
                val price =
                    ceil(
                        ceil(product.discountedPrice ?: product.price) * if (net) 1.0f else vatMultiplier(product.vat)
                    )
                price * quantity * product.unitConversionValue
            } else 0.0
        }
    }

    /**
     * A line matches when its defaultGroupName equals categoryId and its defaultGroupGid is not
     * listed in categories. With the default empty list, nothing is excluded. Pricing follows the
     * same double-ceil rule as sumMfStoreTotal.
     */
    private fun sumGroupTotal(
        products: List<CartProducts>,
        categoryId: String,
        net: Boolean = true,
        categories: List<Any?> = emptyList()
    ): Double {
        return products.sumOf { product ->
            if (product.defaultGroupName == categoryId &&
                product.defaultGroupGid !in categories
            ) {
                val quantity = product.quantity
                val price =
                    ceil(
                        ceil(product.discountedPrice ?: product.price) * if (net) 1.0f else vatMultiplier(product.vat)
                    )
                price * quantity * product.unitConversionValue
            } else 0.0
        }
    }

    /**
     * Applies the events one at a time and in order inside cartProducts.update. An in-cart event
     * replaces the line with the same productId, or appends the line when none exists. An
     * out-of-cart event removes the matching line. Both paths also drop freebie lines (id 0) of
     * the affected line's bundle. Afterwards, bundles are recomputed and prices are recalculated.
     * A failure is reported in a separate coroutine, and events already applied stay in the cart.
     */
    suspend fun cartUpdated(event: CartEvent) {
        try {
            for (singleEvent in event.events) {
                cartProducts.update {
                    var next = it
                    if (singleEvent.isInCart) {
                        val index =
                            next.indexOfFirst { t -> t.productId == singleEvent.productId }
                        val cartProduct = singleEvent.cartProduct
                        if (index > -1) {
                            val currentItem = next[index]
                            next = next.map { v ->
                                if (v == currentItem) {
                                    // The replaced line keeps its position in the list and takes
                                    // all of its data from the event.
                                    cartProduct!!.copy()
                                } else v
                            }
                                // Usuń itemy z bundlami (id == 0)
                                .filterNot { p -> currentItem.productBundleId == p.productBundleId && p.id == 0 }
                        } else {
                            // An in-cart event must carry cartProduct, otherwise the non-null
                            // assertion throws into the catch block.
                            next = next + cartProduct!!
                        }
                    } else {
                        val cartProduct =
                            next.firstOrNull { t -> t.productId == singleEvent.productId }
                                ?: return@update next
                        next = next.filterNot { p ->
                            cartProduct.productId == p.productId ||
                                    (cartProduct.productBundleId == p.productBundleId && p.id == 0)
                        }
                    }
                    next
                }
            }
            val job = viewModelScope.launch(Dispatchers.IO) {
                updateBundlesAfterCartUpdate()
            }
            // Waiting for the job ensures recalculatePrices sees the discounts and freebies
            // produced by the bundle update.
            job.join()
            recalculatePrices()
        } catch (e: Exception) {
            viewModelScope.launch {
                reportCartUpdateError(e)
            }
        }
    }

    /**
     * Works in three phases. First it loads the bundles matching the cart's products, with
     * contractor info, threshold units and conversion factors. Next it evaluates each active
     * bundle's thresholds against the cart, unless DataHolder.bundleCalculationsSaved is already
     * set. Finally it rewrites cartProducts twice: once to reprice lines and once to replace
     * freebie lines.
     */
    fun updateBundles() {
        val bundles = database.productBundleInterface().getBundlesByProductsIds(
            DataHolder.currentContractorId, cartProducts.value.map { it.productId }
        ).map { bundle ->
            val newMinimumsInformation = database.productBundleInterface()
                .getContractorInfoForBundle(bundle.bundle.id)
            // The loaded bundle objects are changed in place before any copies are made.
            bundle.also { bundleObj ->
                bundleObj.contractorInfo = newMinimumsInformation
                val firstThreshold = bundleObj.thresholds.firstOrNull()?.threshold
                // The first threshold in DAO order is marked active whether or not it is later
                // re-evaluated.
                firstThreshold?.active = true

                for (threshold in bundleObj.thresholds) {
                    val type = threshold.threshold.unitType
                    // A PRIMARY unit threshold takes the unit of its first product. A threshold
                    // with no products throws CustomException and aborts the whole update.
                    if (type == ThresholdUnitType.PRIMARY) {
                        threshold.threshold.unit = threshold.products.firstOrNull()?.unit
                            ?: throw CustomException("Błędna konfiguracja pakietu")
                    }

                    // Zsyncowane przeliczniki do obecnie ustawianych jednostek
                    val conversions =
                        database.unitsInterface().getConversionValuesForProducts(
                            threshold.products.map { it.productId },
                            threshold.threshold.unit
                        )

                    // Przeliczniki pomocnicze na potrzeby minimów i maksimów
                    val conversionsAux =
                        database.unitsInterface()
                            .getConversionValuesForThresholdProducts(threshold.threshold.id)

                    // A product with no conversion row uses 1.0, so its cart amount is counted
                    // unchanged.
                    for (product in threshold.products) {
                        product.thresholdUnitConversionValue =
                            conversions.find { s -> s?.productId == product.productId }
                                ?.conversionValue
                                ?: 1.0
                        product.minMaxUnitConversionValue =
                            conversionsAux.find { s -> s?.productId == product.productId }
                                ?.conversionValue
                                ?: 1.0
                    }
                }
            }
        }
        // The contractor is loaded once, and its defaultPriceType is used both for evaluation and
        // for repricing.
        val contractor = database.contractorsInterface().findByIdV2(DataHolder.currentContractorId)
        var next = bundles
        productBundles.value = next.map { bundle ->
            val bundleInfo = bundle.contractorInfo
            // Inactive bundles, and every bundle once the saved flag is set, keep their thresholds
            // as loaded. The flag is set to true at the end of this method.
            if (bundleInfo?.status != ProductBundleEnums.BundleStatus.ACTIVE || DataHolder.bundleCalculationsSaved) return@map bundle
            val priceType = contractor.defaultPriceType
            val currentCart = cartProducts.value
            bundle.copy(thresholds = mutableListOf<ProductBundleThreshold>().also { thresholds ->
                for (threshold in bundle.thresholds.sortedBy { it.threshold.value }) {
                    val lastElement = thresholds.lastOrNull()
                    var requiredFulfilled = 0
                    var requiredProducts = false
                    var calculatedValue = 0.0
                    for (productBundleThresholdProduct in threshold.products) {
                        // A cart line counts only if it has the product's id and belongs to this
                        // same bundle.
                        val cartProduct = currentCart.firstOrNull { product ->
                            product.productId.toLong() == productBundleThresholdProduct.productId && product.productBundleId == threshold.threshold.productBundleId
                        }
                        // A missing required product blocks fulfilment, while a missing optional
                        // product is simply skipped.
                        if (cartProduct == null) {
                            if (productBundleThresholdProduct.required) {
                                requiredProducts = true
                            }
                            continue
                        }
                        // Counts every matched product, required or not, and this count is
                        // compared with uniqueProductsAmount.
                        requiredFulfilled++
                        calculatedValue += when (threshold.threshold.type) {
                            ThresholdType.AMOUNT -> {
                                // Example: quantity 3 with unitConversionValue 12 gives cartAmount
                                // 36. A min/max factor of 12 checks 3 against the min..max range.
                                // A threshold factor of 6 adds 6 to the total.
                                val cartAmount =
                                    cartProduct.quantity * cartProduct.unitConversionValue
                                // Maksimum równe 0 oznacza brak górnego limitu
                                val maxAmount =
                                    if (productBundleThresholdProduct.maxAmount == 0.0) Double.MAX_VALUE
                                    else productBundleThresholdProduct.maxAmount
                                if (cartAmount / productBundleThresholdProduct.minMaxUnitConversionValue !in
                                    productBundleThresholdProduct.minAmount..maxAmount
                                ) {
                                    // An out-of-range amount still adds to the total but makes the
                                    // threshold unfulfillable.
                                    requiredProducts = true
                                }
                                cartAmount / productBundleThresholdProduct.thresholdUnitConversionValue
                            }

                            ThresholdType.VALUE -> {
                                // VALUE thresholds use the undiscounted price chosen by
                                // getPriceForPromotion.
                                val price = cartProduct.getPriceForPromotion(
                                    bundle.bundle.promotionTypeId, priceType
                                )
                                price * cartProduct.quantity * cartProduct.unitConversionValue
                            }

                            ThresholdType.EMPTY -> 0.0
                        }
                    }
                    // For example, an AMOUNT threshold of 10 with a total of 12 is fulfilled only
                    // if no required product is missing or out of range and at least
                    // uniqueProductsAmount products matched. EMPTY thresholds are never fulfilled.
                    val fulfilled =
                        threshold.threshold.type != ThresholdType.EMPTY && calculatedValue >= (if (threshold.threshold.type == ThresholdType.AMOUNT) threshold.threshold.amount else threshold.threshold.value) && !requiredProducts && requiredFulfilled >= threshold.threshold.uniqueProductsAmount
                    thresholds.add(
                        threshold.copy(
                            threshold = threshold.threshold.copy(
                                active = lastElement?.threshold?.fulfilled != false,
                                currentValue = if (threshold.threshold.type == ThresholdType.EMPTY) 0.0 else calculatedValue,
                                fulfilled = fulfilled
                            )
                        )
                    )
                }
            })
        }.toMutableStateList()
        DataHolder.bundleCalculationsSaved = true
        // Every line first loses its discountedPrice. Only lines belonging to an active bundle
        // with a fulfilled threshold then get a new one, taken from the highest fulfilled
        // threshold by value.
        cartProducts.update { products ->
            // Przeliczamy ceny rabatowe produktów z aktywnych pakietów
            val productsWithDiscounts = products.map { it.copy(discountedPrice = null) }
            productBundles.value.filter { it.contractorInfo?.status == ProductBundleEnums.BundleStatus.ACTIVE }
                .forEach { productBundle ->
                    productBundle.thresholds.sortedBy { it.threshold.value }
                        .lastOrNull { threshold -> threshold.threshold.fulfilled }
                        ?.let { fulfilledThreshold ->
                            productsWithDiscounts.filter { cartProduct ->
                                cartProduct.productBundleId == productBundle.bundle.id
                            }.forEach { cartProduct ->
                                val thresholdProduct = fulfilledThreshold.products.firstOrNull {
                                    cartProduct.productId.toLong() == it.productId
                                } ?: return@forEach
                                // For promotion type 7, the threshold discount is added to the
                                // first percentage promotion of the product. For example, price 50
                                // with 10 and 5 gives (1 - 0.15) × 50 = 42.5. Lines priced below
                                // fromPrice get no discount.
                                if (productBundle.bundle.promotionTypeId == 7L) {
                                    val price = cartProduct.getPriceForPromotion(
                                        productBundle.bundle.promotionTypeId,
                                        contractor.defaultPriceType
                                    )
                                    val cartProductPromotions = database.promotionsInterfaceV3()
                                        .getContractorKNUProducts(cartProduct.productId)
                                        .firstOrNull { product -> product.discountType == PromotionEnums.DiscountType.PERCENTAGE }
                                    val promotionDiscount =
                                        cartProductPromotions?.value ?: 0.0
                                    if (!(price >= thresholdProduct.fromPrice)) return@forEach
                                    // This mutates the copy made above, so the original list is
                                    // left untouched.
                                    cartProduct.discountedPrice =
                                        (1 - (thresholdProduct.discount + promotionDiscount) / 100) * price
                                } else {
                                    if (!(cartProduct.price >= thresholdProduct.fromPrice)) return@forEach
                                    cartProduct.discountedPrice =
                                        when (thresholdProduct.discountType) {
                                            // For FLAT, the discount value itself becomes the
                                            // price, capped at the list price; for example, price
                                            // 8 with discount 6 gives 6.
                                            DiscountType.FLAT -> min(
                                                cartProduct.price,
                                                thresholdProduct.discount
                                            )
                                            // For PERCENTAGE, a discount of 20 on 10.0 gives 8.0;
                                            // any other discount type leaves the line
                                            // undiscounted.
                                            DiscountType.PERCENTAGE -> (1 - thresholdProduct.discount / 100) * cartProduct.price
                                            else -> return@forEach
                                        }
                                }
                            }
                        }
                }

            productsWithDiscounts
        }
        val activeBundles =
            productBundles.value.filter { it.contractorInfo?.status == ProductBundleEnums.BundleStatus.ACTIVE }
        // Collects the freebies of every threshold in active bundles, fulfilled or not, so that
        // all of their products are removed before re-adding.
        val bundleFreebies = activeBundles.flatMap { it.thresholds }.flatMap { it.freebies }.distinct()
        cartProducts.update { currentProducts ->
            // Filtrujemy istniejące produkty z bonusowymi, by je zamienić
            val products = currentProducts.filter { cartProduct ->
                bundleFreebies.all { it.freebie.productId.toInt() != cartProduct.productId }
            }.toMutableList()

            // Dodajemy produkty bonusowe
            activeBundles.forEach { productBundle ->
                // Szukamy ostatniego progu jaki został spełniony
                productBundle.thresholds.sortedBy { it.threshold.value }
                    .lastOrNull { it.threshold.fulfilled }?.let { lastThreshold ->
                        // Mnożnik do naliczenia produktów bonusowych
                        val multiplier = floor(
                            lastThreshold.threshold.currentValue / when (lastThreshold.threshold.type) {
                                ThresholdType.AMOUNT -> lastThreshold.threshold.amount
                                ThresholdType.VALUE -> lastThreshold.threshold.value
                                ThresholdType.EMPTY -> return@forEach
                            }, 0
                        ).let { v ->
                            if (productBundle.bundle.maxAmountForPSD > 0 && v > productBundle.bundle.maxAmountForPSD) {
                                productBundle.bundle.maxAmountForPSD.toDouble()
                            } else v
                        }
                        // Wstawiamy pozycje bonusowe do koszyka
                        lastThreshold.freebies.forEach { productBundleFreebie ->
                            products.add(
                                CartProducts(
                                    0,
                                    productBundleFreebie.freebie.productId.toInt(),
                                    productBundleFreebie.product?.name ?: "Błąd",
                                    productBundleFreebie.freebie.amount * multiplier,
                                    productBundleFreebie.product?.unit ?: "#",
                                    productBundleFreebie.freebie.price,
                                    productBundleFreebie.product?.unit ?: "#",
                                    "0",
                                    Double.MAX_VALUE,
                                    false,
                                    null,
                                    null,
                                    productBundleFreebie.product?.code ?: "###",
                                    1.0,
                                    productBundle.bundle.id,
                                    UUID.randomUUID().toString(),
                                    null,
                                    false,
                                    null,
                                    null,
                                    null
                                )
                            )
                        }
                    }
            }
            products
        }
    }

    /**
     * Returns immediately, and the check runs on the IO dispatcher.
     */
    fun checkIfOrderIsProcessing() {
        viewModelScope.launch(Dispatchers.IO) {
            checkIfOrderIsProcessingTask()
        }
    }

    /**
     * Builds a zero-quantity CartResult for every current line, freebies included, and leaves any
     * removal to the callback. cartProducts itself is not changed here.
     */
    fun removeAllItems(removeItemsFromCart: (List<CartResult>) -> Unit) {
        val removeArray = cartProducts.value.map {
            CartResult(
                it.productId,
                0.0,
                null,
                null
            )
        }
        removeItemsFromCart(removeArray)
    }

    /**
     * Only promotion type 7 uses a special price: price2 for price type 2, price18 for price type
     * 18, or the base price when that field is null. Every other case returns the base price.
     */
    fun CartProducts.getPriceForPromotion(
        id: Long?,
        priceType: Int?
    ): Double {
        return if (id == 7L && priceType == 2) {
            this.price2 ?: this.price
        } else if (id == 7L && priceType == 18) {
            this.price18 ?: this.price
        } else {
            this.price
        }
    }

    /**
     * Launched on the IO dispatcher; this method does not wait for the task.
     */
    fun onOrderStatusConfirmClick(function: (Any?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            onOrderStatusConfirmTask(function)
        }
    }

    /**
     * Returns before the order is sent, and onSuccess is passed to the task unchanged.
     */
    fun sendOrder(orderComment: String, onSuccess: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            sendOrderTask(orderComment, onSuccess)
        }
    }

    /**
     * Uses discountedPrice when it is set, otherwise price. Net rounds the unit price once. Gross
     * rounds it, applies VAT, and rounds again before multiplying by quantity and
     * unitConversionValue.
     */
    fun recalculatePrices() {
        val products = cartProducts.value
        val netTotal = products.sumOf { product ->
            product.quantity *
                    ceil(product.discountedPrice ?: product.price) * product.unitConversionValue
        }
        val grossTotal = products.sumOf { product ->
            product.quantity * ceil(
                ceil(product.discountedPrice ?: product.price) * vatMultiplier(product.vat)
            ) * product.unitConversionValue
        }
        cartTotals.value = NetGrossPrice(net = netTotal, gross = grossTotal)
        // The previous state is ignored, and the object is rebuilt from the current products.
        logisticPrices.update { currentState ->
            val pricesObj = LogisticPrices(
                dairy = NetGrossPrice(
                    net = sumGroupTotal(
                        products,
                        "NABIAŁ I TŁUSZCZE",
                        net = true
                    ), gross = sumGroupTotal(products, "NABIAŁ I TŁUSZCZE", net = false)
                ),
                cigarettes = NetGrossPrice(
                    net = sumGroupTotal(
                        products,
                        "PAPIEROSY I KARTY",
                        net = true
                    ), gross = sumGroupTotal(products, "PAPIEROSY I KARTY", net = false)
                ),
                pharma = NetGrossPrice(
                    net = sumMfStoreTotal(
                        products,
                        net = true
                    ), gross = sumMfStoreTotal(products, net = false)
                ),
                remaining = NetGrossPrice(net = 0.0, gross = 0.0)
            )
            // Example with a net total of 500, dairy 100, cigarettes 150 and pharma 50: with a
            // logisticMinimum set, remaining is 450; without one, it is 200.
            val minimum = contractors.value?.logisticMinimum
            val sum = cartTotals.value.let {
                if (minimum != null) NetGrossPrice(
                    net = it.net - pricesObj.pharma.net,
                    gross = cartTotals.value.gross - pricesObj.pharma.gross
                ) else NetGrossPrice(
                    net = it.net - pricesObj.dairy.net - pricesObj.cigarettes.net - pricesObj.pharma.net,
                    gross = cartTotals.value.gross - pricesObj.dairy.gross - pricesObj.cigarettes.gross - pricesObj.pharma.gross
                )
            }
            pricesObj.also { it.remaining = sum }
        }
    }
}
