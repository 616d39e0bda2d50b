/*
 * Runs the shop's main screen. When the view is created, it first checks stored preferences to see
 * whether a daily full sync is due, and if so hands off to the login activity. Otherwise it wires
 * up the promotions list, the chip-based search bar, the filter switches and the cart button, and
 * it checks how fresh the stock data and the server force-sync counter are. onResume opens any
 * pending notification target, loads or rebinds the promotions and observes the cart total.
 * setupPromotions routes taps by promotion type; brochures go through a version check and then the
 * companion's chained download, metadata and version-save steps. Most view fields are set only on
 * the non-forced path, so later code tests PromotionsRecyclerView with isInitialized.
 */
package daw.systems.mb2b.View.ShopActivity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.preference.PreferenceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.DownloadState
import daw.systems.mb2b.Utilities.ENotificationActionType
import daw.systems.mb2b.Utilities.HelperDialogs
import daw.systems.mb2b.Utilities.OnItemClickListener
import daw.systems.mb2b.Utilities.BrochureVersions
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.Utilities.StatusCode
import daw.systems.mb2b.Utilities.StreamedDownload
import daw.systems.mb2b.Utilities.SyncType
import daw.systems.mb2b.Utilities.addOnItemClickListener
import daw.systems.mb2b.Utilities.createSimpleLoadingDialog
import daw.systems.mb2b.Utilities.db.ActionType
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.Utilities.db.PromotionType
import daw.systems.mb2b.Utilities.db.PromotionsV2WithBrochures
import daw.systems.mb2b.Utilities.observeOnce
import daw.systems.mb2b.View.LoginActivity.LoginActivity
import daw.systems.mb2b.View.ShopActivity.Adapters.PromotionsAdapterV2
import daw.systems.mb2b.ViewModel.ShopActivity.ShopActivityViewModel
import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import org.joda.time.DateTime

/**
 * The view fields and shared state are declared after the methods. They are public, so the
 * listener and observer classes built with this fragment can reach them.
 */
class ShopMainScreenFragment : Fragment() {

    /**
     * Returns the inflated root in every case. When a full sync is forced, it returns before any
     * view field is assigned or any listener is attached.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView = inflater.inflate(R.layout.shop_main_screen_layout, container, false)

        // Stays false when the activity or its preferences are unavailable, or when the stored
        // sync time is not in hours:minutes form, so those cases never force a sync.
        var needsForceSync = false

        val sharedPreferences =
            this.activity?.getSharedPreferences("mb2b", Context.MODE_PRIVATE)

        if (sharedPreferences != null) {
            // With the default of -1, the last sync falls just before the epoch, which is earlier
            // than any scheduled time. A device that has never synced is therefore always forced
            // to sync.
            val lastSyncTime = sharedPreferences.getLong("last_sync_time", -1)

            val targetSyncTime =
                sharedPreferences.getString("sync_time", "6:30") ?: "6:30"

            // Only a value that splits into exactly two parts is used. For example, 6:30 gives
            // hours 6 and minutes 30, while a value without a colon skips the whole check.
            val targetSyncTimeHour = targetSyncTime.split(":")

            if (targetSyncTimeHour.size == 2){
                // Both parts must parse as integers and fit the DateTime constructor's ranges
                // (hours 0 to 23, minutes 0 to 59).
                val hours = targetSyncTimeHour[0].toInt()
                val minutes = targetSyncTimeHour[1].toInt()

                val currentTime = DateTime()

                val lastSuccessfulDownloadTime = DateTime(lastSyncTime)

                // Builds today's scheduled sync moment in the default time zone, with seconds and
                // milliseconds at zero.
                val targetSyncDate = DateTime(
                    currentTime.year,
                    currentTime.monthOfYear,
                    currentTime.dayOfMonth,
                    hours,
                    minutes
                )

                // The scheduled moment one day earlier. It is used before today's sync time has
                // been reached.
                val targetSyncDateYesterday = targetSyncDate.minusDays(1)

                // A full sync is due when the last one predates the most recent scheduled sync time
                needsForceSync = if (currentTime > targetSyncDate)
                    // With a 6:30 target at 9:00, a last sync at 5:00 today forces a sync and one
                    // at 7:00 does not. Before 6:30, a sync at 7:00 yesterday passes, 6:00
                    // yesterday forces one, and a timestamp at or after today's 6:30 (a time in
                    // the future) also forces one.
                    lastSuccessfulDownloadTime < targetSyncDate
                else
                    lastSuccessfulDownloadTime <= targetSyncDateYesterday
                            || lastSuccessfulDownloadTime >= targetSyncDate

            }

        }

        // onResume guards its promotions step with isInitialized because this early return leaves
        // the lateinit views unset.
        if (needsForceSync) {
            // Starts the login activity and finishes the host activity.
            forceFullSync()
            return rootView
        }

        PromotionsRecyclerView = rootView.findViewById(R.id.promotions_recycler_view)
        chipGroup = rootView.findViewById(R.id.promotion_chip_group)
        chipDivide = rootView.findViewById(R.id.promotion_chip_divider)
        openFiltersButton = rootView.findViewById(R.id.open_filters_button)
        // The navigation bar lives in the activity layout, not in this fragment's view. It is made
        // visible again each time this screen is created.
        val bottomNavigationView =
            requireActivity().findViewById<BottomNavigationView>(R.id.bottom_nav_bar)
        bottomNavigationView?.visibility = View.VISIBLE


        // Stock syncing is on unless the default preferences explicitly turn it off.
        if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("sync_product_stock", true)) {
            val sharedPreferences =
                this.activity?.getSharedPreferences("mb2b", Context.MODE_PRIVATE)

            val lastProductStockUpdate = sharedPreferences?.getLong("last_product_stock_sync_time", -1)

            var needsStockSync = false

            // A missing or negative timestamp is treated as a first run: the current time is
            // stored as the baseline, so no stock sync is requested this time.
            if (lastProductStockUpdate != null && lastProductStockUpdate >= 0) {

                val timeBetweenLastStockUpdateAndNow = DateTime().millis - lastProductStockUpdate

                // A negative gap means the stored time is later than now. The baseline is then
                // reset to now instead of triggering a sync.
                if (timeBetweenLastStockUpdateAndNow >= 0) {
                    // The limit is 2 × 3600 × 1000 = 7,200,000 ms, or two hours. A gap of
                    // 7,200,001 ms requests a sync, while exactly two hours does not.
                    if (DateTime().millis - lastProductStockUpdate > 2 * 3600 * 1000) {
                        needsStockSync = true
                    }
                } else {
                    sharedPreferences?.edit()?.putLong(
                        "last_product_stock_sync_time",
                        DateTime().millis
                    )?.apply()
                }

            } else {

                sharedPreferences?.edit()?.putLong(
                    "last_product_stock_sync_time",
                    DateTime().millis
                )?.apply()

            }

            if (needsStockSync) {
                // Skipped when DataHolder.activityViewModel is null. This method does not update
                // the stored timestamp itself when it requests a sync.
                DataHolder.activityViewModel?.syncProductStock(requireContext())
            }
        }

        val sharedPreference =
            activity?.getSharedPreferences("mb2b", Context.MODE_PRIVATE)

        // The request runs on the IO scheduler and its result is handled on the main thread. The
        // disposable is kept so onDestroyView can cancel a pending callback.
        forceSyncDisposable = Requests.getForceSync()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer {

                // Maps the raw HTTP status code. Any status other than OK is ignored.
                val statusCode = StatusCode.fromInt(it.raw().code)

                if (statusCode == StatusCode.OK) {

                    // A missing body counts as 0, which can never exceed a stored counter of 0 or
                    // more.
                    val recentForceSync = it.body() ?: 0

                    Log.d("mb2bDebugTag", "Force sync: $recentForceSync")

                    val savedForceSync =
                        sharedPreference?.getInt("force_sync", 0) ?: 0

                    // Only a strictly greater server counter triggers the sync. For example,
                    // server 5 against saved 4 forces it, while 5 against 5 does not. This code
                    // never writes force_sync itself.
                    if (recentForceSync > savedForceSync) {
                        Log.d("mb2bDebugTag", "Forcing sync")

                        forceFullSync()

                        // This only leaves the lambda. The screen set up below is already in place
                        // by the time the response arrives.
                        return@Consumer
                    }

                }

            }, Consumer {

                // Network or parsing errors are only printed, and the screen keeps working on
                // local data.
                it.printStackTrace()

            })

        searchBar = rootView.findViewById(R.id.shop_search_bar)
        // Cleared before the text watcher is attached below, so this reset does not run
        // handleSearchInput.
        searchBar.setText("")
        filtersLayout = rootView.findViewById(R.id.search_filters_layout)
        val showDiscounts = rootView.findViewById<SwitchMaterial>(R.id.filter_products_with_promotion_switch)
        val showOnStock = rootView.findViewById<SwitchMaterial>(R.id.filter_products_in_stock_switch)
        val showObservedProducts = rootView.findViewById<SwitchMaterial>(R.id.filter_products_in_observed_list_switch)
        clearSearchedProductsButton = rootView.findViewById(R.id.shop_clear_search_bar)

        // Each switch and button gets its own ShopMainClickListener, built from this fragment and
        // a distinct integer from 0 to 5.
        showDiscounts.setOnClickListener(ShopMainClickListener(this, 0))

        showOnStock.setOnClickListener(ShopMainClickListener(this, 1))

        showObservedProducts.setOnClickListener(ShopMainClickListener(this, 2))

        // The key is the class's simple name on the activity's fragment manager. Because this
        // fragment is the lifecycle owner, results are delivered only while it is started, and the
        // listener is removed when it is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            this.javaClass.simpleName,
            this,
            ShopMainScreenListener(
                this
            )
        )


        val shopCartImageButton = rootView.findViewById<ImageView>(R.id.shop_cart_image_button)


        searchBar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Runs after every edit, including the setText calls inside handleSearchInput itself.
            // Those calls leave text that matches neither branch, so the recursion stops after one
            // step.
            override fun afterTextChanged(p0: Editable?) {
                val string = p0.toString()
                // With this set to false, a chip is created only when the text ends in a space
                // that follows at least one other character.
                val hasSpaceTyped = false
                handleSearchInput(string, hasSpaceTyped)
            }

        })

        searchBar.setOnEditorActionListener(SearchActionListener(1, this))

        searchBar.onFocusChangeListener =
            FragmentFocusChangeListener(1, this)

        // Keyboard visibility is tracked for the whole activity, with a separate
        // ShopMainScreenListener instance from the fragment-result one.
        KeyboardVisibilityEvent.setEventListener(
            requireActivity(),
            ShopMainScreenListener(this)
        )


        openFiltersButton.setOnClickListener(ShopMainClickListener(this, 3))

        clearSearchedProductsButton.setOnClickListener(ShopMainClickListener(this, 4))

        shopCartImageButton.setOnClickListener(ShopMainClickListener(this, 5))

        return rootView
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Handles a pending notification tap, then loads or rebinds the promotions, then observes the
     * cart total. super.onResume is called last.
     */
    override fun onResume() {

        // Notification handling is skipped entirely while anything observes the product stock
        // data.
        if (!shopViewModel.productStockData.hasObservers()) {

            val dataHolder = DataHolder

            if (dataHolder.notificationClick) {

                Log.d("mb2b-", dataHolder.notificationActionType.toString())
                Log.d("mb2b-", dataHolder.notificationSelectId.toString())

                // Opens a promotion only when the stored id is at least 0.
                if (dataHolder.notificationActionType == ENotificationActionType.SelectedPromotion
                    && dataHolder.notificationSelectId > -1
                ) {

                    // The lookup takes the promotion id, the current contractor and the promotion
                    // type. observeOnce acts on the first value delivered and then stops.
                    val data = shopViewModel.promotionsDao
                        .checkAccessToPromotion(
                            dataHolder.notificationSelectId,
                            dataHolder.currentContractorId,
                            dataHolder.notificationPromotionType
                        )

                    data.observeOnce(
                        viewLifecycleOwner,
                        Observer {

                        // A null result means no promotion matched for this contractor, so the
                        // user gets a long toast recommending a sync instead of navigation.
                        if (it != null) {

                            val bundle = Bundle()

                            // These are the same argument keys that openPromotion uses, but here
                            // the title comes from the acronym rather than the name.
                            bundle.putString("promotionTitle", it.acronym)
                            bundle.putInt("promotionId", it.originalPromotionId)
                            bundle.putInt("promotionType", it.type.value)

                            val fragment = ProductListFragment()

                            fragment.arguments = bundle

                            // The fragment is added rather than replaced, so this screen stays
                            // underneath it and returns when the back stack is popped.
                            activity?.supportFragmentManager?.beginTransaction()
                                ?.add(R.id.fragment_container, fragment, "TAGPromotionFragment")
                                ?.addToBackStack("Promotion")
                                ?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                ?.commit()

                        }
                        else {
                            Toast.makeText(
                                context,
                                "Upss...! Nie udało się znaleźć promocji. Zalecana sunchronizacja.",
                                Toast.LENGTH_LONG
                            ).show()
                        }

                    })

                }

                if (dataHolder.notificationActionType == ENotificationActionType.SelectedProduct
                    && dataHolder.notificationSelectId > -1
                ) {

                    // Looked up by the stored id. A null result shows a toast instead of opening
                    // the details screen.
                    val productForm = shopViewModel.getProductDetails(dataHolder.notificationSelectId)

                    productForm.observeOnce(viewLifecycleOwner, Observer {

                        if (it != null) {

                            val bundle = Bundle()

                            bundle.putInt("productId", it.productId)

                            // Tells ProductDetailFragment it was opened from a list.
                            bundle.putBoolean("fromList", true)

                            val fragment = ProductDetailFragment()

                            fragment.arguments = bundle

                            activity?.supportFragmentManager
                                ?.beginTransaction()
                                ?.add(R.id.fragment_container, fragment, "TAGItemListFragment")
                                ?.addToBackStack("productDetailFragment")
                                ?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                ?.commit()

                        }
                        else {
                            Toast.makeText(
                                context,
                                "Upss...! Nie udało się znaleźć produktu. Zalecana sunchronizacja.",
                                Toast.LENGTH_LONG
                            ).show()
                        }

                    })

                }

                // The notification state is cleared right away, while the lookups are still
                // pending, so the same tap is not handled again on the next resume. The observers
                // use only their delivered values.
                dataHolder.notificationClick = false
                dataHolder.notificationActionType = ENotificationActionType.NoAction
                dataHolder.notificationSelectId = -1
                dataHolder.notificationTitle = ""

            }

        }

        // Fetches from the repository only while the list is empty. The fetched data goes to
        // ShopMainScreenObserver with mode 0.
        if (promotions.isEmpty() && this::PromotionsRecyclerView.isInitialized) {
            shopViewModel.promotionsRepository
                .getContractorPromotions(
                    DataHolder.currentContractorId
                )
                .observeOnce(
                    viewLifecycleOwner,
                    ShopMainScreenObserver(
                        this,
                        0
                    )
                )
        }
        else if (this::PromotionsRecyclerView.isInitialized) {
            // When promotions are already held (for example, after returning from a fragment added
            // on top), they are rebound without fetching again.
            setupPromotions()
        }
        // This is the negation of the price_order preference, so with the default of false the
        // total is summed as net.
        val orderByNet = !PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("price_order", false)

        // The total is recomputed whenever the cart table changes, and each value is passed with
        // the bottom navigation bar to the ViewModel.
        AppDatabase.getInstance(requireActivity()).cartsInterface()
            .sumCartValue(orderByNet, DataHolder.currentContractorId).observe(
                viewLifecycleOwner,
                Observer { totalCartPrice ->

                    shopViewModel.setCartValue(
                        totalCartPrice!!,
                        requireActivity().findViewById(R.id.bottom_nav_bar)
                    )
                }
            )

        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        // Disposed before the view is torn down, so the force-sync callback cannot run against a
        // destroyed screen.
        forceSyncDisposable?.dispose()
        forceSyncDisposable = null
        super.onDestroyView()
    }

    /**
     * Turns the word typed before a space into a chip and rebuilds searchQuery from all chips. A
     * space typed anywhere else is stripped out.
     */
    fun handleSearchInput(string: String, hasSpaceTyped: Boolean) {

        // && binds tighter than ||. For example, milk followed by a space (length 5, last
        // character a space) makes a chip, while a lone space (length 1) falls through to the
        // stripping branch.
        if (string.isNotEmpty() && hasSpaceTyped || (string.length > 1 && string[string.length - 1] == ' ')) {

            // Throws if the fragment currently has no view, before any chip is created.
            requireView()

            // Keeps the text before the first space, or the whole string if there is none. For
            // milk followed by a space, the chip reads milk.
            val substring = string.substringBefore(' ', string)

            val chip = Chip(context, null)
            chip.text = substring
            chip.isCloseIconVisible = true
            chip.isClickable = false
            chip.isCheckable = false
            // Appended after the existing chips, so chip order follows typing order.
            chipGroup.addView(chip, chipGroup.childCount)
            chip.setOnCloseIconClickListener(ShopClickListener(this, 2, chip))

            if (chipGroup.childCount > 0) {
                chipDivide.visibility = View.VISIBLE
                clearSearchedProductsButton.visibility = View.VISIBLE

                // Rebuilt from scratch after every added chip, with a trailing space after each
                // one. Chips milk and bread give the query milk, space, bread, space.
                searchQuery = ""

                for (i in 0 until chipGroup.childCount) {

                    val chip = chipGroup.getChildAt(i) as Chip

                    searchQuery += chip.text.toString() + " "

                }

            }

            // Empties the field for the next word. The watcher then sees an empty string and does
            // nothing.
            searchBar.setText("")

        }
        else if (string.contains(" ")) {
            // The cursor moves back one place to cover the removed space. Typing a space after mi
            // in milk puts selectionEnd at 3, and the cursor returns to 2 once the text becomes
            // milk.
            val actualCursorPosition =
                if (string.isNotEmpty()) searchBar.selectionEnd - 1 else 0
            searchBar.setText(string.replace(" ", ""))
            // Clamped so that a cursor past the shortened text stays within bounds.
            searchBar.setSelection(actualCursorPosition.coerceIn(0, searchBar.length()))

        }

    }

    /**
     * Writes one debug log line naming the action type.
     */
    fun logPromotionAction(itemId: Int, type: PromotionType, actionType: ActionType) {

        Log.d("mb2bDebugTag", "Dodaje do statysyk, typ akcji: " + actionType.toString())

    }

    /**
     * Called from onCreateView and from the force-sync callback. The sync type passed to the login
     * activity depends on DataHolder.isPH, and the host activity is then finished.
     */
    fun forceFullSync() {

        val loginActivityIntent =
            Intent(context, LoginActivity::class.java)

        loginActivityIntent.putExtra(
            "sync_type",
            if (DataHolder.isPH) SyncType.FORCE_FULL_SYNC_PH else SyncType.FORCE_FULL_SYNC
        )

        startActivity(loginActivityIntent)

        this.activity?.finish()

    }

    /**
     * Builds a new layout manager and adapter from the current promotions on each call. Click
     * positions refer to the sorted copy made here, not to the promotions field.
     */
    @SuppressLint("SetTextI18n")
    fun setupPromotions() {

        val layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        val animationScale =
            AnimationUtils.loadLayoutAnimation(context, R.anim.bagrawer_animation)

        PromotionsRecyclerView.run {

            layoutAnimation = animationScale

            setLayoutManager(layoutManager)

            // sortedBy is stable and ascending. Priorities 3, 1, 2 are shown as 1, 2, 3, and equal
            // priorities keep their original order.
            val sortedPromotions = promotions.sortedBy { promotion -> promotion.priority }

            val promotionAdapter = PromotionsAdapterV2(requireActivity(), sortedPromotions)

            adapter = promotionAdapter

            addOnItemClickListener(object : OnItemClickListener {
                override fun onItemClicked(position: Int, view: View) {

                    val SELECT_TIME_OFFSET = 1000
                    // Taps within 1000 ms of the last accepted tap are ignored. With
                    // elapsedRealtime readings of 10,000 and 10,600, the second tap is dropped,
                    // because only accepted taps update lastClickTime.
                    if (SystemClock.elapsedRealtime() - lastClickTime < SELECT_TIME_OFFSET) {
                        return
                    }
                    lastClickTime = SystemClock.elapsedRealtime()

                    // Guards against a position outside the sorted list by showing a toast instead
                    // of indexing it.
                    if (sortedPromotions.size <= position) {
                        Toast.makeText(
                            requireContext(),
                            "Coś poszło nie tak, proszę spróbować ponownie.",
                            Toast.LENGTH_LONG
                        ).show()
                        return
                    }

                    when (sortedPromotions[position].type) {
                        PromotionType.ADVERTISEMENT -> {

                            val url = sortedPromotions[position].url

                            if (url != null) {

                                logPromotionAction(
                                    sortedPromotions[position].id,
                                    sortedPromotions[position].type,
                                    ActionType.OPEN
                                )

                                // Uri.parse does not validate the link. The failure handled here
                                // is the one where no installed app can view it.
                                try {
                                    val uri = Uri.parse(url)
                                    startActivity(Intent("android.intent.action.VIEW", uri))
                                } catch (exception: ActivityNotFoundException) {
                                    exception.printStackTrace()
                                    Toast.makeText(
                                        requireContext(),
                                        "Nie znaleziono żadnej przeglądarki internetowej na telefonie.",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }

                            }
                            else {

                                // Advertisements without a link open like a regular promotion
                                openPromotion(
                                    this@ShopMainScreenFragment,
                                    sortedPromotions[position].id,
                                    sortedPromotions[position].type,
                                    sortedPromotions[position].name
                                )

                            }

                        }
                        // Regular and custom promotions both open the product list through
                        // openPromotion.
                        PromotionType.PROMOTION, PromotionType.CUSTOM_PROMOTION -> {

                            openPromotion(
                                this@ShopMainScreenFragment,
                                sortedPromotions[position].id,
                                sortedPromotions[position].type,
                                sortedPromotions[position].name
                            )

                        }
                        PromotionType.BROCHURE -> {

                            // Shown until the version check delivers Success or Error. Any other
                            // state leaves the dialog on screen.
                            val progressDialog = this@ShopMainScreenFragment.createSimpleLoadingDialog("Pobieram informacje o gazetce...")

                            progressDialog.show()

                            shopViewModel.downloadAndCompareBrochureVersion(sortedPromotions[position].id)
                                .observe(viewLifecycleOwner)
                                {

                                    if (it is DownloadState.Success) {

                                        progressDialog.dismiss()

                                        // Success carries the local and remote brochure versions
                                        // for this promotion.
                                        val brochureVersions = it.value as BrochureVersions

                                        // No local version means the brochure was never
                                        // downloaded. Confirming with OK starts
                                        // PromotionDialogClickListener in mode 0.
                                        if (brochureVersions.localVersion == null) {

                                            val builder = MaterialAlertDialogBuilder(requireContext())
                                            builder.setTitle("Pobieranie gazetki")
                                            builder.setMessage("Czy chcesz pobrać gazetkę?")

                                            builder.setPositiveButton(
                                                "OK",
                                                PromotionDialogClickListener(
                                                    this@ShopMainScreenFragment,
                                                    position,
                                                    sortedPromotions,
                                                    brochureVersions,
                                                    0
                                                )
                                            )

                                            // A null listener still dismisses the dialog when the
                                            // cancel button is pressed.
                                            builder.setNegativeButton("Anuluj", null)

                                            val dialog = builder.create()

                                            val window = dialog.window

                                            // Places the confirmation dialog at the bottom of the
                                            // screen.
                                            window?.setGravity(Gravity.BOTTOM)

                                            dialog.show()

                                        }
                                        else if (brochureVersions.versionsMatch()) {

                                            // When the local copy matches the remote version, the
                                            // brochure opens straight from local storage with no
                                            // download.
                                            logPromotionAction(
                                                sortedPromotions[position].id,
                                                sortedPromotions[position].type,
                                                ActionType.OPEN
                                            )

                                            val bundle = Bundle()

                                            bundle.putInt("brochureId", sortedPromotions[position].id)
                                            // The name gets the .pdf extension added, so Spring
                                            // becomes Spring.pdf.
                                            bundle.putString("brochureName", sortedPromotions[position].name + ".pdf")

                                            val fragment = BrochureFragment()

                                            fragment.arguments = bundle

                                            activity?.supportFragmentManager?.beginTransaction()
                                                ?.add(R.id.fragment_container, fragment, "TAGBrochureFragment")
                                                ?.addToBackStack("Brochure")
                                                ?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                                ?.commit()

                                        }
                                        else {

                                            val builder = MaterialAlertDialogBuilder(requireContext())
                                            builder.setTitle("Pobieranie gazetki")
                                            builder.setMessage("Jest dostępna nowa wersja gazetki. Czy chcesz ją pobrać?")

                                            // A local copy exists but differs from the remote one.
                                            // Confirming starts PromotionDialogClickListener in
                                            // mode 1.
                                            builder.setPositiveButton(
                                                "OK",
                                                PromotionDialogClickListener(
                                                    this@ShopMainScreenFragment,
                                                    position,
                                                    sortedPromotions,
                                                    brochureVersions,
                                                    1
                                                )
                                            )

                                            builder.setNegativeButton("Anuluj", null)

                                            val dialog = builder.create()

                                            val window = dialog.window

                                            window?.setGravity(Gravity.BOTTOM)

                                            dialog.show()

                                        }

                                    }
                                    else if (it is DownloadState.Error) {

                                        progressDialog.dismiss()

                                        // Shows the error's message in the shared snackbar.
                                        showSnackbar(this@ShopMainScreenFragment, it.message)

                                    }

                                }

                        }
                        else -> {}
                    }

                }

            })

        }

    }


    /**
     * Holds one chip per search word. searchQuery is rebuilt from these chips when one is added.
     */
    lateinit var chipGroup: ChipGroup

    lateinit var chipDivide: View

    /**
     * Scoped to the activity, so this instance is shared with the host activity and its other
     * fragments.
     */
    val shopViewModel: ShopActivityViewModel by activityViewModels()

    lateinit var searchBar: TextInputEditText

    lateinit var clearSearchedProductsButton: ImageView

    lateinit var openFiltersButton: ImageView

    lateinit var filtersLayout: LinearLayout

    var isSearchActive = false

    var isKeyboardVisible = false

    var isFirstLoad = false

    /**
     * Its isInitialized state shows whether onCreateView finished the normal path rather than the
     * forced-sync return.
     */
    lateinit var PromotionsRecyclerView: RecyclerView

    /**
     * onResume fetches from the repository only while this list is empty. setupPromotions displays
     * a copy sorted by priority.
     */
    val promotions = ArrayList<PromotionsV2WithBrochures>()

    /**
     * An elapsedRealtime reading in milliseconds, used for the one-second tap debounce.
     */
    var lastClickTime = 0L

    /**
     * Holds the chip words, each followed by a space.
     */
    var searchQuery = ""

    private var forceSyncDisposable: Disposable? = null

    /**
     * These helpers take the fragment as a parameter, so they work from the listener classes as
     * well as from within the fragment.
     */
    companion object {

        /**
         * Chains three steps, each observed on the view lifecycle: the streamed file download, the
         * metadata download, and saving localVersion for the brochure. position must index the
         * promotions list that is passed in. The download starts only while the fragment has a
         * view.
         */
        fun downloadBrochure(fragment: ShopMainScreenFragment, position: Int, id: Int, name: String, promotions: List<PromotionsV2WithBrochures>, localVersion: Int) {

            val dialog = HelperDialogs.DynamicLoadingDialog(
                fragment.requireContext(),
                FragmentDialogClickListener(2, fragment)
            )

            dialog.show()

            if (fragment.view != null) {

                fragment.shopViewModel
                    .downloadStreamedBrochure(fragment.requireContext(), id, name)
                    .observe(fragment.viewLifecycleOwner)
                    { download ->

                        if (download is StreamedDownload.Progress) {
                            // Updates the dialog with the download percentage as it arrives.
                            dialog.editProgress(download.percent)
                        }
                        else if (download is StreamedDownload.Finished) {

                            fragment.shopViewModel
                                .downloadBrochureMetadata(id)
                                .observe(fragment.viewLifecycleOwner)
                                { state ->
                                    if (state is DownloadState.Success) {

                                        // Runs only after both the file and its metadata have
                                        // arrived. The saved flag decides whether the promotion is
                                        // marked as downloaded.
                                        fragment.shopViewModel.setNewBrochureVersion(id, localVersion).observe(fragment.viewLifecycleOwner) { saved ->
                                            if (saved!!) {
                                                // Marks the item as downloaded and redraws the whole
                                                // list so the row reflects it.
                                                promotions[position].setBrochureDownloaded(1)
                                                fragment.PromotionsRecyclerView.adapter?.notifyDataSetChanged()
                                                dialog.dismiss()
                                                showSnackbar(fragment, "Pobrano gazetkę")
                                            } else {
                                                promotions[position].setBrochureDownloaded(0)
                                                fragment.PromotionsRecyclerView.adapter?.notifyDataSetChanged()
                                                // The file and its metadata are both removed, so no
                                                // unsaved copy is left behind.
                                                download.file.delete()
                                                fragment.shopViewModel.deleteBrochureMetadata(id)
                                                dialog.dismiss()
                                                showSnackbar(fragment, "Nie udało się zapisać wersji gazetki")
                                            }
                                        }

                                    }
                                    else if (state is DownloadState.Error) {
                                        // When the metadata download fails, only the file is
                                        // deleted and the item is marked as not downloaded.
                                        promotions[position].setBrochureDownloaded(0)
                                        fragment.PromotionsRecyclerView.adapter?.notifyDataSetChanged()
                                        download.file.delete()
                                        dialog.dismiss()
                                        showSnackbar(fragment, "Nie udało się pobrać metadanych gazetki")
                                    }

                                }

                        }
                        else if (download is StreamedDownload.Error) {
                            // A failed file download only closes the dialog and reports the
                            // failure. The list is left unchanged.
                            dialog.dismiss()
                            showSnackbar(fragment, "Nie udało się pobrać gazetki")
                        }

                    }

            }

        }

        /**
         * Logs the open and adds ProductListFragment with the title, id and numeric type value
         * under the same tag and back-stack name as the notification path in onResume.
         */
        fun openPromotion(fragment: ShopMainScreenFragment, itemId: Int, type: PromotionType, name: String?) {

            fragment.logPromotionAction(itemId, type, ActionType.OPEN)

            val bundle = Bundle()

            bundle.putString("promotionTitle", name)
            bundle.putInt("promotionId", itemId)
            bundle.putInt("promotionType", type.value)

            val productList = ProductListFragment()

            productList.arguments = bundle

            fragment.activity?.supportFragmentManager?.beginTransaction()
                ?.add(R.id.fragment_container, productList, "TAGPromotionFragment")
                ?.addToBackStack("Promotion")
                ?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                ?.commit()

        }

        fun showSnackbar(fragment: ShopMainScreenFragment, message: String) {

            // The snackbar is anchored to a container in the activity layout, so it can be shown
            // from any screen.
            val view = fragment.requireActivity().findViewById<View>(R.id.bottom_navigation_with_snackbar_container)

            val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)

            // Lifts the snackbar by 160 pixels, not density-independent units, so the actual
            // distance varies with screen density.
            snackbar.view.translationY = -160f

            if (!snackbar.isShown)
                snackbar.show()

        }

    }

}
