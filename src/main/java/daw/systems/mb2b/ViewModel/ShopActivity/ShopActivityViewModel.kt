/*
 * Backs the shop screens with one AndroidViewModel that connects Room DAOs, the Requests network
 * calls and the LiveData the UI observes. Most local reads and writes run on kotlin threads or in
 * viewModelScope. The Rx network calls subscribe on the io scheduler and observe on main, and they
 * post their results, often wrapped in Result, into shared LiveData fields that the methods also
 * return. Because those fields are shared, an observer of one call also sees what later calls post
 * to them. Cart and negotiation queries key on DataHolder.currentContractorId, which sendCart and
 * insertWholeOrderToCart fill from app config when no contractor object is loaded.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction

import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

import daw.systems.mb2b.Model.ShopActivity.OrderProduct
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.NegotiationsWithProposals
import daw.systems.mb2b.Utilities.NewNegotiation
import daw.systems.mb2b.Utilities.NegotiationProposition
import daw.systems.mb2b.Utilities.PostNewNegotiationBody
import daw.systems.mb2b.Utilities.ProposalsEnum
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.Utilities.ResponseGetOrderDetails
import daw.systems.mb2b.Utilities.ResponseGetOrdersV4A
import daw.systems.mb2b.Utilities.UserNegotiationDecisionBody
import daw.systems.mb2b.Utilities.VolatileLiveData
import daw.systems.mb2b.Utilities.db.AppConfigName
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.Utilities.db.ActiveNegotiationV3
import daw.systems.mb2b.Utilities.db.BareProduct
import daw.systems.mb2b.Utilities.db.Carts
import daw.systems.mb2b.Utilities.db.ActionType
import daw.systems.mb2b.jetpack.core.utilities.registerPromotionAction
import daw.systems.mb2b.Utilities.db.PromotionType
import daw.systems.mb2b.Utilities.db.promotions.PromotionEnums
import daw.systems.mb2b.Utilities.db.NegotiationRealization
import daw.systems.mb2b.Utilities.db.NegotiationsV2
import daw.systems.mb2b.Utilities.db.ProductsWithPrices

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlin.concurrent.thread

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import okhttp3.ResponseBody

import org.joda.time.DateTime

import retrofit2.Call

/**
 * Holds DAO handles from one database instance and many LiveData fields. Most methods return at
 * once and deliver their real result later through postValue, so callers observe the returned
 * LiveData rather than reading a value.
 */
class ShopActivityViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Snapshot of the external search bar: its text, focus, expansion and visibility.
     * stockSyncResult carries values of this type.
     */
    data class ExternalSearchBarValues(
        val query: String,
        val isFocused: Boolean,
        val isExpanded: Boolean,
        val isVisible: Boolean
    )

    /**
     * Reads the whole response body into memory and decodes it off the main thread, which is why
     * it posts with postValue. getProductImage starts one of these threads for each successful
     * image response.
     */
    inner class FullimageDecoderThread(private val body: ResponseBody) : Thread() {
        override fun run() {
            super.run()
            val byteArray = body.bytes()
            val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
            productImageData.postValue(Result.success(bitmap))
        }
    }

    /**
     * getInstance is given the Application, so the handle is not tied to a single activity; every
     * DAO field below is taken from it.
     */
    val database = AppDatabase.getInstance(application)
    val packageName = getApplication<Application>().applicationContext.packageName
    /**
     * Request that sendCart cancels before it does anything else.
     */
    var pendingCall : Call<*>? = null

    internal val appConfigDao = database.appConfigInterface()
    internal val cartsDao = database.cartsInterface()
    internal var productsDao = database.productsInterface()
    internal val productCategoriesDao = database.productCategoriesInterface()
    internal val promotionsDao = database.promotionsInterfaceV2()
    internal val brochuresDao = database.brochuresInterface()
    internal val unitsDao = database.unitsInterface()
    internal val categoryImagesDao = database.categoryImagesInterface()
    private val productPromotionsDao = database.productPromotionsInterface()
    internal val contractorsDao = database.contractorsInterface()
    internal val productStockDao = database.productStockInterface()
    private val contractorPromotionsDao = database.promotionContractorsInterface()
    internal val negotiationsDao = database.negotiationsInterface()
    internal val negotiationProductsDao = database.negotiationProductsInterface()
    private val productNegotiationThresholdDao = database.productNegotiationThresholdInterface()
    internal var negotiationsV2Dao = database.negotiationsV2Interface()
    internal var negotiationRealizationDao = database.negotiationRealizationInterface()
    private val promotionStatisticsDao = database.promotionStatisticsInterface()
    /**
     * These three getters return the same DAO objects as the fields above under repository names,
     * with no wrapping.
     */
    val thresholdsRepository get() = productNegotiationThresholdDao
    val negotiationsRepository get() = negotiationsV2Dao
    val negotiationRealizationsRepository get() = negotiationRealizationDao

    /**
     * Runs on a new thread: it cancels pendingCall, then, when no contractor object is loaded,
     * reads the latest contractor id from app config so that later cart queries keyed on
     * DataHolder.currentContractorId have a value.
     */
    internal fun sendCart() {
        thread {
            pendingCall?.cancel()

            if(DataHolder.currentContractor == null){
                DataHolder.currentContractorId = appConfigDao.getLatestContractorId()
            }
        }
    }

    // <editor-fold desc="Localised mutable data and booleans">
    val searchedTermData : MutableLiveData<String> = MutableLiveData()
    /**
     * Maps the first segment of a category path to the last segments found under it;
     * getProductCategories fills it.
     */
    val productCategoriesData: MutableLiveData<HashMap<String, MutableList<String>>> = MutableLiveData()
    /**
     * getSubCategories posts here, and each call overwrites the previous list.
     */
    val subCategoriesData: MutableLiveData<ArrayList<String>?> = MutableLiveData()
    val orderSendResult = VolatileLiveData<Result<Int>>()
    val productImageData: MutableLiveData<Result<Bitmap>> = MutableLiveData()
    val negotiationsData : MutableLiveData<NegotiationsWithProposals?> = MutableLiveData()
    val unitsData: MutableLiveData<Triple<Double, String, Int>> = MutableLiveData()
    val productStockData: MutableLiveData<Pair<Int, Boolean>> = MutableLiveData()
    /**
     * Collects the subscriptions made in getProductImage so they can be disposed of together.
     */
    val disposables: CompositeDisposable = CompositeDisposable()
    val ordersData : MutableLiveData<Result<ResponseGetOrdersV4A?>> = MutableLiveData()
    val orderDetailsData : MutableLiveData<Result<ResponseGetOrderDetails?>> = MutableLiveData()
    val productUnitsData : MutableLiveData<Result<Boolean>> = MutableLiveData()
    val searchResultsData : MutableLiveData<List<ProductsWithPrices>> = MutableLiveData()
    val distinctProductsData: VolatileLiveData<Result<List<ProductsWithPrices>>> = VolatileLiveData()
    val insertedCartProducts = VolatileLiveData<Result<MutableList<BareProduct>>>()
    val productByCodeResult = VolatileLiveData<Result<MutableList<BareProduct>>>()
    val productStockResult = VolatileLiveData<Result<List<ActiveNegotiationV3>>>()
    val productUnitsResult = VolatileLiveData<Result<Any?>>()
    val searchProductsResult = VolatileLiveData<Result<Any?>>()
    val negotiationDecisionResult = VolatileLiveData<Result<ResponseBody?>>()
    val brochureVersionResult = VolatileLiveData<Boolean>()
    val sendOrderResult = VolatileLiveData<String>()
    val negotiationPropositionResult = VolatileLiveData<Result<Any?>>()
    val newNegotiationsResult = VolatileLiveData<Result<Any?>>()
    val removeCartEntryResult = VolatileLiveData<Result<Any?>>()
    val stockSyncResult = VolatileLiveData<ExternalSearchBarValues>()
    val searchQueryData : MutableLiveData<String> = MutableLiveData()
    val contractorNegotiationsResult = VolatileLiveData<Any?>()
    val allNegotiationsResult = VolatileLiveData<Result<Any?>>()
    val cartUpdatedData = VolatileLiveData<Triple<Double, String, Int>>()
    val brochureDownloadResult = VolatileLiveData<Boolean>()
    // </editor-fold>

    val liveDataAddedToCartFromDetails by lazy { MutableLiveData(false) }
    val liveDataRemoveToCartFromDetails by lazy { MutableLiveData(false) }
    val liveDataBackFromProductDetails by lazy { MutableLiveData(false) }

    // The cart dialogs ask for a refresh, hold the lock while a sheet is open, and report
    // (position, added) for the row they changed.
    val refreshCart: MutableLiveData<Boolean> = MutableLiveData()
    val cartUpdateLock: MutableLiveData<Boolean> = MutableLiveData(false)
    val cartItemsUpdated: MutableLiveData<Pair<Int, Boolean>> = MutableLiveData()

    /**
     * Sets the product's amount and unit in the current contractor's cart, adding the row when
     * the product is not in it yet, then reports the row at [position] as added.
     */
    fun addItemToCart(productId: Int, unit: String, position: Int, amount: Double) {
        // Worker thread; the lookup and the write are separate DAO calls, not one transaction.
        thread {
            val now = DateTime().toString()
            // An existing row for this product and contractor is overwritten with the new amount
            // and unit, not added to. Setting 2.0 and then 3.0 leaves 3.0.
            if (cartsDao.findByProductId(productId, DataHolder.currentContractorId) != null) {
                cartsDao.updateCart(productId, DataHolder.currentContractorId, amount, unit, now)
            } else {
                // A new row gets a random UUID and the same timestamp for createdAt and updatedAt;
                // isBundleActive starts as false.
                cartsDao.insertAll(
                    Carts(
                        contractorId = DataHolder.currentContractorId,
                        productId = productId,
                        isBundleActive = false,
                        uuid = UUID.randomUUID().toString(),
                        quantity = amount,
                        unit = unit,
                        createdAt = now,
                        updatedAt = now
                    )
                )
            }
            // Posted before sendCart, so observers can redraw the row at position while the cart
            // send starts on its own thread.
            cartItemsUpdated.postValue(Pair(position, true))
            sendCart()
        }
    }

    /**
     * A negotiation typed in the cart dialog: the negotiation row and its first proposal, waiting
     * to be sent.
     */
    fun addNewNegotiation(
        amount: Double, price: Double, contractorId: Int, productId: Int,
        unit: String, comment: String?, orderComment: String?
    ) {
        // The task receives this ViewModel and every typed value, and the new thread runs it once.
        thread(block = InsertNegotiationV2Task(this, contractorId, orderComment, productId, unit, amount, price, comment))
    }

    /**
     * Finds the PromotionEnums entry whose value matches the database PromotionType. If no entry
     * matches, first throws NoSuchElementException on the worker thread.
     */
    fun recordPromotionActionCartDialog(
        promotionId: Int, promotionType: PromotionType, actionType: ActionType,
        contractorId: Int, productId: Int?
    ) {
        thread {
            registerPromotionAction(
                database, promotionId, PromotionEnums.PromotionType.entries.first { it.value == promotionType.value },
                actionType, productId
            )
        }
    }

    /**
     * Runs on the caller's thread with blocking DAO calls. With no UUID stored under CARTS_UUID it
     * inserts one. Otherwise it replaces the stored value with a fresh random UUID, so every call
     * yields a new id. The return value is read back by name and contractor.
     */
    fun getOrCreateCartsUuid(currentContractorId: Int): String? {

        val uuid = appConfigDao.getUUID(AppConfigName.CARTS_UUID.name)

        if(uuid.isNullOrBlank()){
            appConfigDao.insertUUID(AppConfigName.CARTS_UUID.name, UUID.randomUUID().toString(), currentContractorId)
        }else{
            appConfigDao.updateUUID(AppConfigName.CARTS_UUID.name, UUID.randomUUID().toString(), currentContractorId)
        }

        return appConfigDao.getUUID(AppConfigName.CARTS_UUID.name, currentContractorId)
    }

    /**
     * A cart row holds the product, amount and unit; the price is not stored with it.
     */
    fun insertIntoCart(id: Int, unit: String, amount: Int, price: Double){
        // Always inserts a new row, whereas addItemToCart updates an existing one. The Int amount
        // is stored as a Double, so 3 becomes 3.0.
        thread {

            val cartItem = Carts(
                contractorId = DataHolder.currentContractorId,
                productId = id,
                isBundleActive = false,
                uuid = UUID.randomUUID().toString(),
                quantity = amount.toDouble(),
                unit = unit,
                createdAt = DateTime().toString(),
                updatedAt = DateTime().toString()
            )
            cartsDao.insertAll(cartItem)
            sendCart()
        }
    }

    /**
     * Resolves the contractor once, before InsertWholeOrderToCartTask runs, so every inserted item carries the same
     * contractorId.
     */
    fun insertWholeOrderToCart(orderProducts: List<OrderProduct>){
        thread {

            if(DataHolder.currentContractor == null){
                DataHolder.currentContractorId = appConfigDao.getLatestContractorId()
            }

            // invoke runs on this same worker thread, after the contractor id has been set.
            InsertWholeOrderToCartTask(orderProducts, this).invoke()
        }
    }

    /**
     * A null path is sent as an empty string. Every call returns the same LiveData, so an observer
     * also sees the results of later calls.
     */
    fun getSubCategories(categoryPath: String?): MutableLiveData<ArrayList<String>?> {
        thread {
            subCategoriesData.postValue(ArrayList(productCategoriesDao.getSubCategoriesV2(categoryPath.orEmpty())))
        }
        return subCategoriesData
    }

    /**
     * Starts at 0. If that id is taken, it adds a random step from 0 to 9 until
     * negotiationIdExists returns false, for example 0, then 7, then 11. The callback runs on the
     * worker thread with the id it found.
     */
    fun setNegotiationRequestId(originalPrices: ArrayList<NegotiableProductModel>, callback: (Int?) -> Unit ) {
        var negotiationId = 0
        thread {
            if(negotiationsV2Dao.negotiationIdExists(negotiationId)){
                do{
                    negotiationId += (0..9).random()
                }
                while(negotiationsV2Dao.negotiationIdExists(negotiationId))
            }

            callback.invoke(negotiationId)
        }
    }

    /**
     * Two dependent inserts: the negotiation row comes first, then its opening realization, whose
     * negotiationId is the row id returned by insertNegotiationV2.
     */
    fun insertNegotiationV2(originalPrice: Double, priceWithVat: Double, productId: Int, amount: Int, unit: String, productName: String?, selectedPrice: String?){
        thread {
            val insertedRowId = negotiationsV2Dao.insertNegotiationV2(
                NegotiationsV2(
                    id = 0,
                    contractorId = DataHolder.currentContractorId,
                    orderComment = null,
                    code = null,
                    productId = productId,
                    productUnit = unit,
                    orderCode = null,
                    userName = null,
                    userSurname = null,
                    createdAt = DateTime().toString(),
                    updatedAt = null,
                    newResponse = false,
                    userTransactionUUID = UUID.randomUUID().toString()
                )
            )
            negotiationRealizationDao.insertInitialRealization(
                NegotiationRealization(
                    id = 0,
                    negotiationId = insertedRowId.toInt(),
                    quantity = amount.toDouble(),
                    price = selectedPrice?.toDoubleOrNull() ?: 0.0,
                    comment = null,
                    type = ProposalsEnum.CLIENT_PROPOSAL_AWAITING,
                    createdAt = DateTime().toString()
                )
            )

            Log.d(
                "mb2bDataOps",
                "Insert to negotiationsV2 returned: ${insertedRowId}"
            )
        }
    }

    /**
     * Sends the decision for the current contractor, subscribing on io and observing on main. On
     * success only CLIENT_ACCEPTED and CLIENT_REJECTED post a result and delete the local
     * negotiation; any other decision posts nothing. The shared field is returned at once and
     * filled later.
     */
    fun negotiationDecision(
        negotiationId: Int,
        quantity: Int,
        originalPrice: Double,
        negotiationPrice: Double,
        negotiationCode: String,
        userDecision: ProposalsEnum,
        userComment: String?
    ): VolatileLiveData<Result<ResponseBody?>>{

        Requests
            .userNegotiationDecision(
                UserNegotiationDecisionBody(
                    negotiationCode = negotiationCode,
                    contractorId = DataHolder.currentContractorId,
                    userDecision = userDecision,
                    orderComment = userComment,
                    price = negotiationPrice,
                    quantity = quantity.toDouble()
                )
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    when(userDecision){
                        ProposalsEnum.CLIENT_ACCEPTED -> {
                            //delete from cart
                            thread {
                                cartsDao.delete(negotiationId)
                            }

                            negotiationDecisionResult.postValue(Result.success(it.body()))
                            negotiationsV2Dao.deleteNegotiation(negotiationId)
                        }

                        ProposalsEnum.CLIENT_REJECTED -> {
                            negotiationDecisionResult.postValue(Result.success(it.body()))
                            negotiationsV2Dao.deleteNegotiation(negotiationId)
                        }

                        else -> {}
                    }
                },
                {
                    negotiationDecisionResult.postValue(Result.failure(it))
                }
            )

        return negotiationDecisionResult
    }

    /**
     * The subscription is not kept. Success posts the response body, which may be null, and
     * failure posts the error; both go into the shared field returned here.
     */
    fun postNegotiationProposition(negotiationPrice: Double, originalPrice: Double, productId: Int, negotiationCode: String, orderComment: String?, productCode: String?): VolatileLiveData<Result<Any?>> {

        Requests
            .postNegotiationProposition(
                NegotiationProposition(
                    negotiationCode,
                    negotiationPrice,
                    originalPrice,
                    orderComment,
                    productCode
                )
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    negotiationPropositionResult.postValue(Result.success(it.body()))
                },
                {
                    negotiationPropositionResult.postValue(Result.failure(it))
                }
            )

        return negotiationPropositionResult
    }

    /**
     * On success this posts the whole Response object, not just its body.
     */
    fun postNewNegotiations(contractorId: Int, negotiations: List<NewNegotiation>) {
        Requests.postNewNegotiations(PostNewNegotiationBody(contractorId, negotiations))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    newNegotiationsResult.postValue(Result.success(it))
                },
                {
                    newNegotiationsResult.postValue(Result.failure(it))
                }
            )
    }

    /**
     * The 5 second timeout turns a slow response into a TimeoutException, which is posted as a
     * failure.
     */
    fun removeCartEntry(productId: Int, contractorId: Int) {
        Requests.removeCartEntry(productId = productId, contractorId = contractorId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(5L, TimeUnit.SECONDS)
            .subscribe(
                {response ->
                    removeCartEntryResult.postValue(Result.success(response))
                }, {error ->
                    removeCartEntryResult.postValue(Result.failure(error))
                }
            )
    }

    /**
     * Casts the first child of the navigation view to BottomNavigationMenuView, and that cast
     * throws for any other child. The new badge is inflated against the menu view for layout
     * params but not attached; the caller adds it.
     */
    fun createCartBadge(view: BottomNavigationView): View{
        val menuView = view.getChildAt(0) as BottomNavigationMenuView

        // removes a badge attached earlier before a new one is inflated
        try {
            // When no cart_badge view exists, findViewById returns null and the resulting
            // exception is caught and printed, so a first call still goes on to inflate.
            val existingBadge = view.findViewById<View>(R.id.cart_badge)
            (existingBadge.parent as ViewGroup).removeView(existingBadge)
        }catch (ex: Throwable){
            System.out.print(ex.message)
        }

        val badge = LayoutInflater.from(getApplication<Application>()).inflate(R.layout.navigation_initials_bubble, menuView, false)
        return badge
    }

    /**
     * Returns the DAO's LiveData directly, so it keeps updating as the cart table changes.
     */
    fun checkIfInCart(productId: Int): LiveData<Carts> {
        return cartsDao.checkIfInCart(productId)
    }

    /**
     * Formats the total with two decimals in the default locale and appends the złoty sign, so
     * 12.5 becomes 12.50 zł, or 12,50 zł in a Polish locale. A null view returns after formatting
     * and changes nothing.
     */
    fun updateCartBadgeTotal(total: Double, view: BottomNavigationView?) {
        var totalString = String.format("%.2f", total)
        totalString += " zł"

        if (view == null) {
            return
        }

        // Called for its side effect: it removes any attached badge before either branch below
        // runs.
        createCartBadge(view)

        // A zero total ends with no badge shown, because the old one was removed above and the
        // return skips adding a new one.
        if(total == 0.0){
            try{
                val badge = createCartBadge(view)
                badge.animate()?.alpha(0.0f)
                    ?.setDuration(200L)
                    ?.withEndAction {
                        view.removeView(badge)
                    }
                    ?.start()
            }catch(ex: Throwable){
                Log.d("mb2b:" ,"Nie udało się odpiąć cart badge; ${ex.message}")
            }
            return
        }

        // The freshly inflated badge has no parent, so removeView changes nothing and addView
        // attaches it to the navigation view.
        val badge = createCartBadge(view)
        view.removeView(badge)
        view.addView(badge)

        // The total is written only if the inflated layout contains a TextView with the cart_badge
        // id.
        badge.findViewById<TextView?>(R.id.cart_badge)?.let { corner ->
            corner.text = totalString
        }
    }

    /**
     * The body is the product_stocks database file. SyncProductStockResponseHandler saves it and
     * merges it into the app database, and the result goes to productUnitsData.
     */
    fun syncProductStock(context: Context) {
        Requests.getProductStock()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SyncProductStockResponseHandler(this, context)::invoke, SyncProductStockErrorHandler(this)::invoke)
    }

    /**
     * A null response posts nothing, while a null body posts success(null). The shared
     * orderDetailsData is returned at once.
     */
    fun orderDetails(orderId: Long) : MutableLiveData<Result<ResponseGetOrderDetails?>>{
        Requests.getOrderDetails(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->

                    if(response != null){
                        orderDetailsData.postValue(Result.success(response.body()))
                    }

                },
                { err ->
                    orderDetailsData.postValue(Result.failure(err))
                }
            )

        return orderDetailsData
    }

    /**
     * Errors are logged and posted as a failure.
     */
    fun getOrders(): MutableLiveData<Result<ResponseGetOrdersV4A?>> {
        // The contractor id is read when the call is made, not when the response arrives.
        Requests.getOrders(DataHolder.currentContractorId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    ordersData.postValue(Result.success(response.body()))
                },
                { err ->
                    Log.d("mb2b", "${err.message}")
                    ordersData.postValue(Result.failure(err))
                }
            )

        return ordersData
    }

    /**
     * Each call builds a new cold flow. asLiveData starts it only when the LiveData gains an
     * active observer, so the version update does not run unless something observes it.
     */
    fun setNewBrochureVersion(brochureId: Int, version: Int) = flow {
        brochuresDao.updateBrochureVersion(brochureId, version)
        emit("ok")
    }.flowOn(Dispatchers.IO).asLiveData()

    fun downloadAndCompareBrochureVersion(brochureId: Int) = flow {
        // flowOn moves the request to the IO dispatcher.
        emit(Requests.getBrochureVersion(brochureId))
    }.flowOn(Dispatchers.IO).asLiveData()

    /**
     * Emits whatever getBalanceSummary returns, unchanged; an exception there ends the flow.
     */
    fun downloadBalanceSummary(contractorId: Int) = flow {
        emit(Requests.getBalanceSummary(contractorId))
    }.flowOn(Dispatchers.IO).asLiveData()

    fun downloadBrochureMetadata(brochureId: Int) = flow {
        emit(Requests.getBrochureMetadata(brochureId))
    }.flowOn(Dispatchers.IO).asLiveData()

    /**
     * blockingGet waits for the download on the IO dispatcher, and conflate means a slow collector
     * gets only the latest value.
     */
    fun downloadStreamedBrochure(context: Context, brochureId: Int, brochureName: String) = flow {
        emit(Requests.downloadBrochure(brochureId).blockingGet())
    }.flowOn(Dispatchers.IO).conflate().asLiveData()

    /**
     * Launched on IO in viewModelScope, so the delete is cancelled if the ViewModel is cleared
     * before it runs.
     */
    fun deleteBrochureMetadata(brochureId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            brochuresDao.clearMetadata(brochureId)
        }
    }

    /**
     * The local delete and the server removal start together. The server call does not wait for
     * the local delete, so removeCartEntryResult can arrive first.
     */
    fun deleteFromCarts(productId: Int, cartItemId: Int, contractorId: Int) {
        thread {
            runBlocking { cartsDao.deleteProductFromCartDialog(productId, contractorId) }
        }
        removeCartEntry(productId, contractorId)
    }

    fun deleteProductInCartFromDialog(productId: Int, contractorId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            cartsDao.deleteProductFromCartDialog(productId, contractorId)
        }
    }

    /**
     * The callback runs on the worker thread after the delete, so any UI work inside it has to be
     * moved to the main thread.
     */
    fun deleteSingleNegotiationV2(negotiationId: Int, callback: (Int) -> Unit) {
        thread {
            negotiationsV2Dao.deleteNegotiation(negotiationId)
            callback.invoke(negotiationId)
        }
    }

    fun sendOrder(orderComment: String?) : VolatileLiveData<Result<Int>> {
        thread {
            val cartItems = cartsDao.selectContractorCart(DataHolder.currentContractorId)
            Log.d("mb2b", "sendOrder: ${cartItems.size} $orderComment")
        }
        return orderSendResult
    }

    /**
     * Looks up each brochure product by code. A code not in the database becomes a placeholder
     * BareProduct with id 10000000 plus the item's index, so the third item gets 10000002, and it
     * has no conversion data. The output keeps the input's order and count.
     */
    fun findProductAndInsertCart(
        productsList: ArrayList<BrochureProducts>
    ) : VolatileLiveData<Result<MutableList<BareProduct>>>{
        val products : MutableList<BareProduct> = mutableListOf()

        thread {
            productsList.forEachIndexed { idx, it ->
                runBlocking {
                    products.add(
                        productsDao.findByCode(it.productCode)
                            ?: BareProduct(
                                id = 10000000 + idx,
                                name = it.productName,
                                code = it.productCode,
                                defaultUnit = it.unit,
                                suggestedUnit = null,
                                conversionValue = null,
                            )
                    )
                }
            }

            insertedCartProducts.postValue(Result.success(products))
        }
        return insertedCartProducts
    }

    /**
     * Each lookup runs in its own transaction. Codes that are not found are dropped, so the list
     * can be shorter than the input and its indexes need not match.
     */
    fun findProductByCode(
        deliveryProducts: ArrayList<BrochureProducts>
    ) : VolatileLiveData<Result<MutableList<BareProduct>>> {
        val products : MutableList<BareProduct> = mutableListOf()

        thread {
            deliveryProducts.forEach {
                runBlocking {
                    database.withTransaction {
                        val product = productsDao.findByCode(it.productCode)

                        // only products found in the database are passed on
                        if (product != null){
                           products.add(product)
                        }
                    }
                }
            }
            productByCodeResult.postValue(Result.success(products))
        }
        return productByCodeResult
    }

    /**
     * Splits each category name on "/" and files the last segment under the first.
     * "Food/Dairy/Milk" adds "Milk" under "Food", and a name without slashes such as "Tools" adds
     * "Tools" under itself; middle segments are dropped.
     */
    fun getProductCategories(): MutableLiveData<HashMap<String, MutableList<String>>> {
        thread {
            val list = productCategoriesDao.getAll().map { it.categoryName.split("/") }
                .groupByTo(HashMap(), { it.first() }, { it.last() })
            productCategoriesData.postValue(list)
        }
        return productCategoriesData
    }

    /**
     * The badge reset is posted to the view's UI thread only after the delete has finished.
     */
    fun clearCart(view: BottomNavigationView?) {
        thread {
            cartsDao.clearCart(DataHolder.currentContractorId)
            view?.post {
                updateCartBadgeTotal(0.0, view)
            }
        }
    }

    fun clearSeenNegotiations(negotiationId: Int){
        thread {
            negotiationsV2Dao.setNewResponse(negotiationId, false)
        }
    }

    /**
     * The DAO receives its arguments in the order limit, offset, contractor id.
     */
    fun queryDbLoadDistinctProducts(offset: Int, limit: Int): LiveData<List<ProductsWithPrices>> {
        return productsDao.loadDistinctProducts(limit, offset, DataHolder.currentContractorId)
    }

    /**
     * Passes 10 and the codes to the DAO, then regroups the returned rows into a map from
     * productId to its rows; groupBy keeps each group's rows in query order.
     */
    fun queryDbLoadTopSellingInGroups(owner: LifecycleOwner, productCodes: List<String>) =
        productsDao.loadTopSellingInGroups(10, productCodes).map { items ->
            items.groupBy { it.productId }
        }

    fun queryDbProductDetails(productId: Int) =
        productsDao.productDetails(DataHolder.currentContractorId, productId)

    /**
     * viewModelScope.launch runs on the main dispatcher. The new LiveData is returned empty and
     * filled once the DAO call returns.
     */
    fun queryDbProductStock(productId: Int): MutableLiveData<Double?> {
        val data = MutableLiveData<Double?>()
        viewModelScope.launch {
            data.postValue(productStockDao.getProductAmount(productId))
        }
        return data
    }

    /**
     * Keeps only the unit names, in the order the DAO returns them.
     */
    fun queryDbProductUnits(productId: Int): MutableLiveData<List<String>> {
        val data = MutableLiveData<List<String>>()
        viewModelScope.launch {
            data.postValue(unitsDao.productUnits(productId).map { it.name })
        }
        return data
    }

    /**
     * Each call returns a fresh LiveData, which SearchProductsQueryCoroutine fills from the IO
     * dispatcher.
     */
    fun queryDbSearchProducts(searchQuery: String, justInStock: Boolean, searchInEveryField : Boolean) : MutableLiveData<ArrayList<ProductsWithPrices>>{
        val data = MutableLiveData<ArrayList<ProductsWithPrices>>()
        viewModelScope.launch(Dispatchers.IO) {
            SearchProductsQueryCoroutine(justInStock, searchQuery, this@ShopActivityViewModel, data, searchInEveryField).run()
        }
        return data
    }

    /**
     * Runs synchronously on the caller's thread and builds one raw SQL string. The inner joins
     * keep only products that have a price, a stock row and a promotion assigned to the current
     * contractor. min(price) with GROUP BY collapses several price rows into one, and
     * alreadyInCart is 1 when this contractor has a cart row for the product.
     */
    fun queryDbSearchProductsPromotions(searchQuery: String, justInStock: Boolean, searchInEveryField : Boolean) : ArrayList<ProductsWithPrices>{
        Log.d("mb2b-queryDbSearchProductsPromiotions", "Start: ${DateTime()}")
        // When the current contractor is a producer, products whose name matches any
        // producer_filtered_words pattern are excluded. Otherwise the condition evaluates to 1 and
        // every row passes.
        var query : String ="""select products.id as productId, 
                      product_promotions.promotion_id as promotionId, 
                      coalesce(products.custom_name, products.name) as name, 
                      min(c_product_prices.price) as price, 
                      products.unit as unit, 
                      products.tax_sell as vat, 
                      case when c.id is null then 0 else 1 end as alreadyInCart, 
                      product_stocks.amount as amountAvailable, 
                      products.code as code 
              from products 
                inner join c_product_prices
                    on products.id = c_product_prices.product_id 
                inner join product_stocks 
                    on products.id = product_stocks.product_id 
                inner join product_promotions
                    on products.id = product_promotions.product_number
                inner join contractor_promotions 
                	on product_promotions.promotion_id = contractor_promotions.promotion_id and contractor_promotions.contractor_number = ${DataHolder.currentContractorId}
                left JOIN contractors 
                    on products.producer_number = contractors.id
                left join carts c
                    on products.id = c.product_id and c.contractor_id = ${DataHolder.currentContractorId}
                where 
                      case when (select is_producer from contractors where id = ${DataHolder.currentContractorId}) then
                        not exists (select * from producer_filtered_words where coalesce(products.custom_name, products.name) like producer_filtered_words.word)
                      else
                        1
                      end
                and contractor_promotions.contractor_number = ${DataHolder.currentContractorId}
                and c_product_prices.contractor_id like ${DataHolder.currentContractorId} """.trimIndent()

        // The stock filter is appended before the search block, so it applies to every match.
        if(justInStock){
            query = "$query and product_stocks.amount > 0 "
        }

        // This opening parenthesis is closed by the trailing parenthesis in searchConditions.
        query = "$query and ("

        // Words are split on single spaces, and all words must match within the same field. For
        // "red pen" the code group is (code like '%red%' and code like '%pen%'), and the name,
        // search-name and producer groups are built the same way. Two spaces give an empty word,
        // '%%', which matches any non-null value.
        val split = searchQuery.split(" ")
        val splitSize = split.size
        var k = 1
        var query1 = "("
        var query2 = "("
        var query3 = "("
        var query4 = "("
        split.forEach {
            // Doubling single quotes keeps a word such as O'Neil inside its SQL string literal.
            val itt = it.replace("'", "''")
            query1 += " products.code like '%$itt%' "
            query2 += " coalesce(products.custom_name, products.name) like '%$itt%' "
            query3 += " products.search_name like '%$itt%' "
            query4 += " products.producer_name like '%$itt%' "
            // k counts words from 1, so "and" goes between words but never after the last one.
            if (k < splitSize) {
                query1 += " and "
                query2 += " and "
                query3 += " and "
                query4 += " and "
            }
            k += 1
        }

        // the producer name is only searched when every field is requested
        val searchConditions = (if(searchInEveryField){
            "$query1 ) or $query2 ) or $query4 ) or "
        }else{
            "$query1 ) or $query2 ) or "
        }) + "$query3 )   ) "

        // The CASE gives names starting with '#' the value 1 and all others 2, and DESC puts 2
        // first, so '#' names sort last. Ties sort by name with "bis " removed.
        val firstLetterFirst = query + """ 
            $searchConditions GROUP BY products.id 
            ORDER BY 
	            CASE
		            WHEN products.name like '#%'
		            THEN 1
		            ELSE 2 
	            end DESC,
                REPLACE(products.name, "bis ", "") ASC
                
        """.trimIndent()

        val result = database.query(firstLetterFirst, null)

        val results = ArrayList<ProductsWithPrices>()

        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        result.moveToFirst()
        while(!result.isAfterLast){

            // promotionId and vat become null when their column is null; the other columns are
            // read directly.
            val resultItem = ProductsWithPrices(
                productId = result.getInt(result.getColumnIndexOrThrow("productId")),
                promotionId = result.getColumnIndexOrThrow("promotionId").let { index ->
                    if (result.isNull(index)) null else result.getInt(index)
                },
                name = result.getString(result.getColumnIndexOrThrow("name")),
                price = result.getDouble(result.getColumnIndexOrThrow("price")),
                unit = result.getString(result.getColumnIndexOrThrow("unit")),
                vat = result.getColumnIndexOrThrow("vat").let { index ->
                    if (result.isNull(index)) null else result.getString(index)
                },
                alreadyInCart = result.getInt(result.getColumnIndexOrThrow("alreadyInCart")) > 0,
                amountAvailable = result.getDouble(result.getColumnIndexOrThrow("amountAvailable")),
                code = result.getString(result.getColumnIndexOrThrow("code"))
            )

            results.add(resultItem)
            result.moveToNext()
        }

        result.close()

        Log.d("mb2b-queryDbSearchProductsPromiotions", " Stop: ${DateTime()}")

        return results
    }

    /**
     * Adds the subscription to disposables. Each successful response starts a
     * FullimageDecoderThread, which posts the bitmap, and an error posts a failure. Every call
     * shares productImageData, so concurrent requests post into the same LiveData.
     */
    fun getProductImage(productId: Int): MutableLiveData<Result<Bitmap>> {
        val observable = Requests.productImage(productId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { responseBody ->
                    FullimageDecoderThread(responseBody.body()!!).start()
                },
                { error ->
                    productImageData.postValue(Result.failure(error))
                }
            )
        disposables.add(observable)

        return productImageData
    }

    /**
     * A null body posts nothing, and an error posts null, so observers treat null as the failure
     * signal.
     */
    fun getAllNegotiations(){
        Requests.getAllNegotiations()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    if(it.body() != null){
                        negotiationsData.postValue(it.body())
                    }
                },{
                    negotiationsData.postValue(null)
                }
            )
    }

    /**
     * A failure posts Result.failure, while a success with a null body posts nothing.
     */
    fun getContractorNegotiations(){
        Requests.getAllNegotiationsForContractor(DataHolder.currentContractorId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it.body() != null) {
                        contractorNegotiationsResult.postValue(Result.success(it.body()))
                    }
                },{
                    contractorNegotiationsResult.postValue(Result.failure<Any?>(it))
                }
            )
    }

    /**
     * ScannerFragment's analyzer switch: true resumes scanning, false pauses it.
     */
    val scanPausedResult = VolatileLiveData<Boolean>()

    /**
     * Top-level categories with their priority and image, posted by ProductCategoriesLoader.
     */
    val categoriesWithPriorityData: MutableLiveData<List<daw.systems.mb2b.Utilities.db.CategoryWithPriority>> = MutableLiveData()

    /**
     * Categories one level below a path, posted by SubCategoriesLoader.
     */
    val subCategoriesWithPriorityData: MutableLiveData<List<daw.systems.mb2b.Utilities.db.CategoryWithPriority>> = MutableLiveData()

    /**
     * Each read starts ProductCategoriesLoader on a worker thread.
     */
    val productCategories: LiveData<List<daw.systems.mb2b.Utilities.db.CategoryWithPriority>>
        get() = categoriesWithPriorityData.also { thread(block = ProductCategoriesLoader(this)) }

    /**
     * Starts SubCategoriesLoader and returns the shared field at once; the loader posts its result
     * later.
     */
    fun getSubCategoriesWithPriority(categoryPath: String): LiveData<List<daw.systems.mb2b.Utilities.db.CategoryWithPriority>> {
        thread(block = SubCategoriesLoader(this, categoryPath))
        return subCategoriesWithPriorityData
    }

    /**
     * Sends one waiting negotiation: [send] reads it from the database and posts it, on the
     * caller's (main) thread, since it observes LiveData.
     */
    suspend fun sendSingleNegotiation(negotiationId: Int, send: () -> Unit) {
        send()
    }

    /**
     * Takes the negotiations posted on productStockResult and calls [done] from a worker thread,
     * after which the caller reloads its sections from the database.
     */
    fun postStockChange(negotiations: List<ActiveNegotiationV3>, done: () -> Unit) {
        thread { done() }
    }


    /**
     * Id of a product just added to / removed from the cart (products tab rows observe them).
     */
    val productAddedToCart: MutableLiveData<Int?> = MutableLiveData()
    val productRemovedFromCart: MutableLiveData<Int?> = MutableLiveData()

    /**
     * Signals between stacked product details and the host: a detail closed, a product added to or
     * removed from the cart from a detail.
     */
    val backFromProductDetailsLazy = lazy(BackFromProductDetailsLiveDataFactory)
    val addedToCartDetailsLazy = lazy(AddedToCartFromDetailsLiveDataFactory)
    val removedFromCartDetailsLazy = lazy { RemoveToCartLiveDataFactory.instance() }

    /**
     * The product's unit rows (name, conversion, weights) for the detail screen's unit list.
     */
    fun queryDbProductUnitRows(productId: Int): MutableLiveData<List<daw.systems.mb2b.Utilities.db.Units>> {
        // Unlike queryDbProductUnits, this keeps the whole Units rows and not just their names.
        val data = MutableLiveData<List<daw.systems.mb2b.Utilities.db.Units>>()
        viewModelScope.launch {
            data.postValue(unitsDao.productUnits(productId))
        }
        return data
    }

    /**
     * The logistic minimum of the current contractor, posted by LogisticMinResponseHandler and
     * LogisticMinErrorHandler.
     */
    val logisticMinResult: MutableLiveData<Result<Float>> = MutableLiveData()

    /**
     * Names of the products ShopActivityViewModelFindProductAndInsertCart put into the cart.
     */
    val insertedCartProductNames = VolatileLiveData<ArrayList<String>>()
}
