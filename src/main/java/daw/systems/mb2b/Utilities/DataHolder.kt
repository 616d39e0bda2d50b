/*
 * Holds session state in one process-wide singleton that can pull objects from Koin, so every
 * class, Java code included, sees the same values. The contractor id and the PH flag go through
 * the injected PreferencesManager and so outlive the process. Every other field lives only in
 * memory and starts at its default after a restart. currentContractor runs a database query on
 * each access. @JvmField fields and explicit get/set functions give Java callers plain accessors
 * without JVM signature clashes.
 */
package daw.systems.mb2b.Utilities

import androidx.datastore.preferences.core.stringPreferencesKey
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.Utilities.db.Contractors
import daw.systems.mb2b.Utilities.db.PromotionType
import daw.systems.mb2b.ViewModel.ShopActivity.ShopActivityViewModel
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.shop.cart.models.CartEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

object DataHolder: KoinComponent {

    var activityViewModel:ShopActivityViewModel? = null

    private val preferencesManager by inject<PreferencesManager>()

    var listFilterAvailable:Boolean = false
    var listFilterPromotion:Boolean = false
    var priceOrder:Boolean = false

    var currentContractorId:Int
        /**
         * Renamed on the JVM because the default getter would clash with getCurrentContractorId
         * below; -1 means no contractor is selected.
         */
        @JvmName("currentContractorIdValue")
        get() = preferencesManager.sharedPreferences.getInt("current_contractor_id", -1)
        set(value) = preferencesManager.setContractorId(value)

    val isPH: Boolean
        /**
         * Renamed so the generated getter does not clash with the isPH() function.
         */
        @JvmName("isPHValue")
        get() = preferencesManager.sharedPreferences.getBoolean("is_ph", false)

    fun getCurrentContractorId(): Int = currentContractorId

    /**
     * The selected contractor's row, read from the database (so off the main thread), null while
     * none is set; the name and e-mail are read from it.
     */
    val currentContractor: Contractors?
        get() = get<AppDatabase>().contractorsInterface().findByIdV2(currentContractorId)

    /**
     * Each read queries the database again, so reading both name and email costs two lookups.
     */
    val currentContractorName: String?
        get() = currentContractor?.name

    val currentContractorEmail: String?
        get() = currentContractor?.email

    var currentActiveUserId: Int? = null

    fun isPH(): Boolean = isPH

    var currentPromotionId: Int = -1
    var currentPromotionTitle: String = ""
    var currentPromotionType: PromotionType?= null

    var notificationClick = false
    var notificationTitle = ""
    var notificationActionType = ENotificationActionType.NoAction
    var notificationSelectId = -1
    var notificationPromotionType: PromotionType = PromotionType.CUSTOM_PROMOTION

    @JvmField
    var token = ""

    fun getToken(): String = token

    var cartEventFromOldActivity:CartEvent? = null

    @JvmField
    var bundleCalculationsSaved = false

    fun setBundleCalculationsSaved(value: Boolean) {
        bundleCalculationsSaved = value
    }

    var loadThumbnails = true

    val deliverTimeLimit = 18
    var syncProductStock: Boolean = true
    var clearTheList: Boolean = true
    @JvmField
    var negotiationLifeTime = 24
    @JvmField
    var negotiationCheckFrequency = 30
    var phContractorLifeTime = 2
    @JvmField
    var negotiationInteractionsAllowance = 6

    fun setNegotiationLifeTime(value: Int) {
        negotiationLifeTime = value
    }

    fun setNegotiationCheckFrequency(value: Int) {
        negotiationCheckFrequency = value
    }

    fun setNegotiationInteractionsAllowance(value: Int) {
        negotiationInteractionsAllowance = value
    }

    /**
     * Restores the no-promotion state: id -1, empty title and null type.
     */
    fun removePromotion() {
        currentPromotionId = -1
        currentPromotionTitle = ""
        currentPromotionType = null
    }

    val applicationUUID = stringPreferencesKey("appUUID")
}
