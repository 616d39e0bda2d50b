/*
 * Keeps the logged-in screen's local database in step with the server and reports the outcome
 * through LiveData fields. Negotiations are fetched, then the locally stored ones that are not
 * waiting to be sent are cleared, and the server copies are written back with their proposals
 * before negotiationsResult gets the payload. Contractor loading, the sync-age check and the price
 * rewrite read DAO interfaces taken from AppDatabase. Product stock arrives as a database file
 * that is saved next to the app database, attached to it and merged into product_stocks. Worker
 * threads report with postValue or callbacks, and main-thread Rx subscribers use setValue.
 */
package daw.systems.mb2b.ViewModel.LoggedInActivity

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.firebase.messaging.FirebaseMessaging
import daw.systems.mb2b.Utilities.ConnectionError
import daw.systems.mb2b.Utilities.Event
import daw.systems.mb2b.Utilities.NegotiationsWithProposals
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.Utilities.ServerErrorResponse
import daw.systems.mb2b.Utilities.StatusCode
import daw.systems.mb2b.Utilities.VolatileLiveData
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.Utilities.db.C_ProductPricesInterface
import daw.systems.mb2b.Utilities.db.ContractorPlacesInterface
import daw.systems.mb2b.Utilities.db.ContractorWithNegotiationResponsesCount
import daw.systems.mb2b.Utilities.db.ContractorsInterface
import daw.systems.mb2b.Utilities.db.NegotiationRealization
import daw.systems.mb2b.Utilities.db.NegotiationsV2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.concurrent.thread
import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import org.joda.time.DateTime
import retrofit2.Response
import java.io.File

/**
 * Each lateinit controller is assigned inside the method that uses it, so no method depends on
 * another having run first.
 */
class LoggedInActivityViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Declared before the negotiation DAO fields below, because property initializers run in order
     * and those fields read it.
     */
    private val database = AppDatabase.getInstance(application)

    private lateinit var contractorPlacesController: ContractorPlacesInterface
    private lateinit var contractorsController : ContractorsInterface
    private lateinit var productCPricesController : C_ProductPricesInterface
    val packageName: String
    val contractorsLiveData = MutableLiveData<List<ContractorWithNegotiationResponsesCount>>()
    val productStockSyncResult = MutableLiveData<Event<Result<Boolean>>>()
    val negotiationsResult = VolatileLiveData<Result<NegotiationsWithProposals>>()

    init {
        packageName = application.applicationContext.packageName
    }

    /**
     * A null token is skipped, and both the result and the error of the update request are
     * ignored.
     */
    fun checkApplicationToken(){
        FirebaseMessaging.getInstance().getToken()
            .addOnSuccessListener { token: String? ->
                if (token != null) {
                    Requests.updateAplicationToken(token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({

                        }, {
                        })
                }
            }
    }

    private val negotiationsV2Interface = database.negotiationsV2Interface()
    private val negotiationRealizationInterface = database.negotiationRealizationInterface()

    /**
     * Only a response whose code maps to StatusCode.OK is stored; any other successful code is
     * reported as a failure.
     */
    fun getAllNegotiations(){
        Requests.getAllNegotiations()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: Response<NegotiationsWithProposals> ->
                if(response.isSuccessful && StatusCode.fromInt(response.code()) == StatusCode.OK){
                    // The local copies are cleared first so that re-inserting the server list does
                    // not add them a second time; the callback runs on a worker thread, hence
                    // postValue.
                    deleteAllNegotiations { isDeleted ->
                        if (isDeleted) {
                            insertNegotiationsV2(response.body()!!)
                        } else {
                            // Reached when the delete hit a constraint error, so nothing from the
                            // server is inserted.
                            negotiationsResult.postValue(Result.failure(ServerErrorResponse("Błąd zapisywania negocjacji w bazie danych.")))
                        }
                    }
                } else {
                    negotiationsResult.postValue(Result.failure(ServerErrorResponse(response.errorBody().toString())))
                }
            }, { error: Throwable ->
                negotiationsResult.postValue(Result.failure(ConnectionError(error.message.toString())))
            })
    }

    // Removes the negotiations that are not pending to be sent, together with their realizations
    private fun deleteAllNegotiations(callback: (Boolean) -> Unit){
        thread {
            try {
                // Realizations are deleted before their negotiations because each realization
                // refers to a negotiation by negotiationId. Only SQLiteConstraintException is
                // caught, so any other error ends the thread without calling the callback.
                val unsentNegotiationIds = negotiationsV2Interface.getUnsentNegotiationIds()
                negotiationRealizationInterface.deleteAll(unsentNegotiationIds)
                Log.d("NegotiationsDebug", "Deleted all negotiation realization")
                negotiationsV2Interface.deleteAll(unsentNegotiationIds)
                Log.d("NegotiationsDebug", "Deleted all negotiations")
                callback(true)
            } catch (e: SQLiteConstraintException) {
                e.printStackTrace()
                callback(false)
            }
        }
    }

    /**
     * Each negotiation is inserted with id 0, and the returned row id is used as the negotiationId
     * of its proposals. For example, if server negotiation 17 becomes local row 5, every proposal
     * with negotiationId 17 is stored with negotiationId 5.
     */
    private fun insertNegotiationsV2(negotiationsWithProposals: NegotiationsWithProposals){
        thread {
            negotiationsWithProposals.negotiations.forEach { negotiation ->
                try {
                    // updatedAt is set to the current time and newResponse to false, whatever the
                    // server sent.
                    val insertedNegotiationV2Id = negotiationsV2Interface.insertNegotiationV2(
                        NegotiationsV2(
                            id = 0,
                            contractorId = negotiation.contractorId,
                            orderComment = negotiation.orderComment,
                            code = negotiation.code,
                            productId = negotiation.productId,
                            productUnit = negotiation.productUnit,
                            orderCode = negotiation.orderCode,
                            userName = negotiation.userName,
                            userSurname = negotiation.userSurname,
                            createdAt = negotiation.createdAt,
                            updatedAt = DateTime().toString(),
                            newResponse = false,
                            userTransactionUUID = negotiation.userTransactionUUID,
                        )
                    )

                    val proposals = negotiationsWithProposals.negotiationProposals.filter { it.negotiationId == negotiation.negotiationId }
                    proposals.forEach { proposal ->
                        negotiationRealizationInterface.insertAll(
                            NegotiationRealization(
                                id = 0,
                                negotiationId = insertedNegotiationV2Id.toInt(),
                                quantity = proposal.quantity,
                                price = proposal.price,
                                comment = proposal.comment,
                                type = proposal.type,
                                createdAt = proposal.createdAt,
                            )
                        )
                    }
                } catch (e: SQLiteConstraintException) {
                    // A constraint failure skips this negotiation and any of its proposals not yet
                    // inserted; the loop then goes on with the next one.
                    Log.d("mb2bDebugTag", "Nieudało się zainsertować produktu o id: " + negotiation.productId)
                    e.printStackTrace()
                }
            }
            // Success is posted with the whole server payload, including negotiations that failed
            // to insert.
            negotiationsResult.postValue(Result.success(negotiationsWithProposals))
        }
    }

    /**
     * The callback gets true when there is no last sync date or when that date is older than now
     * minus lastSentDaysBehind days. With a limit of 7, a sync 10 days ago gives true and one 3
     * days ago gives false. The callback runs on the worker thread.
     */
    fun checkContractorSyncNeeded(contractorId: Int, lastSentDaysBehind: Int, callback: (Boolean) -> Unit){
        thread {
            contractorPlacesController = database.contractorPlacesInterface()
            val lastSent = contractorPlacesController.getLastSyncDate(contractorId)
            var result = true
            lastSent?.let {
                val lastSentDateTime = DateTime.parse(lastSent.toString())
                val daysBehind = DateTime().minusDays(lastSentDaysBehind)
                result = lastSentDateTime < daysBehind
            }
            callback(result)
        }
    }

    /**
     * Returns the same LiveData at once; the list is posted later from the worker thread.
     */
    fun loadContractors(): MutableLiveData<List<ContractorWithNegotiationResponsesCount>> {
        thread {
            contractorsController = database.contractorsInterface()
            try {
                val result = contractorsController.getUserContractors()
                contractorsLiveData.postValue(result)
            }catch (e: IllegalStateException){
                e.printStackTrace()
                // On IllegalStateException a one-element placeholder list is posted. Its first
                // constructor argument is -1, and the other fields are empty, 0 or false.
                contractorsLiveData.postValue(listOf(ContractorWithNegotiationResponsesCount(-1, "", "", "", "", "", "", "", "", "", 0, "", false, false)))
            }
        }
        return contractorsLiveData
    }

    /**
     * The result chains the delete and the rewrite with andThen, so the rewrite for this
     * contractor starts only after the delete completes. The controller is assigned on the
     * caller's thread.
     */
    fun replaceProductPrices(contractorId: Int) = run {
        productCPricesController =  database.c_productPricesInterface()

        productCPricesController.deleteAll()
        .andThen(productCPricesController.rewriteProductPrices(contractorId))
    }



    /**
     * The result is set on the main thread as soon as a non-empty body arrives. Saving and merging
     * the file then run on their own threads, and their errors are only printed.
     */
    fun syncProductStock(context: Context) {
        Requests.getProductStock()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: Response<ResponseBody> ->
                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    thread {
                        try {
                            // The same name locates the downloaded file again when it is attached.
                            val FILE_NAME = "product_stocks"

                            val productStockCacheFile = File(context.getDatabasePath(FILE_NAME).path)
                            productStockCacheFile.createNewFile()
                            productStockCacheFile.mkdirs()

                            val sink = productStockCacheFile.sink()
                            val bufferedSink = sink.buffer()

                            // writeAll reads the response source until it is exhausted; closing
                            // the buffered sink flushes the data to the file.
                            bufferedSink.writeAll(body.source())
                            bufferedSink.close()

                            thread {

                                var sqliteDatabase: SQLiteDatabase? = null;

                                try {
                                    // The app database file is opened by name as a separate
                                    // read-write connection. If it cannot be opened, the merge is
                                    // skipped and the downloaded file is kept.
                                    sqliteDatabase = SQLiteDatabase.openDatabase(
                                        context.getDatabasePath("mb2bAndroidDatabase.db").path,
                                        null,
                                        SQLiteDatabase.OPEN_READWRITE
                                    )
                                } catch (
                                    exception: SQLiteCantOpenDatabaseException
                                ) {
                                    exception.printStackTrace()
                                }

                                if (sqliteDatabase != null) {
                                    try {
                                        // Merge the downloaded stock database into the app database
                                        val attachedDBPath = context.getDatabasePath(FILE_NAME).path
                                        sqliteDatabase.execSQL("""attach database '$attachedDBPath' as attachedProductStock""")
                                        // Rows whose key already exists in product_stocks are
                                        // replaced, and new rows are added; both tables must have
                                        // matching column order for select star to fit.
                                        sqliteDatabase.execSQL("""insert or replace into product_stocks select * from attachedProductStock.product_stocks""")
                                        sqliteDatabase.execSQL("""detach database attachedProductStock""")
                                        // The downloaded file is deleted only after a successful
                                        // detach; a failure in any of the three statements leaves
                                        // it on disk.
                                        File(attachedDBPath).delete()

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                }
                            }
                        }catch (e: Exception){
                            e.printStackTrace()
                        }
                    }
                    productStockSyncResult.setValue(Event(Result.success(true)))
                }else{
                    // A non-success response or an empty body is reported with the response
                    // message.
                    productStockSyncResult.setValue(Event(Result.failure(Throwable(response.message().toString()))))
                }
            }, { error: Throwable ->
                productStockSyncResult.setValue(Event(Result.failure(Throwable(error.message.toString()))))
            })
    }
}
