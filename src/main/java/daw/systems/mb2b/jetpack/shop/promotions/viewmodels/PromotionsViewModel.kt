/*
 * Backs a promotions screen by reading promotion groups and item lists for the current contractor
 * from AppDatabase on the IO dispatcher and publishing them through StateFlows, while Compose
 * state fields drive the loading, dialog and download UI. Typed text reaches searchQueryFlow
 * through the debounced editSearch, and loadPromotions skips the query when the same one already
 * succeeded. Opening a brochure goes through checkBrochureVersion, which asks the server for its
 * version and stores it in productsByPromotionId. It then either navigates to the brochure screen
 * or arms confirmAction and shows a dialog, and confirming runs downloadBrochure. Failures end as
 * snackbar messages shown through snackbarHostState.
 */
package daw.systems.mb2b.jetpack.shop.promotions.viewmodels

import android.app.Application
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.Utilities.StreamedDownload
import daw.systems.mb2b.Utilities.db.ActionType
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.Utilities.db.promotions.PromotionEnums
import daw.systems.mb2b.Utilities.db.promotions.PromotionShow
import daw.systems.mb2b.Utilities.db.promotions.PromotionShowItem
import daw.systems.mb2b.Utilities.downloadStreamedFileWithProgress
import daw.systems.mb2b.jetpack.core.models.CustomException
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.utilities.samplePromotionShows
import daw.systems.mb2b.jetpack.core.utilities.samplePromotionShowItems
import daw.systems.mb2b.jetpack.core.utilities.saveStatistics
import daw.systems.mb2b.jetpack.core.utilities.showSnackbar
import daw.systems.mb2b.jetpack.shop.products.models.Product
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call

class PromotionsViewModel(
    private val branchId: Long?,
    private val application: Application,
    private val database: AppDatabase,
    private val navigator: Navigator
) : ViewModel() {

    /**
     * Shared by every coroutine below as the target of showSnackbar, so all error messages from
     * loading and downloading appear in the same host.
     */
    val snackbarHostState = SnackbarHostState()

    /**
     * Each pair is one PromotionShow with the items shown under it, in the order the database
     * query returns them.
     */
    private val promotionGroups =
        MutableStateFlow<List<Pair<PromotionShow, List<PromotionShowItem>>>>(mutableStateListOf())
    val promotionGroupsFlow: StateFlow<List<Pair<PromotionShow, List<PromotionShowItem>>>> = promotionGroups.asStateFlow()
    private val searchQuery = MutableStateFlow("")
    val searchQueryFlow: StateFlow<String> = searchQuery.asStateFlow()
    private val allPromotions = MutableStateFlow<List<PromotionShowItem>>(mutableStateListOf())
    val allPromotionsFlow: StateFlow<List<PromotionShowItem>> = allPromotions.asStateFlow()
    /**
     * Maps originalPromotionId to the products of that promotion, filled only for groups of type
     * COLLECTION_PRODUCTS. It stays null until the first successful loadPromotions.
     */
    val selectedPromotion = MutableStateFlow<Map<Int, List<Product>>?>(null)
    val selectedPromotionFlow: StateFlow<Map<Int, List<Product>>?> = selectedPromotion.asStateFlow()

    private val productsByPromotionId = mutableMapOf<Int, Int>() // promotion id => brochure version on the server

    /**
     * Together with lastQuery, lets loadPromotions return at once when the same query already
     * loaded; both are set only after a successful load.
     */
    private var promotionsLoaded = false
    private var lastQuery = ""

    val isLoading = mutableStateOf(false)

    /**
     * Text for the brochure confirmation dialog, written by checkBrochureVersion before it sets
     * isBrochureAvailable to true.
     */
    val dialogMessage = mutableStateOf("")
    val isBrochureAvailable = mutableStateOf(false)
    var requestId = 0
    var brochureCall: Call<ResponseBody>? = null
    /**
     * Starts as a no-op; checkBrochureVersion replaces it with a lambda that downloads the
     * brochure it was called for, so confirming the dialog acts on the last brochure checked.
     */
    val confirmAction: MutableState<() -> Unit> = mutableStateOf({})
    /**
     * Holds download progress as a fraction from 0 to 1; downloadBrochure sets it back to 0 when
     * it ends.
     */
    val downloadProgress = mutableFloatStateOf(0f)

    private var searchJob: Job? = null

    // Index of the first visible row, kept so the list can reopen where it was left.
    var firstVisibleItemIndex = 0
        private set

    val isDownloading = mutableStateOf(false)

    init {
        // The group list starts as samplePromotionShows until loadPromotions puts database groups
        // in its place.
        promotionGroups.update { samplePromotionShows.toMutableStateList() }
    }

    /**
     * Each call cancels the pending job, so only text left unchanged for 300 ms is published;
     * typing "a" then "ab" within that time emits only "ab".
     */
    fun editSearch(newText: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            delay(300) // debounce
            searchQuery.value = newText
        }
    }

    fun changeFirstVisibleItemIndex(index: Int) {
        firstVisibleItemIndex = index
    }

    /**
     * Shows samplePromotionShowItems at once, then replaces them with the database items for the
     * matching promotion type when the IO query finishes. On failure the sample items stay and a
     * snackbar is shown.
     */
    fun loadAllPromotions(promotionShowShareType: PromotionEnums.PromotionShowShareType) {
        allPromotions.value = samplePromotionShowItems.toMutableStateList()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val pairs = when (promotionShowShareType) {
                    PromotionEnums.PromotionShowShareType.PROMOTION_ALL, PromotionEnums.PromotionShowShareType.ADVERTISEMENT_ALL, PromotionEnums.PromotionShowShareType.BROCHURE_ALL -> {
                        // Translates the share type into the PromotionType used by the database
                        // query, for example BROCHURE_ALL to BROCHURE.
                        val type = when (promotionShowShareType) {
                            PromotionEnums.PromotionShowShareType.PROMOTION_ALL -> PromotionEnums.PromotionType.PROMOTION
                            PromotionEnums.PromotionShowShareType.ADVERTISEMENT_ALL -> PromotionEnums.PromotionType.ADVERTISEMENT
                            PromotionEnums.PromotionShowShareType.BROCHURE_ALL -> PromotionEnums.PromotionType.BROCHURE
                        }
                        // For PROMOTION, custom promotions are fetched as well and placed first,
                        // followed by the regular promotions; other types use one query.
                        var pairs = if (type == PromotionEnums.PromotionType.PROMOTION) {
                            val promotions = database.promotionsInterfaceV3().getContractorPromotionsForType(
                                DataHolder.currentContractorId,
                                type.value
                            )
                            database.promotionsInterfaceV3().getContractorPromotionsForType(
                                DataHolder.currentContractorId,
                                PromotionEnums.PromotionType.CUSTOM_PROMOTION.value
                            ) + promotions
                        } else {
                            database.promotionsInterfaceV3().getContractorPromotionsForType(
                                DataHolder.currentContractorId,
                                type.value
                            )
                        }
                        // Only brochure lists need the downloaded flag, and only for BROCHURE
                        // items, so other share types skip the extra database lookups.
                        if (promotionShowShareType == PromotionEnums.PromotionShowShareType.BROCHURE_ALL) {
                            pairs.forEach { item ->
                                if (item.promotionType == PromotionEnums.PromotionType.BROCHURE) {
                                    item.downloaded = database.promotionsInterfaceV3()
                                        .brochureDownloaded(item.originalPromotionId)
                                }
                            }
                        }
                        pairs
                    }
                }
                allPromotions.value = pairs.toMutableStateList()
            } catch (e: Exception) {
                e.printStackTrace()
                showSnackbar(snackbarHostState, "Błąd pobierania promocji")
            }
        }
    }

    /**
     * The database is queried only when nothing has loaded yet or the query differs from the last
     * successful one. A failed load leaves both flags unchanged, so the next call with the same
     * query tries again.
     */
    fun loadPromotions(query: String, onComplete: () -> Unit) {
        if (!promotionsLoaded || lastQuery != query) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val groups = database.promotionsInterfaceV3().getPromotions(
                        DataHolder.currentContractorId,
                        branchId,
                        query
                    ).toList()
                    val products = mutableMapOf<Int, MutableList<Product>>()
                    // Walks every item of every group and does two things: it gathers products for
                    // collection groups, and it fills the downloaded flag of brochures.
                    groups.forEach { promotionGroup ->
                        promotionGroup.second.forEach { promotion ->
                            if (promotionGroup.first.type == PromotionEnums.PromotionShowType.COLLECTION_PRODUCTS) {
                                // Keying by originalPromotionId means a promotion that appears in
                                // several groups has its products fetched only once.
                                if (!products.containsKey(promotion.originalPromotionId)) {
                                    products.getOrPut(promotion.originalPromotionId) {
                                        database.promotionsInterfaceV3().getPromotionProducts(
                                            promotion.originalPromotionId,
                                            DataHolder.currentContractorId,
                                            21,
                                            0,
                                            promotion.promotionType.value
                                        ).map { Product(it) }.toMutableList()
                                    }
                                }
                            }
                            // The downloaded flag is written on the item object before it is
                            // published, so the UI sees it in the first emission.
                            if (promotion.promotionType == PromotionEnums.PromotionType.BROCHURE) {
                                promotion.downloaded = database.promotionsInterfaceV3()
                                    .brochureDownloaded(promotion.originalPromotionId)
                            }
                        }
                    }
                    // Products, groups and the cache flags are updated together on the main
                    // thread, and onComplete runs only after a successful load, also on the main
                    // thread.
                    withContext(Dispatchers.Main) {
                        selectedPromotion.value = products
                        promotionGroups.value = groups.toMutableStateList()
                        promotionsLoaded = true
                        lastQuery = query
                        onComplete()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showSnackbar(snackbarHostState, "Błąd pobierania promocji")
                }
            }
        }
    }

    /**
     * Sets confirmAction before the network call, so the dialog it may open downloads this
     * brochure, with an empty name when the brochure has none.
     */
    fun checkBrochureVersion(brochure: PromotionShowItem) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                isLoading.value = true
                confirmAction.value = {
                    val gazetName = brochure.name ?: ""
                    downloadBrochure(brochure.originalPromotionId, gazetName)
                }
                // The server version is kept in productsByPromotionId because downloadBrochure
                // reads it after the file arrives and saves it as the local version.
                val response = Requests.getBrochureVersion(brochure.originalPromotionId)
                if (response.isSuccessful) {
                    val version = response.body() ?: throw CustomException("Błędna wersja gazetki na serwerze")
                    productsByPromotionId[brochure.originalPromotionId] = version
                    val localVersion = database.brochuresInterface().getVersion(brochure.originalPromotionId)
                    // A missing local version asks whether to download, a different one offers the
                    // new version, and an equal one opens the brochure right away. For example,
                    // local 3 against server 4 shows the new-version message.
                    if (localVersion == null || localVersion != version) {
                        dialogMessage.value =
                            if (localVersion == null) "Czy chcesz pobrać gazetkę?" else "Jest dostępna nowa wersja gazetki. Czy chcesz ją pobrać?"
                        isBrochureAvailable.value = true
                    } else {
                        // Records an OPEN statistic only when an up-to-date local copy is opened;
                        // the download path records nothing here.
                        collectStatistics(
                            brochure.originalPromotionId,
                            PromotionEnums.PromotionType.BROCHURE,
                            ActionType.OPEN
                        )
                        // Navigation is started on the main dispatcher because this coroutine runs
                        // on IO.
                        viewModelScope.launch(Dispatchers.Main) {
                            navigator.goToScreen("brochure/${brochure.originalPromotionId}")
                        }
                    }
                } else {
                    // A response that is not successful falls to the generic catch below, which
                    // shows the general version-error message.
                    throw Exception()
                }
            } catch (e: CustomException) {
                e.printStackTrace()
                isLoading.value = false
                showSnackbar(snackbarHostState, e.message)
            } catch (e: Exception) {
                e.printStackTrace()
                isLoading.value = false
                showSnackbar(snackbarHostState, "Błąd pobierania wersji gazetki")
            }
            isLoading.value = false
        }
    }

    /**
     * The body is streamed to storage under brochureName, and every Progress result updates
     * downloadProgress. Only a Finished result saves metadata and version and marks the items
     * downloaded. If the response or body is null, nothing is saved and no message appears.
     */
    private fun downloadBrochure(promotionId: Int, brochureName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                isDownloading.value = true
                // The Call is kept in brochureCall while execute runs synchronously on this IO
                // coroutine.
                brochureCall = Requests.getBrochureStreamedFile(promotionId)
                val response = brochureCall?.execute()
                val responseBody = response?.body()
                responseBody?.let {
                    it.downloadStreamedFileWithProgress(application, brochureName)?.collect { result ->
                        when (result) {
                            is StreamedDownload.Progress -> {
                                // Converts percent to a fraction, so 45 becomes 0.45.
                                downloadProgress.floatValue = result.percent / 100f
                            }

                            is StreamedDownload.Finished -> {
                                // Metadata is requested only after the file is complete, and any
                                // failure stops the steps after it, so the version is not stored
                                // for a brochure without metadata.
                                val metaResponse = Requests.getBrochureMetadata(promotionId)
                                if (!metaResponse.isSuccessful) {
                                    throw CustomException("Błąd pobierania metadanych gazetki")
                                }
                                database.brochuresInterface().updateBrochureMetadata(
                                    promotionId,
                                    metaResponse.body()?.string()
                                        ?: throw CustomException("Błędne metadane gazetki")
                                )
                                // Fails with a CustomException when productsByPromotionId has no
                                // entry for this id, which happens when checkBrochureVersion has
                                // not fetched a version for it.
                                database.brochuresInterface().updateBrochureVersion(
                                    promotionId,
                                    productsByPromotionId[promotionId]
                                        ?: throw CustomException("Błąd zapisywania wersji gazetki")
                                )
                                // The flag is set on the existing item objects in both lists,
                                // because the same promotion can appear in groups and in the
                                // all-promotions list; neither StateFlow gets a new list.
                                promotionGroups.value.forEach { group ->
                                    group.second.forEach { promotion ->
                                        if (promotion.originalPromotionId == promotionId) {
                                            promotion.downloaded = true
                                        }
                                    }
                                }
                                allPromotions.value.forEach { promotion ->
                                    if (promotion.originalPromotionId == promotionId) {
                                        promotion.downloaded = true
                                    }
                                }
                            }

                            is StreamedDownload.Error -> {
                                // Stream errors are turned into a generic exception so they show
                                // the general download-error message.
                                throw Exception()
                            }

                            else -> {}
                        }
                    }
                }
            } catch (e: CustomException) {
                e.printStackTrace()
                isDownloading.value = false
                showSnackbar(snackbarHostState, e.message)
            } catch (e: Exception) {
                e.printStackTrace()
                isDownloading.value = false
                showSnackbar(snackbarHostState, "Błąd pobierania gazetki")
            }
            // Runs after either catch as well, so progress and the downloading flag are always
            // reset when the coroutine ends.
            downloadProgress.floatValue = 0f
            isDownloading.value = false
        }
    }

    /**
     * Launches saveStatistics on the IO dispatcher and returns at once, so callers on the main
     * thread do not wait for the database write.
     */
    fun collectStatistics(
        promotionId: Int,
        promotionType: PromotionEnums.PromotionType,
        actionType: ActionType
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            saveStatistics(database, promotionId, promotionType, actionType)
        }
    }
}
