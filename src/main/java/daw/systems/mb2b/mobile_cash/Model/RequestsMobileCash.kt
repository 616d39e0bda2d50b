/*
 * Declares the HTTP endpoints of the mobile cash service as a Retrofit interface and builds one
 * shared client for them inside a singleton object. Callers reach every endpoint through api and
 * pass an Authorization header value on each call. The POST calls that change state also take
 * Force-Keys and Force-Value headers. Results come back wrapped in Retrofit's Response, so callers
 * must check the status before reading the body.
 */
package daw.systems.mb2b.mobile_cash.Model

import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import java.util.concurrent.TimeUnit

/**
 * The object is initialised on first access, so api and its base URL are fixed at that moment; a
 * system property set later is not seen.
 */
object RequestsMobileCash {

    /**
     * Every method is a suspend function. Network errors and timeouts are thrown as exceptions,
     * while non-2xx statuses return a Response whose isSuccessful is false and whose body is null.
     * The paths start with a slash, so they resolve against the host root of the base URL.
     */
    interface IRequestsMobileCash {
        @GET("/api/mobileCash/getStatus")
        suspend fun getStatus(
            @Header("Authorization") authorization: String,
        ): Response<GetStatusResponse>

        /**
         * The Long is put into the path, so gidSession 42 requests /api/mobileCash/cashSession/42;
         * getCurrentCashSession uses the same path without an id.
         */
        @GET("/api/mobileCash/cashSession/{gidSession}")
        suspend fun getCashSessionDetails(
            @Header("Authorization") authorization: String,
            @Path("gidSession") gidSession: Long
        ): Response<CashSessionDetails>

        @GET("/api/mobileCash/revenueHistory")
        suspend fun getRevenueHistory(
            @Header("Authorization") authorization: String,
        ): Response<RevenuePayments>

        @GET("/api/mobileCash/contractor/{contractorId}")
        suspend fun getContractor(
            @Header("Authorization") authorization: String,
            @Path("contractorId") contractorId: Long
        ): Response<MobileCashContractor>

        /**
         * Decodes into the same PaymasterDetails type as getPaymasterDetails, but from a different
         * endpoint.
         */
        @GET("/api/mobileCash/contractorDetails/{contractorId}")
        suspend fun getContractorDetails(
            @Header("Authorization") authorization: String,
            @Path("contractorId") contractorId: Long
        ): Response<PaymasterDetails>

        @GET("/api/mobileCash/contractor/{contractorId}/contact")
        suspend fun getContractorContact(
            @Header("Authorization") authorization: String,
            @Path("contractorId") contractorId: Long
        ): Response<ContractorContact>

        @GET("/api/mobileCash/contractorList")
        suspend fun getContractorList(
            @Header("Authorization") authorization: String,
        ): Response<MobileCashContractorList>

        @GET("/api/mobileCash/archives")
        suspend fun getArchives(
            @Header("Authorization") authorization: String,
        ): Response<CashSessionArchive>

        @GET("/api/mobileCash/cashSession")
        suspend fun getCurrentCashSession(
            @Header("Authorization") authorization: String,
        ): Response<CashSessionDetails>

        /**
         * Returns the raw ResponseBody rather than a decoded model, so parsing is left to the
         * caller. A null forceKeys makes Retrofit leave out the Force-Keys header, while the
         * non-null forceValue is always sent as the text true or false.
         */
        @POST("/api/mobileCash/processPayment")
        suspend fun processPayment(
            @Header("Authorization") authorization: String,  // Nagłówek autoryzacji
            @Header("Force-Keys") forceKeys: String?,              // Nagłówek określający, które klucze należy wymusić
            @Header("Force-Value") forceValue: Boolean,            // Nagłówek określający, czy wymuszenie ma nastąpić
            @Body processPayment: ProcessPayment                   // Dane w postaci obiektu ProcessPayment jako ciało żądania
        ): Response<ResponseBody>

        @POST("/api/mobileCash/acceptPayment")
        suspend fun acceptPayment(
            @Header("Authorization") authorization: String,   // Nagłówek autoryzacji
            @Header("Force-Keys") forceKeys: String?,              // Nagłówek określający, które klucze należy wymusić
            @Header("Force-Value") forceValue: Boolean,            // Nagłówek określający, czy wymuszenie ma nastąpić
            @Body acceptPayment: AcceptPayment                     // Dane w postaci obiektu AcceptPayment jako ciało żądania
        ): Response<ResponseBody>

        @GET("/api/mobileCash/revenuePaymentMethods")
        suspend fun getRevenuePaymentMethods(
            @Header("Authorization") authorization: String
        ): Response<GetRevenuePaymentMethods>

        @GET("/api/mobileCash/paymasterDetails/{contractorId}")
        suspend fun getPaymasterDetails(
            @Header("Authorization") authorization: String,
            @Path("contractorId") contractorId: Long
        ): Response<PaymasterDetails>

        @GET("/api/mobileCash/cashDocuments/{contractorId}")
        suspend fun getCashDocuments(
            @Header("Authorization") authorization: String,
            @Path("contractorId") contractorId: Long
        ): Response<GetCashDocuments>

        @POST("/api/mobileCash/freeDeposit")
        suspend fun submitFreeDeposit(
            @Header("Authorization") authorization: String,  // Nagłówek autoryzacji
            @Header("Force-Keys") forceKeys: String?,              // Nagłówek określający, które klucze należy wymusić
            @Header("Force-Value") forceValue: Boolean,            // Nagłówek określający, czy wymuszenie ma nastąpić
            @Body acceptFreePayment: AcceptFreePayment  // Obiekt AcceptFreePayment jako ciało żądania
        ): Response<ResponseBody>

        /**
         * Sends a POST to the same path that getCurrentCashSession reads with GET, and has no
         * request body.
         */
        @POST("/api/mobileCash/cashSession")
        suspend fun openCashSession(
            @Header("Authorization") authorization: String,  // Nagłówek autoryzacji
            @Header("Force-Keys") forceKeys: String?,              // Nagłówek Force-Keys
            @Header("Force-Value") forceValue: Boolean             // Wartość dla Force-Keys
        ): Response<ResponseBody>

        @POST("/api/mobileCash/resendConfirmation")
        suspend fun resendConfirmation(
            @Header("Authorization") authorization: String,  // Nagłówek autoryzacji
            @Header("Force-Keys") forceKeys: String?,              // Nagłówek określający, które klucze należy wymusić
            @Header("Force-Value") forceValue: Boolean,            // Nagłówek określający, czy wymuszenie ma nastąpić
            @Body resendConfirmation: ResendConfirmation  // Dane w postaci obiektu ResendConfirmation jako ciało żądania
        ): Response<ResponseBody>
    }

    val api: IRequestsMobileCash = run {
        // Connect and read are each capped at ten seconds, so a slow server makes the suspend call
        // throw a timeout exception instead of waiting.
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()

        // The base URL comes from the mb2b.mobileCash.url system property, with a built-in default
        // when it is absent. The Gson converter maps JSON bodies onto the model classes named in
        // the return types.
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("mb2b.mobileCash.url", "https://10.1.2.43:3025"))
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .build()

        // Creates the proxy that implements the interface; this single instance is shared by every
        // caller of api.
        retrofit.create(IRequestsMobileCash::class.java)
    }

}
