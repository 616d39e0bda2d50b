/*
 * Runs the login screen's background work: it sends authentication and password-reset requests
 * through Requests, starts worker threads for database setup and cleanup, and bulk-loads data into
 * the Room database. Requests subscribe on the IO scheduler and deliver on the main thread to
 * handler objects that receive this ViewModel, so they can post to its LiveData. Each of the three
 * inner Thread classes attaches separate SQLite files from the app's database directory, replaces
 * local rows with their contents, detaches and deletes the file, then posts 1 to populateLiveData.
 * Subscriptions added to disposables end when finalize is called.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import android.app.Application
import android.database.sqlite.SQLiteException
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.sqlite.db.SupportSQLiteDatabase
import daw.systems.mb2b.Model.LoginActivity.AuthenticationStatus
import daw.systems.mb2b.Utilities.ActiveNegotiationWithContractorIdV2
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.Utilities.ResetPasswordBody
import daw.systems.mb2b.Utilities.VolatileLiveData
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.Utilities.db.AppTypeConverters
import daw.systems.mb2b.Utilities.db.C_ProductPricesInterface
import daw.systems.mb2b.Utilities.db.ContractorsInterface
import daw.systems.mb2b.Utilities.db.NegotiationProducts
import daw.systems.mb2b.Utilities.db.NegotiationRealizationInterface
import daw.systems.mb2b.Utilities.db.Negotiations
import daw.systems.mb2b.Utilities.db.NegotiationsV2Interface
import daw.systems.mb2b.Utilities.toZuluString
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Locale
import java.util.UUID
import org.joda.time.DateTime

/**
 * Takes the Application for database file paths and the package name, and the AppDatabase whose
 * DAOs the negotiation and price methods use. The inner threads instead run raw SQL on the
 * SupportSQLiteDatabase they are given.
 */
class LoginActivityViewModel(val application: Application, val appDatabase: AppDatabase) : ViewModel() {
    //DAOs
    lateinit var contractorsController: ContractorsInterface
    /**
     * Assigned only in replaceProductPrices. It and the other lateinit DAOs throw
     * UninitializedPropertyAccessException if they are read before being assigned.
     */
    lateinit var productPricesInterface: C_ProductPricesInterface
    lateinit var negotiationsV2Controller: NegotiationsV2Interface
    lateinit var negotiationRealizationController: NegotiationRealizationInterface

    //Variables
    var createDbFlag: Boolean? = null
    /**
     * Together with createDbFlag, this is stored by createAndPopulateDB before its thread starts.
     * Because Thread.start orders earlier writes before the new thread's work, that thread sees
     * these values. Both stay null until the first call.
     */
    var populateFlag: Boolean? = null

    //LiveData
    val authLiveData: MutableLiveData<AuthenticationStatus> = MutableLiveData()
    /**
     * Private so that only the populate threads write to it. Each thread posts 1 once its run
     * finishes, whether or not every section succeeded, so observers learn only that the thread is
     * done.
     */
    private val populateLiveData: MutableLiveData<Int> = MutableLiveData()
    /**
     * Returned by deleteOldBrochures, which hands it to the thread it starts.
     */
    val oldBrochuresLiveData: VolatileLiveData<Boolean> = VolatileLiveData()

    //Disposables
    private val disposables: CompositeDisposable = CompositeDisposable()

    //Logs tag
    val logTag = "mb2bDebugTag"

    //System
    private val packageName: String = application.packageName

    /**
     * The same authLiveData instance is returned on every call, so repeated logins share one
     * observer stream, and each reply posts a new status into it.
     */
    fun authenticate(_login: String, _password: String): MutableLiveData<AuthenticationStatus> {
        // Only the login is made case-insensitive; the password keeps its case. For example, " AbC
        // " becomes "abc" as a login, while " AbC " becomes "AbC" as a password.
        val login = _login.lowercase(Locale.getDefault()).trim()
        val password = _password.trim()

        // The network call runs on an IO thread, and both handlers run on the main thread, where
        // they may touch LiveData and UI state.
        val requestSubscription: Disposable = Requests.authenticate(login, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AuthenticateResponseHandler(this), AuthenticateErrorHandler(this))

        // Keeping the subscription here lets finalize cancel a pending login. After finalize,
        // RxJava's CompositeDisposable disposes any newly added subscription at once, so a later
        // authenticate would never deliver.
        disposables.add(requestSubscription)

        // The handlers post one AuthenticationStatus per reply: the role, WRONG_DATA, or ERROR with
        // the failure's message.
        return authLiveData
    }

    /**
     * The flags are written before the thread starts so that CreateAndPopulateDbAction, which
     * receives this ViewModel, can read them. The same populateLiveData is returned each time, so
     * callers observe it for the value 1 that a populate thread posts at the end.
     */
    fun createAndPopulateDB(createDb: Boolean, populate: Boolean): MutableLiveData<Int> {
        createDbFlag = createDb
        populateFlag = populate

        // A raw Thread rather than an Rx scheduler; it is not tracked in disposables, so finalize
        // does not stop it.
        Thread(CreateAndPopulateDbAction(this)).start()

        return populateLiveData
    }

    /**
     * The work runs on a new thread, and the result arrives through onSuccess rather than
     * LiveData. Because of this, the callback may be invoked off the main thread unless the action
     * switches threads.
     */
    fun deleteAllNegotiations(onSuccess: (Boolean) -> Unit) {
        Thread(DeleteAllNegotiationsAction(this, onSuccess)).start()
    }

    /**
     * Returns the shared oldBrochuresLiveData at once. The started thread receives both this
     * ViewModel and the activity.
     */
    fun deleteOldBrochures(activity: FragmentActivity): VolatileLiveData<Boolean> {
        Thread(DeleteOldBrochuresAction(this, activity)).start()

        return oldBrochuresLiveData
    }

    /**
     * Errors and failed steps reach onSuccess as false.
     */
    fun getContractorNegotiations(onSuccess: (Boolean) -> Unit) {
        // DataHolder.currentContractorId is read when this method is called, so the contractor
        // must be chosen before calling it.
        Requests.getAllNegotiationsForContractor(DataHolder.currentContractorId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetContractorNegotiationsResponseHandler(this, onSuccess), GetContractorNegotiationsErrorHandler(onSuccess))
    }

    /**
     * As with contractor negotiations, an error is passed on as false.
     */
    fun getNegotiationsV2(onSuccess: (Boolean) -> Unit) {
        // Fetches negotiations for all contractors, with the same threading and callback pattern
        // as getContractorNegotiations.
        Requests.getAllNegotiations()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetNegotiationsV2ResponseHandler(this, onSuccess), GetNegotiationsV2ErrorHandler(onSuccess))
    }

    /**
     * Returns the value cached from the Application when the ViewModel was built.
     */
    fun getPackageName(): String {
        return packageName
    }

    /**
     * Writes each active negotiation as one Negotiations row plus one NegotiationProducts row, on
     * the caller's thread. An empty list writes nothing.
     */
    fun saveActiveNegotiations(activeNegotiations: List<ActiveNegotiationWithContractorIdV2>) {
        for (negotiation in activeNegotiations) {
            // The server negotiationId becomes the negotiation's id. negotiationRequestId is
            // always null for rows saved this way.
            val formated = Negotiations(
                negotiationResult = negotiation.negotiationResult,
                contractorId = negotiation.contractorId,
                quantity = negotiation.quantity,
                comment = negotiation.comment,
                createdAt = negotiation.createdAt,
                updatedAt = negotiation.updatedAt,
                code = negotiation.code,
                orderId = negotiation.orderId,
                id = negotiation.negotiationId,
                negotiationRequestId = null,
                userId = negotiation.userId,
                userName = negotiation.userName,
                userSurname = negotiation.userSurname
            )
            // The product row also uses the server negotiationId as its id. Its negotiationId link
            // is whatever insertNegotiation returns, narrowed to Int.
            val productFormated = NegotiationProducts(
                id = negotiation.negotiationId,
                productId = negotiation.productId,
                quantity = negotiation.productQuantity,
                originalPrice = negotiation.originalPrice,
                negotiationPrice = negotiation.negotiationPrice,
                unit = negotiation.unit,
                createdAt = negotiation.createdAt,
                updatedAt = negotiation.updatedAt,
                negotiationId = appDatabase.negotiationsInterface()?.insertNegotiation(formated)!!.toInt()
            )
            // The safe call skips the product insert, without an error, when the DAO getter
            // returns null.
            appDatabase.negotiationProductsInterface()?.insertNegotiationProduct(productFormated)
        }
    }

    /**
     * Only the address is trimmed; its case is kept. The result is reported through the two
     * handlers, which get this ViewModel.
     */
    fun resetPasswordSendRequest(email: String) {
        val requestSubscription: Disposable = Requests.resetPassword(ResetPasswordBody(email.trim()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResetPasswordResponseHandler(this), ResetPasswordFailureHandler(this))

        disposables.add(requestSubscription)
    }

    /**
     * Builds the chain but does not subscribe, so the caller decides which scheduler it runs on
     * and when. Calling this assigns productPricesInterface as a side effect.
     */
    fun replaceProductPrices(contractorId: Int): Completable {
        productPricesInterface = appDatabase.c_productPricesInterface()
        val delete = productPricesInterface.deleteAll()
        val replace = productPricesInterface.rewriteProductPrices(contractorId)

        // andThen starts replace only after delete completes. If delete fails, the error ends the
        // chain and replace is never subscribed.
        return delete.andThen(replace)
    }

    /**
     * Disposes every subscription in disposables. The getContractorNegotiations and
     * getNegotiationsV2 requests were never added, so they are unaffected.
     */
    fun finalize() {
        disposables.dispose()
    }

    //Thread to bulk data transfer to db
    inner class PopulateDbThread(dab: SupportSQLiteDatabase) : Thread() {
        /**
         * The raw database handle all SQL in run goes through, bypassing the Room DAOs.
         */
        private val db: SupportSQLiteDatabase = dab

        /**
         * Full reload. Each section attaches a downloaded file under an alias, empties the local
         * tables, copies every row, detaches, then deletes the file. Each section has its own try
         * so one failed section does not stop later ones; an SQLiteException there, such as a
         * missing table, also detaches that section's alias.
         */
        override fun run() {
            // The thread was built without a Runnable, so Thread.run does nothing here.
            super.run()
            // The sections empty whole tables that other tables point at before copying the
            // downloaded rows back, so the foreign keys Room switches on are off meanwhile.
            db.execSQL("PRAGMA foreign_keys = OFF")

                // SQLite refuses ATTACH inside an open transaction. Each section therefore
                // attaches before any beginTransaction, and the brochure, cart and bundle
                // transactions start after their attach.
                Log.d(logTag, "Inserting contractors")
                try {
                    // getDatabasePath only builds the path in the app's database directory; it
                    // does not check that the file exists.
                    val path = application.getDatabasePath("shopList").path
                    Log.d(logTag, "ShopList path: $path")

                    // The alias "attached" is used again by the product bundles section. This
                    // section must detach it first, either at the end of the try or in the
                    // SQLiteException handler, or that later attach fails.
                    db.execSQL("attach database '${path}' as attached")

                    // No transaction wraps the deletes and copies that follow. If a copy fails,
                    // the local tables stay as the deletes left them, and the file is not deleted.
                    db.execSQL("delete from contractors")
                    db.execSQL("delete from contractor_places")

                    // The columns are named explicitly, in the local contractors table's column
                    // order. The insert has no column list, so adding, removing or reordering a
                    // local column means editing this select to match.
                    val insertContractor = "insert into contractors select id, acronym,name,delivery_days,delivery_days_rmg,street,country,post_code,city,nip,regon,pesel,type,phone1,phone2,email,electronic_invoice,guardian,payment_method,credit_limit,credit_used,credit_overdue,retail,canvasser,is_producer,block_transaction, attr_logistics_minimum, default_price_type from attached.contractors"

                    db.execSQL(insertContractor)

                    // select * copies by position, so contractor_places in the attached file must
                    // have the same columns in the same order as the local table.
                    db.execSQL("insert into contractor_places select * from attached.contractor_places")

                    // The file is detached before it is deleted, so SQLite no longer holds it open
                    // when File.delete runs.
                    db.execSQL("detach database attached")

                    val f = File(path)
                    // The delete result is ignored. A file that cannot be deleted stays, and the
                    // next run imports it again.
                    f.delete()

                    Log.d(logTag, "Contractors inserted")
                } catch (e: IllegalStateException) {
                    Log.d(logTag, "Failed to insert contractors")
                    e.printStackTrace()
                } catch (e: SQLiteException) {
                    Log.d(logTag, "Failed to insert contractors")
                    e.printStackTrace()
                    // runCatching keeps the detach from throwing again when the failure happened
                    // before or during the attach and no alias exists.
                    runCatching { db.execSQL("detach database attached") }
                }

                // Products and their EAN rows come from one file under one alias. Each table is
                // emptied right before its own copy.
                Log.d(logTag, "Inserting products")
                try {
                    val path = application.getDatabasePath("products").path

                    db.execSQL("attach database '${path}' as attachedproducts")

                    db.execSQL("delete from products")
                    db.execSQL("insert into products select * from attachedproducts.products")

                    db.execSQL("delete from product_ean")
                    db.execSQL("insert into product_ean select * from attachedproducts.product_ean")

                    db.execSQL("detach database attachedproducts")

                    val f = File(path)
                    f.delete()

                    Log.d(logTag, "Products inserted")
                } catch (e: IllegalStateException) {
                    Log.d(logTag, "Failed to insert products")
                    e.printStackTrace()
                } catch (e: SQLiteException) {
                    Log.d(logTag, "Failed to insert products")
                    e.printStackTrace()
                    runCatching { db.execSQL("detach database attachedproducts") }
                }

                // Both category tables are emptied before either copy. A failure in the image copy
                // therefore leaves categories filled but images empty.
                Log.d(logTag, "Inserting product_categories")
                try {
                    val path = application.getDatabasePath("product_categories").path

                    db.execSQL("attach database '${path}' as attachedcategories")

                    db.execSQL("delete from product_categories")
                    db.execSQL("delete from category_images")
                    db.execSQL("insert into product_categories select * from attachedcategories.product_categories")
                    db.execSQL("insert into category_images select * from attachedcategories.category_images")

                    db.execSQL("detach database attachedcategories")

                    val f = File(path)
                    f.delete()
                    Log.d(logTag, "Categories inserted")
                } catch (e: IllegalStateException) {
                    Log.d(logTag, "Failed to insert categories")
                    e.printStackTrace()
                } catch (e: SQLiteException) {
                    Log.d(logTag, "Failed to insert categories")
                    e.printStackTrace()
                    runCatching { db.execSQL("detach database attachedcategories") }
                }

                // Replaces all product_prices rows, for every contractor. This differs from the
                // contractor sync thread, which deletes only the current contractor's rows.
                Log.d(logTag, "Inserting product_prices")
                try {
                    val path = application.getDatabasePath("product_prices").path

                    db.execSQL("attach database '${path}' as attachedprices")

                    db.execSQL("delete from product_prices")
                    db.execSQL("insert into product_prices select * from attachedprices.product_prices")

                    db.execSQL("detach database attachedprices")

                    val f = File(path)
                    f.delete()

                    Log.d(logTag, "Prices inserted")
                } catch (e: IllegalStateException) {
                    Log.d(logTag, "Failed to insert prices")
                    e.printStackTrace()
                } catch (e: SQLiteException) {
                    Log.d(logTag, "Failed to insert prices")
                    e.printStackTrace()
                    runCatching { db.execSQL("detach database attachedprices") }
                }

                // Same pattern as prices, using the attachedProductStock alias.
                Log.d(logTag, "Inserting product_stocks")
                try {
                    val path = application.getDatabasePath("product_stocks").path

                    db.execSQL("attach database '${path}' as attachedProductStock")

                    db.execSQL("delete from product_stocks")
                    db.execSQL("insert into product_stocks select * from attachedProductStock.product_stocks")

                    db.execSQL("detach database attachedProductStock")

                    val f = File(path)
                    f.delete()

                    Log.d(logTag, "Product_stocks inserted")
                } catch (e: IllegalStateException) {
                    Log.d(logTag, "Failed to insert product_stocks")
                    e.printStackTrace()
                } catch (e: SQLiteException) {
                    Log.d(logTag, "Failed to insert product_stocks")
                    e.printStackTrace()
                    runCatching { db.execSQL("detach database attachedProductStock") }
                }

                // Whole-table replacement from the top_selling_products file.
                Log.d(logTag, "Inserting top_selling_products")
                try {
                    val path = application.getDatabasePath("top_selling_products").path

                    db.execSQL("attach database '${path}' as attachedTopSellingProducts")

                    db.execSQL("delete from top_selling_products")
                    db.execSQL("insert into top_selling_products select * from attachedTopSellingProducts.top_selling_products")

                    db.execSQL("detach database attachedTopSellingProducts")

                    val f = File(path)
                    f.delete()

                    Log.d(logTag, "top_selling_products inserted")
                } catch (e: IllegalStateException) {
                    Log.d(logTag, "Failed to insert top_selling_products")
                    e.printStackTrace()
                } catch (e: SQLiteException) {
                    Log.d(logTag, "Failed to insert top_selling_products")
                    e.printStackTrace()
                    runCatching { db.execSQL("detach database attachedTopSellingProducts") }
                }

                // Whole-table replacement from the units file.
                Log.d(logTag, "Inserting units")
                try {
                    val path = application.getDatabasePath("units").path

                    db.execSQL("attach database '${path}' as attachedunits")

                    db.execSQL("delete from units")
                    db.execSQL("insert into units select * from attachedunits.units")

                    db.execSQL("detach database attachedunits")

                    val f = File(path)
                    f.delete()

                    Log.d(logTag, "Units inserted")
                } catch (e: IllegalStateException) {
                    Log.d(logTag, "Failed to insert images")
                    e.printStackTrace()
                } catch (e: SQLiteException) {
                    Log.d(logTag, "Failed to insert images")
                    e.printStackTrace()
                    runCatching { db.execSQL("detach database attachedunits") }
                }

                // One file feeds several promotion tables and the brochures. "insert or ignore"
                // drops source rows that conflict with a unique or primary key instead of aborting
                // the statement, so duplicates in the file are skipped silently.
                Log.d(logTag, "Inserting product promotions")
                try {
                    val path = application.getDatabasePath("promotions").path

                    db.execSQL("attach database '${path}' as attachedpromotions")

                    db.execSQL("delete from promotion_show")
                    // Only the named columns are copied, in the local table's positional order.
                    db.execSQL("""
                        insert or ignore into promotion_show
                        select id, type, position, title, share, parent_id from attachedpromotions.promotion_show
                    """.trimIndent())

                    db.execSQL("delete from promotion_show_items")
                    // The trailing constant 0 fills one local column that has no counterpart in
                    // the source promotion_show_item table, so the local table must have exactly
                    // one more column than the source.
                    db.execSQL("""
                        insert or ignore into promotion_show_items
                        select *, 0 from attachedpromotions.promotion_show_item
                    """.trimIndent())

                    db.execSQL("delete from contractor_promotions")
                    db.execSQL("""
                        insert or ignore into contractor_promotions
                        select * from attachedpromotions.contractor_promotions
                    """.trimIndent())

                    db.execSQL("delete from product_promotions")
                    db.execSQL("""
                        insert or ignore into product_promotions
                        select * from attachedpromotions.product_promotions
                    """.trimIndent())

                    db.execSQL("delete from other_promotions")
                    // The only insert here with an explicit column list: it maps the source's
                    // snake_case names onto the local camelCase columns. It is not "or ignore", so
                    // a key conflict raises SQLiteException and skips the rest of this section.
                    db.execSQL("""
                        insert into other_promotions (promotionId, name, validFrom, validTo)
                        select promotion_id, name, valid_from, valid_to from attachedpromotions.other_promotions
                    """.trimIndent())

                    db.execSQL("delete from promotion_search_keys")
                    // Copies three named columns positionally into promotion_search_keys.
                    db.execSQL("""
                        insert or ignore into promotion_search_keys
                        select id, promotion_show_item_id, key from attachedpromotions.promotion_search_keys
                    """.trimIndent())

                    // Builds brochure rows from the promotion_show_items just copied, so it must
                    // stay after that copy. brochures is never emptied here, so existing brochure
                    // rows are kept, and "insert or ignore" leaves any row whose id already exists
                    // unchanged.
                    try {
                        db.beginTransaction()
                        // Only items with promotion_type 2 become brochures. Their
                        // original_promotion_id is used as the brochure id.
                        val cursor = db.query("select * from promotion_show_items where promotion_type = 2")
                        while(cursor.moveToNext()){
                            val id = cursor.getInt(cursor.getColumnIndexOrThrow("original_promotion_id"))
                            val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                            // valid_from and valid_to are stored as longs and converted with
                            // toZuluString, then inserted as quoted text.
                            val validFrom = toZuluString(cursor
                                .getLong(cursor.getColumnIndexOrThrow("valid_from")))
                            val validTo = toZuluString(cursor
                                .getLong(cursor.getColumnIndexOrThrow("valid_to")))
                            // The name is bound as an argument so quotes in it cannot break the statement
                            db.execSQL("""
                            insert or ignore into brochures(id, name, metadata, data, validFrom, validTo)
                            values(
                                $id,
                                ?,
                                null,
                                null,
                                '$validFrom',
                                '$validTo'
                            )
                        """.trimIndent(), arrayOf<Any?>(name))
                        }
                        // Reached only if every row was inserted. If any step throws,
                        // endTransaction rolls back all brochure rows from this pass, while the
                        // promotion tables copied above stay.
                        db.setTransactionSuccessful()
                    }
                    catch(e: Exception) {
                        // This catch takes any Exception, so a brochure failure is only logged.
                        // The section then goes on to detach as usual.
                        Log.d(logTag, "Failed to insert brochures")
                        e.printStackTrace()
                    }
                    finally {
                        // Always ends the transaction, which commits it only if it was marked
                        // successful.
                        db.endTransaction()
                    }

                    db.execSQL("detach database attachedpromotions")
                } catch (e: IllegalStateException) {
                    Log.d(logTag, "Failed to insert product promotions")
                    e.printStackTrace()
                } catch (e: SQLiteException) {
                    Log.d(logTag, "Failed to insert product promotions")
                    e.printStackTrace()
                    runCatching { db.execSQL("detach database attachedpromotions") }
                }

                // Reads the source table carts_v2 row by row instead of copying it in bulk. This
                // lets each row get a generated bundle id and converted dates.
                Log.d(logTag, "Inserting carts")
                try {
                    val path = application.getDatabasePath("carts").path

                    db.execSQL("attach database '$path' as attachedcarts")

                    // Runs outside the transaction below. A rollback there undoes only the
                    // inserted rows, not this delete.
                    db.execSQL("delete from carts")

                    // Grouping all row inserts in one transaction makes them commit together.
                    db.beginTransaction()
                    try {
                        val cursor = db.query("select * from attachedcarts.carts_v2")
                        // On an empty table, moveToFirst leaves the cursor after the last row, so
                        // the loop body never runs.
                        cursor.moveToFirst()
                        while (!cursor.isAfterLast) {
                            val id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                            val contractorId = cursor.getInt(cursor.getColumnIndexOrThrow("contractor_id"))
                            val productId = cursor.getInt(cursor.getColumnIndexOrThrow("product_id"))

                            // A NULL packet_id stays null. It is interpolated as the bare word
                            // null, which SQLite reads as NULL.
                            val packetId = cursor
                                .run {
                                    val id = getColumnIndexOrThrow("packet_id")
                                    if(isNull(id)) null
                                    else getLong(id)
                                }
                            val isPacketActive = cursor.getInt(cursor.getColumnIndexOrThrow("is_packet_active"))

                            // Each cart row gets a new random UUID, so the value differs on every
                            // import even for the same source row.
                            val productBundleId = UUID.randomUUID()

                            val quantity = cursor.getDouble(cursor.getColumnIndexOrThrow("quantity"))
                            val unit = cursor.getString(cursor.getColumnIndexOrThrow("unit"))
                            // The stored long is turned into a DateTime. It is later written as
                            // its toString text inside double quotes.
                            val createdAt = AppTypeConverters.toDateTime(
                                cursor.getLong(cursor.getColumnIndexOrThrow("created_at"))
                            )
                            val updatedAt = AppTypeConverters.toDateTime(
                                cursor.getLong(cursor.getColumnIndexOrThrow("updated_at"))
                            )

                            // VALUES is positional, so the order here must match the local carts
                            // table's columns exactly. The double quotes around text values are
                            // accepted by SQLite as string literals when no column has that name.
                            db.execSQL("""
                                INSERT INTO CARTS VALUES(
                                    $id,
                                    $contractorId,
                                    $productId,
                                    $packetId,
                                    $isPacketActive,
                                    "$productBundleId",
                                    $quantity,
                                    "$unit",
                                    "$createdAt",
                                    "$updatedAt"
                                )
                            """.trimIndent())
                            cursor.moveToNext()
                        }
                        // The cursor is closed only after the loop finishes normally.
                        cursor.close()
                        db.setTransactionSuccessful()
                    }
                    finally {
                        // If any insert threw, this ends the transaction without commit. The
                        // exception then reaches the outer catches, which detach carts but leave
                        // the file in place.
                        db.endTransaction()
                    }

                    // The file is deleted only after the whole copy has committed.
                    db.execSQL("detach database attachedcarts")
                    File(path).delete()
                    Log.d(logTag, "Carts inserted")
                } catch (e: IllegalStateException) {
                    Log.d(logTag, "Failed to insert Carts")
                    e.printStackTrace()
                } catch (e: SQLiteException) {
                    Log.d(logTag, "Failed to insert Carts")
                    e.printStackTrace()
                    runCatching { db.execSQL("detach database attachedcarts") }
                }

                // Whole-table replacement of producer_filtered_words.
                Log.d(logTag, "Inserting filteredWords")
                try {
                    val packageName = getPackageName()
                    val path = application.getDatabasePath("producerFilteredWords").path

                    db.execSQL("attach database '$path' as attached_producer_filtered_words")

                    db.execSQL("delete from producer_filtered_words")
                    db.execSQL("insert into producer_filtered_words select * from attached_producer_filtered_words.producer_filtered_words")

                    db.execSQL("detach database attached_producer_filtered_words")

                    File(path).delete()

                    Log.d(logTag, "filteredWords inserted")
                } catch (e: IllegalStateException) {
                    Log.d(logTag, "Failed to insert filteredWords")
                    e.printStackTrace()
                } catch (e: SQLiteException) {
                    Log.d(logTag, "Failed to insert filteredWords")
                    e.printStackTrace()
                    runCatching { db.execSQL("detach database attached_producer_filtered_words") }
                }

                 // Whole-table replacement of product_negotiation_threshold.
                 Log.d(logTag, "Inserting product threshold")
                try {
                    val path = application.getDatabasePath("productThreshold").path

                    db.execSQL("attach database '$path' as attached_product_negotiation_threshold")

                    db.execSQL("delete from product_negotiation_threshold")
                    db.execSQL("insert into product_negotiation_threshold select * from attached_product_negotiation_threshold.product_negotiation_threshold")

                    db.execSQL("detach database attached_product_negotiation_threshold")

                    File(path).delete()

                    Log.d(logTag, "product threshold inserted")
                } catch (e: IllegalStateException) {
                    Log.d(logTag, "Failed to insert product threshold")
                    e.printStackTrace()
                } catch (e: SQLiteException) {
                    e.printStackTrace()
                    runCatching { db.execSQL("detach database attached_product_negotiation_threshold") }
                }

            // Must run after the carts section, because the bundle contractor status below is
            // computed from the local carts table that section fills.
            Log.d(logTag, "Inserting product bundles")
            try {
                val path = application.getDatabasePath("productBundles").path

                Log.d(logTag, "Product bundles path: $path")

                // Reuses the alias "attached", which the contractors section has normally detached
                // by now.
                db.execSQL("attach database '$path' as attached")

                db.execSQL("delete from product_bundles")
                // Copies the bundle header columns by position into product_bundles. Rows whose
                // key already exists are skipped.
                db.execSQL("""
                    insert or ignore into product_bundles
                    select id, kod, nazwa, opis, data_od, data_do, priorytet, maks_ilosc_dla_PSD, data_utworzenia, wszystkie_progi_do_spelnienia, rodzaj_promocji_id 
                    from attached.pakiety_promocje
                """.trimIndent())

                db.execSQL("delete from product_bundle_contractors")

                // Wraps only the row-by-row insert of bundle contractors. The bulk copies before
                // and after it are not inside this transaction.
                db.beginTransaction()
                try{
                    // A cart matching both contractor and bundle gives status 1 when
                    // is_bundle_active is true and 2 when it is false. With no matching cart, the
                    // left join yields NULL and the status is 0. For example, contractor 7 with no
                    // cart for bundle 3 gives status 0. distinct collapses duplicate rows produced
                    // when several carts match the same source row.
                    val cursor = db.query(
                        """
                        select distinct kon.id as id, 
                        kon.pakiety_promocja_id as pakiety_promocja_id, 
                        kon.contractor_id as contractor_id, 
                        (case when c.is_bundle_active is null then 0 else (case when c.is_bundle_active then 1 else 2 end) end) as status
                        from attached.pakiety_promocje_kontrahenci kon
                        left join carts c on c.contractor_id = kon.contractor_id and c.product_bundle_id = kon.pakiety_promocja_id
                    """.trimIndent())
                    // An empty source table skips the loop, leaving product_bundle_contractors
                    // empty.
                    cursor.moveToFirst()
                    while(!cursor.isAfterLast) {
                        // Values are read as numbers and written positionally. "or ignore" skips
                        // rows whose id already exists.
                        db.execSQL("""
                            insert or ignore into product_bundle_contractors values(
                                ${cursor.getLong(cursor.getColumnIndexOrThrow("id"))},
                                ${cursor.getLong(cursor.getColumnIndexOrThrow("pakiety_promocja_id"))},
                                ${cursor.getLong(cursor.getColumnIndexOrThrow("contractor_id"))},
                                ${cursor.getInt(cursor.getColumnIndexOrThrow("status"))}
                            )
                        """.trimIndent()
                        )
                        cursor.moveToNext()
                    }
                    cursor.close()
                    db.setTransactionSuccessful()
                }
                finally {
                    db.endTransaction()
                }

                // The three trailing zeros fill local columns that the source table does not have,
                // so the local table's column count and order must fit this select.
                db.execSQL("delete from product_bundle_thresholds")
                db.execSQL("""
                    insert or ignore into product_bundle_thresholds
                    select id, pakiety_promocja_id, prog_typ, prog_ilosc, prog_wartosc, prog_typ_jm, prog_jm, prog_ilosc_towarow, 0, 0, 0
                    from attached.pakiety_promocje_progi
                """.trimIndent())

                db.execSQL("delete from product_bundle_threshold_freebies")
                // Straight positional copy of the freebie rows for each threshold.
                db.execSQL("""
                    insert or ignore into product_bundle_threshold_freebies
                    select id, pakiety_promocja_prog_id, product_id, ilosc, cena
                    from attached.pakiety_promocje_progi_gratisy
                """.trimIndent())

                db.execSQL("delete from product_bundle_threshold_products")
                // The two trailing zeros, like those for thresholds, fill extra local columns.
                db.execSQL("""
                    insert or ignore into product_bundle_threshold_products
                    select id, pakiety_promocja_prog_id, product_id, wymagany, rodzaj_upustu, upust, od_ceny, minimalna_ilosc, maksymalna_ilosc, jm, 0, 0
                    from attached.pakiety_promocje_progi_towary
                """.trimIndent())

                // Detaching here frees the alias "attached" for any later run.
                db.execSQL("detach database attached")

                File(path).delete()

                Log.d(logTag, "Product bundles inserted")
            } catch (e: IllegalStateException) {
                Log.d(logTag, "Failed to insert product bundles")
                e.printStackTrace()
            } catch (e: SQLiteException) {
                Log.d(logTag, "Failed to insert product bundles")
                e.printStackTrace()
                runCatching { db.execSQL("detach database attached") }
            }

            db.execSQL("PRAGMA foreign_keys = ON")
            // postValue is used instead of setValue because this runs on a background thread,
            // where setValue would throw.
            populateLiveData.postValue(1)

            // The thread is already finishing, so interrupt only sets its own interrupt flag just
            // before run returns.
            interrupt()
        }
    }

    //Thread to bulk data transfer to db for the current contractor
    inner class PopulateDbThreadContractorPHSync(dab: SupportSQLiteDatabase) : Thread() {
        /**
         * The raw database handle that every statement in this thread goes through.
         */
        private val db: SupportSQLiteDatabase = dab

        /**
         * Refreshes prices, stocks and carts for the current contractor, then stamps that
         * contractor's last sync date.
         */
        override fun run() {
            // The contractor id is read once, when the thread starts running, so a later change in
            // DataHolder does not affect this run.
            val currentContractorId = DataHolder.currentContractorId

            super.run()

            Log.d(logTag, "Inserting product_prices")
            try {
                val neededProductIdArray = ArrayList<String>()

                val path = application.getDatabasePath("product_prices").path

                db.execSQL("attach database '${path}' as attachedprices")

                // Removes only this contractor's prices, then copies every row from the file. Any
                // row from the file that conflicts with a remaining row's key raises
                // SQLiteException, which skips the section.
                db.execSQL("delete from product_prices where contractor_id = $currentContractorId")
                db.execSQL("insert into product_prices select * from attachedprices.product_prices")

                db.execSQL("detach database attachedprices")

                val f = File(path)
                f.delete()

                Log.d(logTag, "Prices inserted")
            } catch (e: IllegalStateException) {
                Log.d(logTag, "Failed to insert prices")
                e.printStackTrace()
            } catch (e: SQLiteException) {
                Log.d(logTag, "Failed to insert prices")
                e.printStackTrace()
                runCatching { db.execSQL("detach database attachedprices") }
            }

            // Unlike prices, stocks are replaced for all contractors.
            Log.d(logTag, "Inserting product_stocks")
            try {
                val path = application.getDatabasePath("product_stocks").path

                db.execSQL("attach database '$path' as attachedProductStock")

                db.execSQL("delete from product_stocks")
                db.execSQL("insert into product_stocks select * from attachedProductStock.product_stocks")

                db.execSQL("detach database attachedProductStock")

                File(path).delete()

                Log.d(logTag, "Product_stocks inserted")
            } catch (e: IllegalStateException) {
                Log.d(logTag, "Failed to insert product_stocks")
                e.printStackTrace()
            } catch (e: SQLiteException) {
                Log.d(logTag, "Failed to insert product_stocks")
                e.printStackTrace()
                runCatching { db.execSQL("detach database attachedProductStock") }
            }

            Log.d(logTag, "Inserting carts")
            try {
                val path = application.getDatabasePath("carts").path

                db.execSQL("attach database '$path' as attachedcarts")

                // Deletes only this contractor's carts, then copies the attached file's carts
                // table by position. The full reload thread reads carts_v2 instead.
                db.execSQL("delete from carts where contractor_id = $currentContractorId")
                db.execSQL("insert into carts select * from attachedcarts.carts")

                db.execSQL("detach database attachedcarts")

                File(path).delete()
                Log.d(logTag, "Carts inserted")
            } catch (e: IllegalStateException) {
                Log.d(logTag, "Failed to insert Carts")
                e.printStackTrace()
            } catch (e: SQLiteException) {
                Log.d(logTag, "Failed to insert Carts")
                e.printStackTrace()
                runCatching { db.execSQL("detach database attachedcarts") }
            }

            // This block catches only IllegalStateException, so an SQLiteException from the update
            // ends the thread before populateLiveData is posted.
            Log.d(logTag, "Setting last sync date")
            try {
                // Joda's DateTime().toString() gives an ISO-8601 timestamp with the local offset.
                // It is stored as text in last_sync_date.
                val date = DateTime().toString()
                db.execSQL("update contractor_places set last_sync_date = '$date' where contractor_id = $currentContractorId")
            } catch (e: IllegalStateException) {
                Log.d(logTag, "Failed to set last sync date")
                e.printStackTrace()
            }

            // Posted from the background thread once the sections have finished, whether or not
            // each section succeeded.
            populateLiveData.postValue(1)

            interrupt()
        }
    }

    //Thread to bulk data transfer to db, clearing contractor-specific data
    inner class PopulateDbThreadPHSync(dab: SupportSQLiteDatabase) : Thread() {
        /**
         * The raw database handle for this thread's SQL.
         */
        private val db: SupportSQLiteDatabase = dab

        /**
         * Reloads the shared catalogue tables as the full reload does, then empties
         * contractor-specific tables instead of importing them. Prices, stocks, promotions and
         * carts are therefore left empty afterwards.
         */
        override fun run() {
            super.run()
            // The sections empty whole tables that other tables point at before copying the
            // downloaded rows back, so the foreign keys Room switches on are off meanwhile.
            db.execSQL("PRAGMA foreign_keys = OFF")

            Log.d(logTag, "Inserting contractors")
            try {
                val path = application.getDatabasePath("shopList").path

                Log.d(logTag, "ShopList path: $path")

                db.execSQL("attach database '${path}' as attached")

                db.execSQL("delete from contractors")
                db.execSQL("delete from contractor_places")

                // Unlike the full reload, this copies contractors with select *, so the attached
                // file's contractors table must match the local columns and their order exactly.
                db.execSQL("insert into contractors select * from attached.contractors")

                db.execSQL("insert into contractor_places select * from attached.contractor_places")

                db.execSQL("detach database attached")

                val f = File(path)
                f.delete()

                Log.d(logTag, "Contractors inserted")

            } catch (e: IllegalStateException) {
                Log.d(logTag, "Failed to insert contractors")
                e.printStackTrace()
            } catch (e: SQLiteException) {
                Log.d(logTag, "Failed to insert contractors")
                e.printStackTrace()
                runCatching { db.execSQL("detach database attached") }
            }

            Log.d(logTag, "Inserting products")
            try {
                val path = application.getDatabasePath("products").path

                db.execSQL("attach database '${path}' as attachedproducts")

                db.execSQL("delete from products")
                db.execSQL("insert into products select * from attachedproducts.products")

                db.execSQL("delete from product_ean")
                db.execSQL("insert into product_ean select * from attachedproducts.product_ean")

                db.execSQL("detach database attachedproducts")

                val f = File(path)
                f.delete()

                Log.d(logTag, "Products inserted")
            } catch (e: IllegalStateException) {
                Log.d(logTag, "Failed to insert products")
                e.printStackTrace()
            } catch (e: SQLiteException) {
                Log.d(logTag, "Failed to insert products")
                e.printStackTrace()
                runCatching { db.execSQL("detach database attachedproducts") }
            }

            Log.d(logTag, "Inserting product_categories")
            try {
                val path = application.getDatabasePath("product_categories").path

                db.execSQL("attach database '${path}' as attachedcategories")

                db.execSQL("delete from product_categories")
                db.execSQL("delete from category_images")
                db.execSQL("insert into product_categories select * from attachedcategories.product_categories")
                db.execSQL("insert into category_images select * from attachedcategories.category_images")

                db.execSQL("detach database attachedcategories")

                val f = File(path)
                f.delete()
                Log.d(logTag, "Categories inserted")
            } catch (e: IllegalStateException) {
                Log.d(logTag, "Failed to insert categories")
                e.printStackTrace()
            } catch (e: SQLiteException) {
                Log.d(logTag, "Failed to insert categories")
                e.printStackTrace()
                runCatching { db.execSQL("detach database attachedcategories") }
            }

            Log.d(logTag, "Inserting top_selling_products")
            try {
                val path = application.getDatabasePath("top_selling_products").path

                db.execSQL("attach database '${path}' as attachedTopSellingProducts")

                db.execSQL("delete from top_selling_products")
                db.execSQL("insert into top_selling_products select * from attachedTopSellingProducts.top_selling_products")

                db.execSQL("detach database attachedTopSellingProducts")

                val f = File(path)
                f.delete()

                Log.d(logTag, "top_selling_products inserted")
            } catch (e: IllegalStateException) {
                Log.d(logTag, "Failed to insert top_selling_products")
                e.printStackTrace()
            } catch (e: SQLiteException) {
                Log.d(logTag, "Failed to insert top_selling_products")
                e.printStackTrace()
                runCatching { db.execSQL("detach database attachedTopSellingProducts") }
            }

            Log.d(logTag, "Inserting units")
            try {
                val path = application.getDatabasePath("units").path

                db.execSQL("attach database '${path}' as attachedunits")

                db.execSQL("delete from units")
                db.execSQL("insert into units select * from attachedunits.units")

                db.execSQL("detach database attachedunits")

                val f = File(path)
                f.delete()

                Log.d(logTag, "Units inserted")
            } catch (e: IllegalStateException) {
                Log.d(logTag, "Failed to insert images")
                e.printStackTrace()
            } catch (e: SQLiteException) {
                Log.d(logTag, "Failed to insert images")
                e.printStackTrace()
                runCatching { db.execSQL("detach database attachedunits") }
            }

            Log.d(logTag, "Inserting filteredWords")
            try {
                val path = application.getDatabasePath("producerFilteredWords").path

                db.execSQL("attach database '$path' as attached_producer_filtered_words")

                db.execSQL("delete from producer_filtered_words")
                db.execSQL("insert into producer_filtered_words select * from attached_producer_filtered_words.producer_filtered_words")

                db.execSQL("detach database attached_producer_filtered_words")

                File(path).delete()

                Log.d(logTag, "filteredWords inserted")

            } catch (e: IllegalStateException) {
                Log.d(logTag, "Failed to insert filteredWords")
                e.printStackTrace()
            } catch (e: SQLiteException) {
                Log.d(logTag, "Failed to insert filteredWords")
                e.printStackTrace()
                runCatching { db.execSQL("detach database attached_producer_filtered_words") }
            }

            Log.d(logTag, "Inserting product threshold")
            try {
                val path = application.getDatabasePath("productThreshold").path

                db.execSQL("attach database '$path' as attached_product_negotiation_threshold")

                db.execSQL("delete from product_negotiation_threshold")
                db.execSQL("insert into product_negotiation_threshold select * from attached_product_negotiation_threshold.product_negotiation_threshold")

                db.execSQL("detach database attached_product_negotiation_threshold")

                File(path).delete()

                Log.d(logTag, "product threshold inserted")

            } catch (e: IllegalStateException) {
                Log.d(logTag, "Failed to insert product threshold")
                e.printStackTrace()
            } catch (e: SQLiteException) {
                e.printStackTrace()
                runCatching { db.execSQL("detach database attached_product_negotiation_threshold") }
            }

            // This step runs after the imports while foreign keys are still off. Rows in other
            // tables that point at these tables are therefore not checked or cascaded.
            Log.d(logTag, "Deleting contractor info")
            try {
                // Each delete is a separate statement with no transaction. A failure partway
                // through keeps the deletes that already ran.
                db.execSQL("delete from product_prices")
                db.execSQL("delete from product_stocks")
                db.execSQL("delete from promotions")
                db.execSQL("delete from promotionsV2")
                db.execSQL("delete from promotion_images")
                db.execSQL("delete from contractor_promotions")
                db.execSQL("delete from product_promotions")
                db.execSQL("delete from carts")

                Log.d(logTag, "Finished deleting contractor info")
            } catch (e: IllegalStateException) {
                // Only IllegalStateException is caught here. An SQLiteException from any delete
                // ends the thread before foreign keys are switched back on and before
                // populateLiveData is posted.
                e.printStackTrace()
            }

            db.execSQL("PRAGMA foreign_keys = ON")
            // Signals completion from the background thread with postValue.
            populateLiveData.postValue(1)

            interrupt()
        }
    }
}
