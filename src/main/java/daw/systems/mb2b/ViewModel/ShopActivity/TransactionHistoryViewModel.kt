/*
 * Wraps shop REST calls for orders, invoices, their positions and their attributes into LiveData
 * streams for the UI. Each public method builds a cold flow that first emits Started. It then
 * makes one call through Requests on the IO dispatcher and emits Success with the response body or
 * Error with a message. A thrown exception becomes an Error with a fixed message. Failed HTTP
 * responses go through parseErrorMessage, which pulls the server's message out of the JSON error
 * body. The view model keeps no state of its own and reads the contractor id from DataHolder each
 * time a request runs.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import com.google.gson.Gson

import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.DownloadState
import daw.systems.mb2b.Utilities.ErrorResponseV0
import daw.systems.mb2b.Utilities.Invoice
import daw.systems.mb2b.Utilities.Order
import daw.systems.mb2b.Utilities.OrderAttribute
import daw.systems.mb2b.Utilities.OrderPosition
import daw.systems.mb2b.Utilities.OrderStatusMap
import daw.systems.mb2b.Utilities.Requests

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import okhttp3.ResponseBody

/**
 * Each call to a download method returns a new LiveData, so each caller gets its own request;
 * asLiveData starts the flow only once that LiveData gains an active observer.
 */
class TransactionHistoryViewModel:ViewModel() {


    /**
     * (Dowolna metoda) Bierze odpowiedź błędną i czyta z niej komunikat błędu
     * Jeśli to się nie uda to komunikat brzmi "Wystapił nieoczekiwany błąd"
     */
    private fun parseErrorMessage(body: ResponseBody?):String{
        // Default kept when the body is missing or cannot be read as ErrorResponseV0.
        var result:String="Wystąpił nieoczekiwany błąd"

        try {
            // With a null body Gson gets null and returns null, so the next line's data.message
            // throws, the exception is caught and the default stays. An OkHttp body can be read
            // only once, so nothing may consume it before this call.
            val data=Gson().fromJson(body?.string(), ErrorResponseV0::class.java)

            // For example, an error body whose message field is "X" yields "Błąd: X".
            result = "Błąd: ${data.message}"
        }catch(e:Exception){

        }
        // Any exception from reading or parsing is swallowed, so this method never throws into the
        // calling flow.
        return result
    }



    /**
     * (GET) Pobiera listę faktur przypisanych do zamówienia
     */
    fun downloadOrderInvoices(orderId:Int)= flow {

        try {
            // Started goes out before the network call so the observer can show a loading state;
            // after it comes one Success or one Error.
            emit(DownloadState.Started<List<Invoice>>())

            // The contractor id is read when the flow runs, not when the method is called, so a
            // change in DataHolder made before the LiveData becomes active is picked up by this
            // request.
            val response = Requests.getOrderInvoices(DataHolder.currentContractorId,orderId)

            if(response.isSuccessful)
                // The body can be null even on a successful response; Success then carries null
                // and the observer has to handle it.
                emit(DownloadState.Success(response.body()))
            else
                emit(DownloadState.Error<List<Invoice>>(parseErrorMessage(response.errorBody())))

        }catch (e:Exception){
            // Network failures such as a timeout or a missing connection land here; they are only
            // logged, and the UI gets the fixed message below instead of the exception text.
            e.printStackTrace()
            emit(DownloadState.Error<List<Invoice>>("Błąd pobierania faktur przypisanych do zamówienia"))
        }
    }.flowOn(Dispatchers.IO).asLiveData()





    /**
     * (GET) Pobiera listę atrybutów zamówienia
     */
    fun downloadOrderAttributes(orderId:Int)= flow {

        try {
            emit(DownloadState.Started<List<OrderAttribute>>())

            // Same Started, Success or Error sequence as downloadOrderInvoices, with the order id
            // sent next to the current contractor id.
            val response = Requests.getOrderAttributes(DataHolder.currentContractorId,orderId)

            if(response.isSuccessful)
                emit(DownloadState.Success(response.body()))
            else
                emit(DownloadState.Error<List<OrderAttribute>>(parseErrorMessage(response.errorBody())))

        }catch (e:Exception){
            e.printStackTrace()
            emit(DownloadState.Error<List<OrderAttribute>>("Błąd pobierania atrybutów zamówienia"))
        }
    }.flowOn(Dispatchers.IO).asLiveData()



    /**
     * (GET) Pobiera listę pozycji na zamówieniu
     */
    fun downloadOrderPositions(orderId:Int)= flow {

        try {
            emit(DownloadState.Started<List<OrderPosition>>())

            val response = Requests.getOrderPositions(DataHolder.currentContractorId,orderId)

            if(response.isSuccessful)
                emit(DownloadState.Success(response.body()))
            else
                emit(DownloadState.Error<List<OrderPosition>>(parseErrorMessage(response.errorBody())))

        }catch (e:Exception){
            e.printStackTrace()
            emit(DownloadState.Error<List<OrderPosition>>("Błąd pobierania listy pozycji na zamówieniu"))
        }
    }.flowOn(Dispatchers.IO).asLiveData()



    /**
     * (GET) Pobiera listę pozycji na fakturze
     */
    fun downloadInvoicePositions(invoiceId:Int)= flow {

        try {
            emit(DownloadState.Started<List<OrderPosition>>())

            // Takes an invoice id, but the positions come back as OrderPosition, the same type
            // used for an order's positions.
            val response = Requests.getInvoicePositions(DataHolder.currentContractorId,invoiceId)

            if(response.isSuccessful)
                emit(DownloadState.Success(response.body()))
            else
                emit(DownloadState.Error<List<OrderPosition>>(parseErrorMessage(response.errorBody())))

        }catch (e:Exception){
            e.printStackTrace()
            emit(DownloadState.Error<List<OrderPosition>>("Błąd pobierania listy pozycji na fakturze"))
        }
    }.flowOn(Dispatchers.IO).asLiveData()




    /**
     * (GET) Pobiera detale zamówienia
     */
    fun downloadOrderDetails(orderId:Int)= flow {

        try {
            emit(DownloadState.Started<Order>())

            val response = Requests.getOrderDetails(DataHolder.currentContractorId,orderId)

            if(response.isSuccessful)
                emit(DownloadState.Success(response.body()))
            else
                emit(DownloadState.Error<Order>(parseErrorMessage(response.errorBody())))

        }catch (e:Exception){
            e.printStackTrace()
            emit(DownloadState.Error<Order>("Błąd pobierania detali zamówienia"))
        }
    }.flowOn(Dispatchers.IO).asLiveData()


    /**
     * (GET) Pobiera listę statusów zamówień
     */
    fun downloadOrderStatuses()= flow {

        try {
            emit(DownloadState.Started<List<OrderStatusMap>>())

            // The only request here that does not send the contractor id.
            val response = Requests.getOrderStatuses()

            if(response.isSuccessful)
                emit(DownloadState.Success(response.body()))
            else
                emit(DownloadState.Error<List<OrderStatusMap>>(parseErrorMessage(response.errorBody())))

        }catch (e:Exception){
            e.printStackTrace()
            emit(DownloadState.Error<List<OrderStatusMap>>("Błąd pobierania statusów zamówień"))
        }
    }.flowOn(Dispatchers.IO).asLiveData()



    /**
     * (GET) Pobiera listę zamówień
     */
    fun downloadOrders(statuses: List<Int>?, page: Int)= flow {
        // Fixed at 20 and sent with every request together with the caller's page number; callers
        // cannot choose a different size.
        val pageSize=20 //ilość zamówień na stronę
        try {
            emit(DownloadState.Started<List<Order>>())

            // statuses may be null and is passed on unchanged, so what a null filter means is
            // decided inside Requests.getOrderList.
            val response = Requests.getOrderList(DataHolder.currentContractorId,statuses, pageSize,page)

            if(response.isSuccessful)
                emit(DownloadState.Success(response.body()))
            else
                emit(DownloadState.Error<List<Order>>(parseErrorMessage(response.errorBody())))

        }catch (e:Exception){
            e.printStackTrace()
            emit(DownloadState.Error<List<Order>>("Błąd pobierania listy zamówień"))
        }
    }.flowOn(Dispatchers.IO).asLiveData()



    /**
     * (GET) Pobiera listę atrybutów faktury
     */
    fun downloadInvoiceAttributes(invoiceId:Int)= flow {

        try {
            emit(DownloadState.Started<List<OrderAttribute>>())

            val response = Requests.getInvoiceAttributes(DataHolder.currentContractorId,invoiceId)

            if(response.isSuccessful)
                emit(DownloadState.Success(response.body()))
            else
                emit(DownloadState.Error<List<OrderAttribute>>(parseErrorMessage(response.errorBody())))

        }catch (e:Exception){
            e.printStackTrace()
            emit(DownloadState.Error<List<OrderAttribute>>("Błąd pobierania atrybutów faktury"))
        }
    }.flowOn(Dispatchers.IO).asLiveData()


    /**
     * (GET) Pobiera detale faktury
     */
    fun downloadInvoiceDetails(invoiceId:Int)= flow {

        try {
            emit(DownloadState.Started<Invoice>())

            // Returns a single Invoice rather than a list, so the state type here is DownloadState
            // of Invoice.
            val response = Requests.getInvoiceDetails(DataHolder.currentContractorId,invoiceId)

            if(response.isSuccessful)
                emit(DownloadState.Success(response.body()))
            else
                emit(DownloadState.Error<Invoice>(parseErrorMessage(response.errorBody())))

        }catch (e:Exception){
            e.printStackTrace()
            emit(DownloadState.Error<Invoice>("Błąd pobierania detali faktury"))
        }
    }.flowOn(Dispatchers.IO).asLiveData()


    /**
     * (GET) Pobiera listę zamówień przypisanych do faktury
     */
    fun downloadInvoiceOrders(invoiceId:Int)= flow {

        try {
            emit(DownloadState.Started<List<Order>>())

            // Lists the orders linked to one invoice, the reverse lookup of downloadOrderInvoices.
            val response = Requests.getInvoiceOrders(DataHolder.currentContractorId,invoiceId)

            if(response.isSuccessful)
                emit(DownloadState.Success(response.body()))
            else
                emit(DownloadState.Error<List<Order>>(parseErrorMessage(response.errorBody())))

        }catch (e:Exception){
            e.printStackTrace()
            emit(DownloadState.Error<List<Order>>("Błąd pobierania zamówień przypisanych do faktury"))
        }
    }.flowOn(Dispatchers.IO).asLiveData()


    /**
     * (GET) Pobiera listę faktur
     */
    fun downloadInvoices(page: Int)= flow {
        // Same fixed size of 20 as downloadOrders, sent with the requested page number to
        // Requests.getInvoiceList.
        val pageSize=20 //ilość faktur na stronę
        try {
            emit(DownloadState.Started<List<Invoice>>())

            val response = Requests.getInvoiceList(DataHolder.currentContractorId,pageSize,page)

            if(response.isSuccessful)
                emit(DownloadState.Success(response.body()))
            else
                emit(DownloadState.Error<List<Invoice>>(parseErrorMessage(response.errorBody())))

        }catch (e:Exception){
            e.printStackTrace()
            emit(DownloadState.Error<List<Invoice>>("Błąd pobierania listy faktur"))
        }
    }.flowOn(Dispatchers.IO).asLiveData()


}
