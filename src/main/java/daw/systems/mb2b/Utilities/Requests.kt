/*
 * Wraps the server's HTTP API in one singleton that can use Koin injection. The nested Retrofit
 * interface declares each endpoint in one of three forms: an RxJava2 Single, a suspend function,
 * or a plain Call. When the object initializes, it builds one Retrofit instance with Gson
 * conversion and an OkHttp client that adds fixed headers, then creates the service from it. The
 * public wrappers fill in the Authorization header from the token kept in the injected
 * preferences, reading it anew on each call. authenticate is the call that writes that token, so
 * the other authenticated wrappers send a non-empty header only after it has stored one;
 * getCurrentVersion and resetPassword send no token.
 */
package daw.systems.mb2b.Utilities

import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import daw.systems.mb2b.Utilities.db.ActiveNegotiationV2
import daw.systems.mb2b.Utilities.db.SendNegotiationResponse
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import java.util.concurrent.TimeUnit

/**
 * Implementing KoinComponent is what lets inject() below resolve PreferencesManager without a
 * constructor. Being an object, its property initializers run once, top to bottom, on first
 * access. If any of them throws, for example because baseUrl rejects url, that first access fails
 * with an ExceptionInInitializerError.
 */
object Requests: KoinComponent {
    /**
     * The JVM system property mb2b.url overrides the address. This is read only while the object initializes. Changing it later does not reach requests,
     * because retrofit and service have already been built from the earlier value.
     */
    var url: String = System.getProperty("mb2b.url", "https://api.example:3025")
    /**
     * These paths have no leading slash and match the paths of the productImage and
     * productThumbnails endpoints in the interface. Being const, they are inlined wherever they
     * are referenced.
     */
    const val productImage = "api/product/image"
    const val productThumbnails = "api/product/thumbnail"

    /**
     * inject() is lazy, so Koin is asked for PreferencesManager only on the first read of token or
     * on a successful authenticate, not when the object initializes. Koin must be started before
     * then.
     */
    val preferencesManager: PreferencesManager by inject()

    /**
     * Retrofit generates the implementation at retrofit.create. Single<Response<T>> and suspend
     * Response<T> both deliver non-2xx replies as a Response whose status the caller must check;
     * only I/O or conversion failures arrive as errors or exceptions. Paths starting with "/"
     * resolve from the host root and ignore any path in the base URL, while paths without it
     * append to that path. With a base path such as prefix/, "/api/price" and "api/product/stock"
     * would therefore land under different roots.
     */
    interface RetrofitRequests {
        // Takes no Authorization parameter and returns the raw body, because the wrapper reads
        // only the status and the response headers.
        @POST("/api/authenticate")
        fun authenticate(@Body body: Authenticate): Single<Response<ResponseBody>>

        // Same endpoint as balanceV2; this form returns a Single, and the other suspends.
        @GET("/api/balance/{gidNumber}")
        fun balance(@Header("Authorization") token: String,
                    @Path("gidNumber") gidNumber: Int): Single<Response<Balance>>

        @GET("/api/balance/{gidNumber}")
        suspend fun balanceV2(@Header("Authorization") token: String,
                              @Path("gidNumber") gidNumber: Int): Response<Balance>

        @GET("/api/v2/negotiations/contractorNegotiations/{contractorId}")
        fun contractorNegotiations(@Header("Authorization") token: String,
                                   @Path("contractorId") contractorId: Int): Single<Response<List<ActiveNegotiationV2>>>

        // @Streaming stops Retrofit from buffering the whole body in memory before handing it
        // over.
        @GET("/api/v1/brochure/{brochureId}")
        @Streaming
        fun downloadBrochure(@Header("Authorization") token: String,
                             @Path("brochureId") brochureId: Int): Single<Response<ResponseGetBrochure>>

        // Kotlin flags callers of this method with a deprecation warning, and the
        // getAllNegotiationsForUser wrapper still calls it.
        @Deprecated(message = "use get all negotiations for contractor")
        @GET("/api/v2/negotiations/getAllNegotiationsForUser")
        fun getAllNegotiationsForUser(@Header("Authorization") token: String): Single<Response<List<ActiveNegotiationWithContractorIdV2>>>

        // Takes only the token, so the server decides whose negotiations to return.
        // getAllNegotiationsForContractor narrows this to one contractor id.
        @GET("/api/negotiation/v3/getAllNegotiationsForUser")
        fun getAllNegotiations(@Header("Authorization") token: String): Single<Response<NegotiationsWithProposals>>

        @GET("/api/negotiation/v3/getAllNegotiationsForContractor/{contractorId}")
        fun getAllNegotiationsForContractor(@Header("Authorization") token: String,
                                            @Path("contractorId") contractorId: Int): Single<Response<NegotiationsWithProposals>>

        @GET("/api/negotiation/v3/getAllNegotiationsForContractor/{contractorId}")
        suspend fun getAllNegotiationsForContractorV2(@Header("Authorization") token: String,
                                                      @Path("contractorId") contractorId: Int): Response<NegotiationsWithProposals>

        @GET("/api/getAppConfig")
        fun getAppConfig(@Header("Authorization") token: String): Single<Response<List<AppConfig>>>

        @GET("api/v1/User/BalanceAccess")
        suspend fun getBalanceAccess(@Header("Authorization") token: String): Response<BalanceAccess>

        @GET("api/v5/Contractor/{contractorId}/Balance")
        suspend fun getBalanceReport(@Header("Authorization") token: String,
                                     @Path("contractorId") contractorId: Int): Response<BalanceReport>

        @GET("api/v5/Contractor/{contractorId}/Balance/Summary")
        suspend fun getBalanceSummary(@Header("Authorization") token: String,
                                      @Path("contractorId") contractorId: Int): Response<Summary>

        @GET("api/v2/brochure/{brochureId}/metadata")
        suspend fun getBrochureMetadata(@Header("Authorization") token: String,
                                        @Path("brochureId") brochureId: Int): Response<ResponseBody>

        // Returns a Call rather than a Single or a suspend result, so nothing is sent until the
        // caller runs execute or enqueue. With @Streaming, the response body must be read and
        // closed by the caller to release the connection.
        @GET("api/v2/brochure/{brochureId}/file")
        @Streaming
        fun getBrochureStreamedFile(@Header("Authorization") token: String,
                                    @Path("brochureId") brochureId: Int): Call<ResponseBody>

        // Gson parses the whole response body as a JSON number into Int.
        @GET("api/v2/brochure/{brochureId}/version")
        suspend fun getBrochureVersion(@Header("Authorization") token: String,
                                       @Path("brochureId") brochureId: Int): Response<Int>

        @GET("/api/v2/cart/{contractorId}")
        fun getCart(@Header("Authorization") token: String,
                    @Path("contractorId") contractorId: Int): Single<Response<CartEntries>>

        @GET("/api/v3/carts")
        @Streaming
        fun getCarts(@Header("Authorization") token: String): Single<Response<ResponseBody>>

        // The only GET here without an Authorization header. The version code goes out as a query
        // parameter: 5 becomes ?myVersionCode=5.
        @GET("/api/public/currentVersion")
        fun getCurrentVersion(@Query("myVersionCode") myVersionCode: Int): Single<Response<VersionResponse>>

        @GET("/api/force_sync")
        fun getForceSync(@Header("Authorization") token: String): Single<Response<Int>>

        @GET("api/v5/Contractor/{contractor_id}/Invoice/{invoice_id}/Attributes")
        suspend fun getInvoiceAttributes(@Header("Authorization") token: String,
                                         @Path("contractor_id") contractorId: Int,
                                         @Path("invoice_id") invoiceId: Int): Response<List<OrderAttribute>>

        @GET("api/v5/Contractor/{contractor_id}/Invoice/{invoice_id}")
        suspend fun getInvoiceDetails(@Header("Authorization") token: String,
                                      @Path("contractor_id") contractorId: Int,
                                      @Path("invoice_id") invoiceId: Int): Response<Invoice>

        // Paging is passed as query parameters, so limit 20 and offset 40 produce
        // ?limit=20&offset=40 on the invoice list path.
        @GET("api/v5/Contractor/{contractor_id}/Invoice")
        suspend fun getInvoiceList(@Header("Authorization") token: String,
                                   @Path("contractor_id") contractorId: Int,
                                   @Query("limit") limit: Int,
                                   @Query("offset") offset: Int): Response<List<Invoice>>

        @GET("api/v5/Contractor/{contractor_id}/Invoice/{invoice_id}/Orders")
        suspend fun getInvoiceOrders(@Header("Authorization") token: String,
                                     @Path("contractor_id") contractorId: Int,
                                     @Path("invoice_id") invoiceId: Int): Response<List<Order>>

        @GET("api/v5/Contractor/{contractor_id}/Invoice/{invoice_id}/Positions")
        suspend fun getInvoicePositions(@Header("Authorization") token: String,
                                        @Path("contractor_id") contractorId: Int,
                                        @Path("invoice_id") invoiceId: Int): Response<List<OrderPosition>>

        @GET("api/contractor/logisticMin/{contractorId}")
        fun getLogisticMin(@Header("Authorization") token: String,
                           @Path("contractorId") contractorId: Int): Single<Response<LogisticMin>>

        // Kotlin overload of getOrderDetails below. This one takes a Long order number and the
        // older path; the other takes contractor and order ids and the v5 path.
        @GET("/api/orderDetails/{orderNumber}")
        fun getOrderDetails(@Header("Authorization") token: String,
                            @Path("orderNumber") orderNumber: Long): Single<Response<ResponseGetOrderDetails>>

        @GET("api/v5/Contractor/{contractor_id}/Order/{order_id}/Attributes")
        suspend fun getOrderAttributes(@Header("Authorization") token: String,
                                       @Path("contractor_id") contractorId: Int,
                                       @Path("order_id") orderId: Int): Response<List<OrderAttribute>>

        @GET("api/v5/Contractor/{contractor_id}/Order/{order_id}")
        suspend fun getOrderDetails(@Header("Authorization") token: String,
                                    @Path("contractor_id") contractorId: Int,
                                    @Path("order_id") orderId: Int): Response<Order>

        // Retrofit URL-encodes the uuid path value, so characters such as "/" in it do not split
        // the path.
        @GET("/api/v6/cart/complete/status/{uuid}")
        suspend fun getOrderStatus(@Header("Authorization") token: String, @Path("uuid") uuid: String): Response<OrderStatus>

        @GET("/api/v3/orderDetails/{orderNumber}")
        suspend fun getOrderDetailsV3(@Header("Authorization") token: String,
                                      @Path("orderNumber") orderNumber: Long): Response<ResponseGetOrderDetailsV3>

        @GET("api/v5/Contractor/{contractor_id}/Order/{order_id}/Invoices")
        suspend fun getOrderInvoices(@Header("Authorization") token: String,
                                     @Path("contractor_id") contractorId: Int,
                                     @Path("order_id") orderId: Int): Response<List<Invoice>>

        // Retrofit repeats the query key once per list element, so a status of [1, 3] sends
        // status=1&status=3. A null list adds no status key at all, and so does an empty list.
        @GET("api/v5/Contractor/{contractor_id}/Order")
        suspend fun getOrderList(@Header("Authorization") token: String,
                                 @Path("contractor_id") contractorId: Int,
                                 @Query("status") status: List<Int>?,
                                 @Query("limit") limit: Int,
                                 @Query("offset") offset: Int): Response<List<Order>>

        @GET("api/v5/Contractor/{contractor_id}/Order/{order_id}/Positions")
        suspend fun getOrderPositions(@Header("Authorization") token: String,
                                      @Path("contractor_id") contractorId: Int,
                                      @Path("order_id") orderId: Int): Response<List<OrderPosition>>

        @GET("api/v5/Order/Status")
        suspend fun getOrderStatuses(@Header("Authorization") token: String): Response<List<OrderStatusMap>>

        // Same endpoint as getOrdersV2; this form returns a Single, and the other suspends.
        @GET("/api/v4A/orders/{contractorId}")
        fun getOrders(@Header("Authorization") token: String,
                      @Path("contractorId") contractorId: Int): Single<Response<ResponseGetOrdersV4A>>

        @GET("/api/v4A/orders/{contractorId}")
        suspend fun getOrdersV2(@Header("Authorization") token: String,
                                @Path("contractorId") contractorId: Int): Response<ResponseGetOrdersV4A>

        @GET("/api/getPHContractorCart/{contractorId}")
        fun getPHContractorCart(@Header("Authorization") token: String,
                                @Path("contractorId") contractorId: Int): Single<Response<ResponseBody>>

        @GET("/api/getPHContractorNegotiations/{contractorId}")
        fun getPHContractorNegotiations(@Header("Authorization") token: String,
                                        @Path("contractorId") contractorId: Int): Single<Response<List<ActiveNegotiationWithContractorIdV2>>>

        @GET("/api/getPHContractorPrices/{contractorId}")
        fun getPHContractorPrices(@Header("Authorization") token: String, @Path("contractorId") contractorId: Int): Single<Response<ResponseBody>>

        // The getPHContractorPromotions wrapper calls the V2 method, not this one.
        @Deprecated(message = "use v2")
        @GET("/api/getPHContractorPromotions/{contractorId}")
        fun getPHContractorPromotions(@Header("Authorization") token: String,
                                      @Path("contractorId") contractorId: Int): Single<Response<ResponseBody>>

        @GET("/api/v2/getPHContractorPromotions/{contractorId}")
        fun getPHContractorPromotionsV2(@Header("Authorization") token: String,
                                        @Path("contractorId") contractorId: Int): Single<Response<ResponseBody>>

        @GET("/api/producer/filteredWords")
        fun getProducerFilteredWords(@Header("Authorization") token: String): Single<Response<ResponseBody>>

        @GET("/api/v2/packets")
        fun getProductBundles(@Header("Authorization") token: String): Single<Response<ResponseBody>>

        // Same endpoint as getProductStockV2, also streamed; only the call style differs.
        @GET("api/product/stock")
        @Streaming
        fun getProductStock(@Header("Authorization") token: String): Single<Response<ResponseBody>>

        @GET("api/product/stock")
        @Streaming
        suspend fun getProductStockV2(@Header("Authorization") token: String): Response<ResponseBody>

        @GET("/api/product/threshold")
        @Streaming
        fun getProductThreshold(@Header("Authorization") token: String): Single<Response<ResponseBody>>

        @GET("api/product/topSelling")
        @Streaming
        fun getTopSellingProducts(@Header("Authorization") token: String): Single<Response<ResponseBody>>

        @POST("/api/negotiation/v3/newNegotiations")
        fun newNegotiations(@Header("Authorization") token: String,
                            @Body body: PostNewNegotiationBody): Single<Response<PostNewNegotiationResponse>>

        @POST("/api/negotiation/v3/newNegotiations")
        suspend fun newNegotiationsV2(@Header("Authorization") token: String,
                            @Body body: PostNewNegotiationBody): Response<PostNewNegotiationResponse>

        @GET("/api/v4/promotionShow")
        @Streaming
        fun newPromotions(@Header("Authorization") token: String): Single<Response<ResponseBody>>

        // POST whose JSON body carries the negotiation ids to check, along with the contractor id
        // in the path.
        @POST("/api/negotiations/periodicNegotiationsCheck/{contractorId}")
        fun periodicNegotiationsCheck(@Header("Authorization") token: String,
                                      @Path("contractorId") contractorId: Int,
                                      @Body negotiationIds: NegotiationIds): Single<Response<List<NegotiationCheck>>>

        // Response<Unit> means callers check only the status code; the body is not exposed.
        @POST("/api/v2/cart/{contractorId}")
        fun postCart(@Header("Authorization") token: String,
                     @Path("contractorId") contractorId: Int,
                     @Body cartEntries: CartEntries): Single<Response<Unit>>

        @POST("/api/postMetadata")
        suspend fun postMetadataV2(@Header("Authorization") token: String,
                                   @Body metadata: UserMetadata): Response<ResponseBody>

        @POST("/api/postMetadata")
        fun postMetadata(@Header("Authorization") token: String,
                         @Body metadata: UserMetadata): Single<Response<ResponseBody>>

        @POST("/api/negotiation/v3/negotiationProposition")
        fun postNegotiationProposition(@Header("Authorization") token: String,
                                       @Body proposition: NegotiationProposition): Single<Response<ResponseBody>>

        @POST("/api/negotiation/v3/negotiationProposition")
        suspend fun postNegotiationPropositionNew(@Header("Authorization") token: String,
                                       @Body proposition: NegotiationProposition): Response<ResponseBody>

        @GET("/api/price")
        @Streaming
        fun prices(@Header("Authorization") token: String): Single<Response<ResponseBody>>

        @GET("/api/product/category")
        @Streaming
        fun productCategories(@Header("Authorization") token: String): Single<Response<ResponseBody>>

        @GET("/api/product/image/{productId}")
        fun productImage(@Header("Authorization") token: String,
                         @Path("productId") productId: Int): Single<Response<ResponseBody>>

        @GET("/api/product/thumbnail/{productId}")
        fun productThumbnail(@Header("Authorization") token: String,
                             @Path("productId") productId: Int): Single<Response<ResponseBody>>

        @GET("/api/product/thumbnail")
        @Streaming
        fun productThumbnails(@Header("Authorization") token: String): Single<Response<ResponseBody>>

        @GET("/api/v6/product")
        @Streaming
        fun products(@Header("Authorization") token: String): Single<Response<ResponseBody>>

        @Deprecated(message = "use v5")
        @GET("/api/v2/promotions")
        @Streaming
        fun promotions(@Header("Authorization") token: String): Single<Response<ResponseBody>>

        @GET("/api/v3/promotions")
        @Streaming
        fun promotionsV3(@Header("Authorization") token: String): Single<Response<ResponseBody>>

        @GET("/api/v4/promotions")
        @Streaming
        fun promotionsV4(@Header("Authorization") token: String): Single<Response<ResponseBody>>

        @GET("/api/v5/promotions")
        @Streaming
        fun promotionsV5(@Header("Authorization") token: String): Single<Response<ResponseBody>>

        // Path order is product id first, then contractor id; the removeCartEntry wrapper keeps
        // that same argument order.
        @POST("/api/v2/cart/removeEntry/{productId}/{contractorId}")
        fun removeCartEntry(@Header("Authorization") token: String,
                            @Path("productId") productId: Int,
                            @Path("contractorId") contractorId: Int): Single<Response<Unit>>

        // Sent without a token, like getCurrentVersion.
        @POST("/api/public/resetPassword")
        fun resetPassword(@Body body: ResetPasswordBody): Single<Response<ResponseBody>>

        @POST("/api/negotiations/sendNegotiations/{contractorId}")
        fun sendNegotiations(@Header("Authorization") token: String,
                             @Path("contractorId") contractorId: Int,
                             @Body negotiations: SendNegotiationRequest): Single<Response<ArrayList<SendNegotiationResponse>>>

        // sendOrder posts to the v3 path with SendOrder and yields only a status. sendOrderV2
        // posts a NewOrder to the v5 path and returns an OrderResponse body.
        @POST("/api/v3/cart/complete/{contractorId}")
        fun sendOrder(@Header("Authorization") token: String,
                      @Path("contractorId") contractorId: Int,
                      @Body sendOrder: SendOrder): Single<Response<Unit>>

        @POST("/api/v5/cart/complete/{contractorId}")
        suspend fun sendOrderV2(@Header("Authorization") token: String,
                                @Path("contractorId") contractorId: Int,
                                @Body order: NewOrder): Response<OrderResponse>

        @POST("/api/v2/sendStatistics")
        fun sendStatistics(@Header("Authorization") token: String,
                           @Body body: SendUserStatisticsBody): Single<Response<ResponseBody>>

        @GET("/api/v6/shopList")
        @Streaming
        fun shopList(@Header("Authorization") token: String): Single<Response<ResponseBody>>

        @GET("/api/units")
        @Streaming
        fun units(@Header("Authorization") token: String): Single<Response<ResponseBody>>

        @POST("/api/user/application")
        fun updateAplicationToken(@Header("Authorization") token: String,
                                  @Body body: NotificationBody): Single<Response<ResponseBody>>

        // Uses PUT on the v3 cart path with CartEntriesV2, unlike postCart, which POSTs
        // CartEntries to the v2 path.
        @PUT("/api/v3/cart/{contractorId}")
        suspend fun updateCart(@Header("Authorization") token: String,
                       @Path("contractorId") contractorId: Int,
                       @Body cartEntries: CartEntriesV2): Response<ResponseBody>

        @POST("/api/negotiation/v3/updateNegotiations")
        fun updateNegotiations(@Header("Authorization") token: String,
                               @Body body: UpdateNegotiationsBody): Single<Response<UpdateNegotiationsResponse>>

        @POST("/api/negotiation/v3/userNegotiationDecision")
        fun userNegotiationDecision(@Header("Authorization") token: String,
                                    @Body body: UserNegotiationDecisionBody): Single<Response<ResponseBody>>

        @POST("/api/negotiation/v3/userNegotiationDecision")
        suspend fun userNegotiationDecisionV2(@Header("Authorization") token: String,
                                    @Body body: UserNegotiationDecisionBody): Response<ResponseBody>
    }

    /**
     * The getter reads preferences on every access, so a token stored by authenticate is seen by
     * the next wrapper call. If none was stored, the value is an empty string; the elvis covers a
     * null coming back from the platform call.
     */
    val token: String
        get() = preferencesManager.preferences.getString("token", "") ?: ""

    /**
     * A computed property, so each read would build a new Retrofit.Builder and OkHttpClient. It is
     * private and read only by the retrofit initializer, which means one client is built.
     */
    private val requestBuilder: Retrofit.Builder
        get() {
            // baseUrl parses url at this point and throws IllegalArgumentException if it is not an
            // HTTP or HTTPS URL, or if it has a path not ending in "/".
            val builder = Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            // OkHttp's default connect, read and write timeouts are 10 seconds each; only connect
            // and read are raised here.
            val okHttpClientBuilder = OkHttpClient.Builder()
            // Sixty seconds to open the connection.
            okHttpClientBuilder.connectTimeout(60, TimeUnit.SECONDS)
            // Sixty seconds is the longest gap allowed between reads, not a cap on the whole
            // download, so large streamed bodies can take longer overall.
            okHttpClientBuilder.readTimeout(60, TimeUnit.SECONDS)
            // Every request carries the client type and app version
            okHttpClientBuilder.addInterceptor { chain ->
                val newRequest = chain.request().newBuilder()
                    .addHeader("app-source", "CLIENT")
                    .addHeader("app-version", "107")
                    .build()
                // Added with addInterceptor, so this runs once per call, before OkHttp's own retry
                // and redirect handling. addHeader appends rather than replaces, so a request that
                // already had either header would carry it twice.
                chain.proceed(newRequest)
            }
            // The client is built once here and attached to the builder, so every service method
            // shares its connection pool and its timeouts.
            val client = okHttpClientBuilder.build()
            builder.client(client)
            return builder
        }
    /**
     * Must stay after url and before service. Property initializers run in order, so moving it
     * down would leave service reading a null retrofit.
     */
    private val retrofit = requestBuilder.build()
    /**
     * The single generated RetrofitRequests implementation that all wrappers below delegate to.
     */
    private val service = retrofit.create(RetrofitRequests::class.java)

    // Stores the returned Authorization header as the session token
    fun authenticate(login: String, password: String) = service.authenticate(Authenticate(login, password)).flatMap { response ->
        val headers = response.raw().headers
        // OkHttp's Headers lookup ignores case and returns the last value if the header repeats. A
        // missing header gives an empty string.
        val token = headers["Authorization"] ?: ""
        // The token is saved whatever the status code, so a reply without an Authorization header
        // overwrites any earlier token with an empty string. If the request fails at the network
        // level, flatMap never runs and the stored token is left as it was.
        val prefEditor = preferencesManager.preferences.edit()
        prefEditor.putString("token", token)
        prefEditor.apply()
        // The PH flag is true only for the exact string "true"; "True", "1" or a missing header
        // all give false.
        val result = RequestResponse(
            StatusCode.fromInt(response.raw().code),
            headers["Authorization"] ?: "",
            headers["PH"] == "true"
        )
        // The result is emitted only after the token write above, so subscribers see the stored
        // token in place when they react.
        Single.just(result)
    }

    /**
     * Like every wrapper here, it reads token when called, not when subscribed. A Single created
     * before authenticate and subscribed later sends the old header.
     */
    fun getBalance(gidNumber: Int) = service.balance(token, gidNumber)

    /**
     * The suspend form throws on I/O failure and returns a Response for HTTP errors, so callers
     * need both a try block and a status check.
     */
    suspend fun getContractorBalance(gidNumber: Int) = service.balanceV2(token, gidNumber)

    fun contractorNegotiations(contractorId: Int) = service.contractorNegotiations(token, contractorId)

    fun downloadBrochure(brochureId: Int) = service.downloadBrochure(token, brochureId)

    fun getOrderDetails(orderNumber: Long) = service.getOrderDetails(token, orderNumber)

    /**
     * Overload by parameter types. Two Ints pick this v5 form; a Long picks the one above.
     */
    suspend fun getOrderDetails(contractorId: Int, orderId: Int) = service.getOrderDetails(token, contractorId, orderId)

    fun getAllNegotiationsForUser() = service.getAllNegotiationsForUser(token)

    fun getAllNegotiations() = service.getAllNegotiations(token)

    fun getAllNegotiationsForContractor(contractorId: Int) = service.getAllNegotiationsForContractor(token, contractorId)

    suspend fun getAllNegotiationsForContractorV2(contractorId: Int) = service.getAllNegotiationsForContractorV2(token, contractorId)

    fun getAppConfig() = service.getAppConfig(token)

    suspend fun getBalanceAccess() = service.getBalanceAccess(token)

    suspend fun getBalanceReport(contractorId: Int) = service.getBalanceReport(token, contractorId)

    suspend fun getBalanceSummary(contractorId: Int) = service.getBalanceSummary(token, contractorId)

    suspend fun getBrochureMetadata(brochureId: Int) = service.getBrochureMetadata(token, brochureId)

    /**
     * Returns an unstarted Call; the caller decides whether to run it on the current thread or
     * asynchronously.
     */
    fun getBrochureStreamedFile(brochureId: Int) = service.getBrochureStreamedFile(token, brochureId)

    suspend fun getBrochureVersion(brochureId: Int) = service.getBrochureVersion(token, brochureId)

    fun getCart(contractorId: Int) = service.getCart(token, contractorId)

    fun getCarts() = service.getCarts(token)

    /**
     * No token is read, so it works before authenticate has run.
     */
    fun getCurrentVersion(myVersionCode: Int) = service.getCurrentVersion(myVersionCode)

    fun getForceSync() = service.getForceSync(token)

    suspend fun getOrderAttributes(contractorId: Int, orderId: Int) = service.getOrderAttributes(token, contractorId, orderId)

    suspend fun checkOrderStatus(uuid: String) = service.getOrderStatus(token, uuid)

    suspend fun getOrderDetailsV3(orderNumber: Long) = service.getOrderDetailsV3(token, orderNumber)

    suspend fun getOrderInvoices(contractorId: Int, orderId: Int) = service.getOrderInvoices(token, contractorId, orderId)

    /**
     * Passes status straight through, so null means no status filter.
     */
    suspend fun getOrderList(contractorId: Int, status: List<Int>?, limit: Int, offset: Int) = service.getOrderList(token, contractorId, status, limit, offset)

    suspend fun getOrderPositions(contractorId: Int, orderId: Int) = service.getOrderPositions(token, contractorId, orderId)

    suspend fun getOrderStatuses() = service.getOrderStatuses(token)

    fun getOrders(contractorId: Int) = service.getOrders(token, contractorId)

    suspend fun getOrdersV2(contractorId: Int) = service.getOrdersV2(token, contractorId)

    suspend fun getInvoiceAttributes(contractorId: Int, invoiceId: Int) = service.getInvoiceAttributes(token, contractorId, invoiceId)

    suspend fun getInvoiceDetails(contractorId: Int, invoiceId: Int) = service.getInvoiceDetails(token, contractorId, invoiceId)

    suspend fun getInvoiceList(contractorId: Int, limit: Int, offset: Int) = service.getInvoiceList(token, contractorId, limit, offset)

    suspend fun getInvoiceOrders(contractorId: Int, invoiceId: Int) = service.getInvoiceOrders(token, contractorId, invoiceId)

    suspend fun getInvoicePositions(contractorId: Int, invoiceId: Int) = service.getInvoicePositions(token, contractorId, invoiceId)

    fun getLogisticMin(contractorId: Int) = service.getLogisticMin(token, contractorId)

    /**
     * The wrapper and endpoint names differ; this reaches the v4 promotionShow path.
     */
    fun getNewPromotions() = service.newPromotions(token)

    fun getPHContractorCart(contractorId: Int) = service.getPHContractorCart(token, contractorId)

    fun getPHContractorNegotiations(contractorId: Int) = service.getPHContractorNegotiations(token, contractorId)

    fun getPHContractorPrices(contractorId: Int) = service.getPHContractorPrices(token, contractorId)

    /**
     * Despite its name, this calls the V2 endpoint.
     */
    fun getPHContractorPromotions(contractorId: Int) = service.getPHContractorPromotionsV2(token, contractorId)

    fun getProducerFilteredWords() = service.getProducerFilteredWords(token)

    fun getProductBundles() = service.getProductBundles(token)

    fun getProductStock() = service.getProductStock(token)

    suspend fun getProductStockV2() = service.getProductStockV2(token)

    fun getProductThreshold() = service.getProductThreshold(token)

    /**
     * Despite its name, this calls the v5 promotions endpoint.
     */
    fun getPromotions() = service.promotionsV5(token)

    fun getTopSellingProducts() = service.getTopSellingProducts(token)

    fun periodicNegotiationsCheck(contractorId: Int, negotiationIds: NegotiationIds) =
        service.periodicNegotiationsCheck(token, contractorId, negotiationIds)

    fun postCart(contractorId: Int, cartEntries: CartEntries) = service.postCart(token, contractorId, cartEntries)

    /**
     * The suspend counterpart of postMetadata, sent to the same path.
     */
    suspend fun postMetaDataV2(metadata: UserMetadata) = service.postMetadataV2(token, metadata)

    fun postMetadata(body: UserMetadata) = service.postMetadata(token, body)

    fun postNegotiationProposition(body: NegotiationProposition) = service.postNegotiationProposition(token, body)

    suspend fun postNegotiationPropositionNew(body: NegotiationProposition) = service.postNegotiationPropositionNew(token, body)

    fun postNewNegotiations(body: PostNewNegotiationBody) = service.newNegotiations(token, body)

    suspend fun postNewNegotiationsV2(body: PostNewNegotiationBody) = service.newNegotiationsV2(token, body)

    fun prices() = service.prices(token)

    fun productCategories() = service.productCategories(token)

    fun productImage(productId: Int) = service.productImage(token, productId)

    fun productThumbnail(productId: Int) = service.productThumbnail(token, productId)

    fun productThumbnails() = service.productThumbnails(token)

    fun products() = service.products(token)

    /**
     * Argument order follows the endpoint's path: product id, then contractor id.
     */
    fun removeCartEntry(productId: Int, contractorId: Int) = service.removeCartEntry(token, productId, contractorId)

    /**
     * Sent without a token.
     */
    fun resetPassword(body: ResetPasswordBody) = service.resetPassword(body)

    fun sendNegotiations(contractorId: Int, negotiations: SendNegotiationRequest) = service.sendNegotiations(token, contractorId, negotiations)

    fun sendOrder(contractorId: Int, sendOrder: SendOrder) = service.sendOrder(token, contractorId, sendOrder)

    suspend fun sendOrderV2(contractorId: Int, order: NewOrder) = service.sendOrderV2(token, contractorId, order)

    fun sendStatistics(body: SendUserStatisticsBody) = service.sendStatistics(token, body)

    fun shopList() = service.shopList(token)

    fun units() = service.units(token)

    /**
     * appToken is wrapped in NotificationBody as the request body, while the stored session token
     * still goes in the Authorization header.
     */
    fun updateAplicationToken(appToken: String) = service.updateAplicationToken(token, NotificationBody(appToken))

    /**
     * A non-2xx reply comes back as a Response, so callers must check its status.
     */
    suspend fun updateCart(contractorId: Int, v: CartEntriesV2) = service.updateCart(token, contractorId, v)

    fun updateNegotiations(body: UpdateNegotiationsBody) = service.updateNegotiations(token, body)

    fun userNegotiationDecision(body: UserNegotiationDecisionBody) = service.userNegotiationDecision(token, body)

    /**
     * The suspend form of userNegotiationDecision, posting to the same path with the same body.
     */
    suspend fun userNegotiationDecisionV2(body: UserNegotiationDecisionBody) = service.userNegotiationDecisionV2(token, body)
}
