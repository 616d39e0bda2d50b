/*
 * Builds the shop's dialogs: an update prompt driven by a server version check, a bottom sheet for
 * putting a product into the cart or proposing a price for it, two loading dialogs and two list
 * sheets. The cart sheet is the core. Its constructor inflates one layout, maps the price views by
 * the price_order preference and wires either number pickers or a text field for quantity,
 * depending on use_spinners. openCartDialog and openEditNegotiationDialog load the cart entry,
 * product and unit list on worker threads, then build and show the sheet on the UI thread. Every
 * change of quantity, unit or proposed price recomputes totals on a fresh thread that reads the
 * current view values and posts text back through runOnUiThread. Shared mutable fields such as
 * availableUnits, oldUnit, negotiating and basePrice tie these steps together, so the loaders must
 * have filled availableUnits before any handler indexes it.
 */
package daw.systems.mb2b.Utilities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.doOnNextLayout
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.db.SimpleSQLiteQuery
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import daw.systems.mb2b.Model.ShopActivity.OrderProduct
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.db.ActionType
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.Utilities.db.ProductThreshold
import daw.systems.mb2b.Utilities.db.Products
import daw.systems.mb2b.Utilities.db.PromotionType
import daw.systems.mb2b.Utilities.db.Units
import daw.systems.mb2b.View.ShopActivity.Adapters.MultipleProductsEANAdapter
import daw.systems.mb2b.View.ShopActivity.Adapters.OrderReAddAdapter
import daw.systems.mb2b.View.ShopActivity.Adapters.UnitRowsAdapter
import daw.systems.mb2b.ViewModel.ShopActivity.ShopActivityViewModel
import daw.systems.mb2b.databinding.DialogAddToCartV2Binding
import daw.systems.mb2b.databinding.DialogDynamicLoadingBinding
import daw.systems.mb2b.databinding.DialogMultipleProductsEanBinding
import daw.systems.mb2b.databinding.DialogOrderReaddSummaryBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

/**
 * Holds no state of its own; each dialog class below is built per use and keeps its views and
 * values in its own instance.
 */
object HelperDialogs {

    // Products sold only in whole units get no fractional quantity input
    private fun disableFractionMaybeV2(
        productId: Int,
        binding: DialogAddToCartV2Binding,
        activity: Activity,
        useSpinners: Boolean
    ) {
        // Views are taken from the binding up front so the UI-thread block below can reach them
        // after the lookup finishes.
        val quantityEditText = binding.quantityEditText
        val numberPickerSetQuantity2 = binding.numberPickerSetQuantity2

        val db = AppDatabase.getInstance(activity)

        // The product lookup runs on a new thread and the views are changed only inside
        // runOnUiThread. The restriction therefore lands a moment after the dialog is built, not
        // synchronously.
        Thread {
            val product = db.productsInterface().findById(productId)

            activity.runOnUiThread {
                // A wholeUnit value of 1 marks a whole-unit product; any other value leaves both
                // inputs as they are.
                if (product.wholeUnit == 1) {
                    // In picker mode hiding the tenths picker removes the only way to enter a
                    // fraction. Its value stays at whatever it holds, 0 for a fresh dialog.
                    if (useSpinners) {
                        numberPickerSetQuantity2.visibility = View.GONE
                    } else {
                        // In keyboard mode the key listener accepts digits only, so no decimal
                        // separator can be typed at all.
                        quantityEditText.keyListener = DigitsKeyListener.getInstance("0123456789")
                    }
                }
            }
        }.start()
    }

    /**
     * When forceUpdate is true the dialog is not throttled, cannot be cancelled and has only the
     * update button. When it is false the dialog is throttled through a stored timestamp, can be
     * dismissed and gets a cancel button.
     */
    fun showVersionDialog(
        context: Context,
        forceUpdate: Boolean,
        response: VersionResponse,
        currentVersionName: String
    ) {
        if (!forceUpdate) {
            // A missing timestamp defaults to 0, so elapsed becomes the full current epoch time
            // and the first optional prompt is always shown.
            val lastPoppedUp = context.getSharedPreferences("mb2b", Context.MODE_PRIVATE).getLong("lastPoppedUp", 0L)
            val currentTimeMillis = System.currentTimeMillis()
            val elapsed = currentTimeMillis - lastPoppedUp
            // The optional update dialog is shown at most once a day
            if (elapsed <= 86400000) {
                Log.d(
                    "mb2b:",
                    "HelperDialogs#showVersionDialog: 86400000 ($elapsed) nie minęło, nie pokazuję dialogu."
                )
                return
            }
            Log.d("mb2b:", "HelperDialogs#showVersionDialog: 86400000 minęło, pokazuję dialog.")
            // The timestamp is saved before the dialog is built. If showing later fails with
            // BadTokenException, the day's slot is still used up.
            context.getSharedPreferences("mb2b", Context.MODE_PRIVATE).edit()
                .putLong("lastPoppedUp", currentTimeMillis).apply()
        }

        // This text is used only as the title of the forced dialog; the optional dialog builds its
        // own shorter title below.
        val requiredMessage = "Wersja aplikacji na urządzeniu jest nieaktualna - wymagana aktualizacja (" +
                currentVersionName + " -> " + response.versionName + ")"

        try {
            val builder = MaterialAlertDialogBuilder(context)
            builder.setTitle(
                if (!forceUpdate) "Nowa wersja ($currentVersionName -> ${response.versionName})" else requiredMessage
            )
            // A null whatsNew from the server shows a fixed placeholder instead of an empty
            // message.
            builder.setMessage(response.whatsNew ?: "<brak zawartości>")
            builder.setCancelable(!forceUpdate)
            // The update button first tries the market: scheme. When no installed app handles it,
            // ActivityNotFoundException is caught and the https store page is opened instead. That
            // second start is not guarded.
            builder.setPositiveButton("Aktualizuj") { _, _ ->
                try {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=daw.systems.mb2b"))
                    )
                } catch (e: ActivityNotFoundException) {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=daw.systems.mb2b")
                        )
                    )
                }
            }
            if (!forceUpdate) {
                builder.setNegativeButton("Anuluj", null)
            }
            val dialog = builder.create()
            // Gravity BOTTOM anchors the dialog window to the screen's bottom edge, the same as
            // the loading dialogs below.
            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.show()
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        }
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is dropped, so the
     * request cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    fun versionCheckerDialog(context: Context) {
        // The local data class carries both values out of the try expression so the failure branch
        // can return early.
        data class VersionCodeName(val versionCode: Int, val versionName: String)

        val versionCodeName = try {
            /**
             * Flags 0 asks only for basic package info, and versionCode here is the int field
             * compared against the server's value.
             */
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            VersionCodeName(packageInfo.versionCode, packageInfo.versionName)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            Toast.makeText(context, "Nie udało się sprawdzić wersji na urządzeniu.", Toast.LENGTH_LONG).show()
            // Without a readable installed version there is nothing to compare, so the user gets a
            // toast and no request is made.
            return
        }

        val (versionCode, versionName) = versionCodeName

        // The request runs on the io scheduler and the result is handled on the main thread. The
        // dialog appears only when the server's version code is greater than the installed one
        // (VersionCheckCallback). Errors are only logged.
        Requests.getCurrentVersion(versionCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> VersionCheckCallback(context, versionCode, versionName).invoke(response) },
                { error ->
                    error.printStackTrace()
                }
            )
    }

    /**
     * Selects the price source in calcPrice: GROSS multiplies by the cached basePrice, NET
     * re-reads the stored base price from the database. calcPriceNegotiation accepts it but
     * computes the same pair for both values.
     */
    enum class NetGross { NET, GROSS }

    /**
     * Result of getProductInCart. When the product has no cart row, or a fractional product's cart
     * unit is unknown, it carries 0.0, "szt" and inCart false.
     */
    data class AmountWithUnit(val amount: Double, val unit: String, val inCart: Boolean)

    /**
     * The suppression covers the reflective read of NumberPicker's private text field in init. One
     * instance serves one opening of the sheet. position must be set for cart use, because adding
     * and removing force-unwrap it. negotiationId, the oldNegotiation values and quantity are
     * needed only by the edit path, and counterOffer switches that path from saving to returning
     * the values.
     */
    @SuppressLint("DiscouragedPrivateApi")
    class CartDialogV2(
        val layoutInflater: LayoutInflater,
        val activity: Activity,
        val productId: Int,
        val viewModel: ShopActivityViewModel,
        val position: Int? = null,
        val promotionId: Int? = null,
        val promotionType: PromotionType? = null,
        val callback: ((Boolean) -> Unit)? = null,
        val removeToCart: ((Boolean) -> Unit)? = null,
        val negotiationId: Int? = null,
        val oldNegotiationPrice: Double? = null,
        val quantity: Double? = null,
        val oldNegotiationUnit: String? = null,
        val oldNegotiationComment: String? = null,
        val oldNegotiationOrderComment: String? = null,
        val counterOffer: Boolean = false
    ) {

        /**
         * Null until openCartDialog or openEditNegotiationDialog stores the loaded product.
         * calcPrice's NET branch force-unwraps its id, and calcOp falls back to an empty unit
         * suffix.
         */
        var product: Products? = null

        /**
         * Overwritten by every calcPrice and calcPriceNegotiation call from its worker thread.
         * Because NET and GROSS runs are started together, the value left is from whichever thread
         * finishes last.
         */
        var netPrice = 0.0
        /**
         * Set from the cart lookup in openCartDialog. It decides whether leaving negotiation mode
         * restores the edit labels or the add labels.
         */
        var isInCart = false
        /**
         * Flipped only by the negotiate button. While true, the add button files a negotiation
         * instead of a cart item, and the quantity and unit handlers compute negotiated totals.
         */
        var negotiating = false
        /**
         * 0.0 means no minimum is known yet. The toggle refetches while it stays 0.0, and the
         * check on submit never fails when it is 0.0.
         */
        var negotiationThresholdValue = 0.0
        /**
         * Filled in by setBasePrice on the UI thread after its background query. Totals computed
         * before that finishes use 0.0.
         */
        var basePrice = 0.0

        /**
         * Read once per dialog, so a change of the setting affects only dialogs opened afterwards.
         */
        val useSpinners = PreferenceManager.getDefaultSharedPreferences(activity)
            .getBoolean("use_spinners", false)

        /**
         * The layout is inflated in the constructor, so the view fields below exist before any
         * loader runs and every instance owns a separate view tree.
         */
        val alertDialogCustomView = DialogAddToCartV2Binding.inflate(layoutInflater)

        val db: AppDatabase = AppDatabase.getInstance(activity)
        val numberPickersHolder = alertDialogCustomView.numberPickersHolder
        val quantityNumberPicker = alertDialogCustomView.numberPickerSetQuantity
        val quantityNumberPicker2 = alertDialogCustomView.numberPickerSetQuantity2
        val numberPickerSetUnit = alertDialogCustomView.numberPickerSetUnit
        val keyboardPickerHolder = alertDialogCustomView.keyboardPickerHolder
        val quantityEditText = alertDialogCustomView.quantityEditText
        val dropdownMenuSetUnit = alertDialogCustomView.dropdownMenuSetUnit
        val productImage = alertDialogCustomView.productImage
        val productName = alertDialogCustomView.name
        val productBasicPrice = alertDialogCustomView.price
        val productPrimaryUnit = alertDialogCustomView.basicUnit
        val productEanValue = alertDialogCustomView.eanValue
        val productTaxValue = alertDialogCustomView.taxValue
        val unitsRecycler = alertDialogCustomView.recyclerRowsAmount
        val converter = alertDialogCustomView.actualConversion
        val dialogConverterTitle = alertDialogCustomView.dialogConverterTitle
        val dialogQuanityError = alertDialogCustomView.dialogQuantityLabel
        val buttonAddToCart = alertDialogCustomView.addToCartButton
        val buttonNegotiate = alertDialogCustomView.negotiateButton
        val buttonRemoveToCart = alertDialogCustomView.removeToCartButton
        val buttonAddToCart2 = alertDialogCustomView.addToCartButton2
        val buttonNegotiate2 = alertDialogCustomView.negotiateButton2
        val buttonRemoveToCart2 = alertDialogCustomView.removeToCartButton2
        val description = alertDialogCustomView.description
        /**
         * Position in this list is the unit picker's index, so its order, with the suggested unit
         * first from getAvailableUnitsV2, must match the picker's displayedValues. Any listener
         * firing while it is still empty throws on indexing.
         */
        var availableUnits: List<Units> = listOf()
        /**
         * Name of the unit the quantity field is expressed in before a dropdown click. The click
         * converts from it and then replaces it with the new choice, and both openers seed it with
         * the starting unit.
         */
        var oldUnit: String = ""
        val negotiationPriceLayout = alertDialogCustomView.negotiationPriceLayout
        val negotiationCommentLayout = alertDialogCustomView.negotiationCommentLayout
        val orderCommentLayout = alertDialogCustomView.orderCommentLayout
        val negotiationPrice = alertDialogCustomView.negotiationPrice
        val negotiationComment = alertDialogCustomView.negotiationComment
        val orderComment = alertDialogCustomView.orderComment
        val negotiationThresholdTitle = alertDialogCustomView.negotiationThresholdTitle
        var negotiationThreshold: TextView = alertDialogCustomView.negotiationThreshold
        val negotiationThresholdError = alertDialogCustomView.negotiationThresholdError
        val dialogTitle = alertDialogCustomView.dialogTitle

        /**
         * Assigned once in init from the price_order preference. The rest of the class writes only
         * through these four names, so init is the one place that binds them to layout views.
         */
        var net: TextView
        var gross: TextView
        var netNegotiation: TextView
        var grossNegotiation: TextView

        init {
            // With price_order unset the fields keep their own layout views and only the two
            // titles are relabelled. With it set, each net and gross pair is swapped and the
            // titles get the other wording.
            if (!PreferenceManager.getDefaultSharedPreferences(activity)
                    .getBoolean("price_order", false)
            ) {
                alertDialogCustomView.netTitle.text = "Brutto"
                alertDialogCustomView.netNegotiationTitle.text = "Netto"

                net = alertDialogCustomView.net
                gross = alertDialogCustomView.gross
                netNegotiation = alertDialogCustomView.netNegotiation
                grossNegotiation = alertDialogCustomView.grossNegotiation
            } else {
                alertDialogCustomView.netTitle.text = "Netto"
                alertDialogCustomView.netNegotiationTitle.text = "Brutto"

                net = alertDialogCustomView.gross
                gross = alertDialogCustomView.net
                netNegotiation = alertDialogCustomView.grossNegotiation
                grossNegotiation = alertDialogCustomView.netNegotiation
            }

            // Starts the asynchronous base price load at once, so the price label and basePrice
            // are usually ready by the time the sheet is opened.
            setBasePrice(alertDialogCustomView.root, activity, productId)

            // The whole-unit restriction is applied asynchronously as well and may land after the
            // user starts typing.
            disableFractionMaybeV2(productId, alertDialogCustomView, activity, useSpinners)

            if (useSpinners) {
                keyboardPickerHolder.visibility = View.GONE
                numberPickersHolder.visibility = View.VISIBLE

                // The whole part runs from 0 to 10000 and the tenths picker from 0 to 9, and the
                // quantity is whole plus tenths/10. For example, 3 and 5 give 3.5.
                quantityNumberPicker.minValue = 0
                quantityNumberPicker.maxValue = 10000

                quantityNumberPicker2.minValue = 0
                quantityNumberPicker2.maxValue = 9

                // Changing the unit rescales the amount so the base-unit total stays about the
                // same. For example, 2.5 at conversion 12 moved to conversion 6 gives 2.5 × 12 / 6
                // = 5.0, so 5. The result is truncated, a zero becomes 1, and only the whole
                // picker is written; the tenths picker keeps its value.
                numberPickerSetUnit.setOnValueChangedListener { _: NumberPicker, old: Int, new: Int ->
                    val oldUnitConversion = availableUnits[old].conversionValue
                    val newUnitConversion = availableUnits[new].conversionValue

                    val quantity =
                        quantityNumberPicker.value.toDouble() + (quantityNumberPicker2.value.toDouble() / 10)

                    val newQuantity = (quantity * oldUnitConversion / newUnitConversion).toInt()

                    quantityNumberPicker.value = if (newQuantity == 0) 1 else newQuantity
                    numberPickerSetUnitUpdated()
                }

                // Scrolling either quantity picker refreshes totals, the converter line and the
                // threshold error.
                quantityNumberPicker.setOnValueChangedListener { _: NumberPicker, _: Int, _: Int ->
                    numberPickerAmountUpdated()
                }

                quantityNumberPicker2.setOnValueChangedListener { _: NumberPicker, _: Int, _: Int ->
                    numberPickerAmountUpdated()
                }

                // NumberPicker offers no public access to its text field
                val f = NumberPicker::class.java.getDeclaredField("mInputText")
                f.isAccessible = true

                // The same private field object reads the text field of both picker instances.
                val quantityNumberPickerEditText = f.get(quantityNumberPicker) as EditText
                val quantityNumberPicker2EditText = f.get(quantityNumberPicker2) as EditText

                // Checks typed text in the whole-number picker, because typing there does not pass
                // through the value-changed listener in the same way as scrolling.
                quantityNumberPickerEditText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Accepted input is non-empty, has no dot, and together with the tenths
                        // text is non-zero. For example, "0" with tenths "5" gives 0.5 and passes,
                        // while "0" with an empty or "0" tenths field fails.
                        if (s.toString().isNotEmpty() && !s.toString().contains('.') && s.toString()
                                .toFloat() + (quantityNumberPicker2EditText.text.toString()
                                .toFloatOrNull() ?: 0.0f) / 10 != 0.0f
                        ) {

                            dialogQuanityError.visibility = View.INVISIBLE

                            // Drops one leading zero, so "05" becomes "5". The setText re-enters
                            // this watcher with the shortened text, and that pass does the rest of
                            // the work.
                            if (s.toString().startsWith("0") && s.toString().toFloat() >= 1) {
                                quantityNumberPickerEditText.setText(
                                    s.toString().subSequence(1, s.toString().length)
                                )
                            }

                            if (s.toString().indexOf('.') != -1) {
                                if (s.toString().substringAfter(".", s.toString()).length > 1) {
                                    quantityNumberPickerEditText.setText(
                                        s.toString()
                                            .subSequence(0, s.toString().length - 1)
                                    )
                                }
                            }

                            // Rewriting the text resets the caret, so it is moved back to the end
                            // to keep typing natural.
                            quantityNumberPickerEditText.setSelection(
                                quantityNumberPickerEditText.text
                                    .toString().length
                            )

                            // Both copies of the add button are enabled because the keyboard
                            // listener shows one or the other. The text colour is the visible sign
                            // of the state.
                            buttonAddToCart.setTextColor(activity.getColor(R.color.primary))
                            buttonAddToCart2.setTextColor(activity.getColor(R.color.primary))

                            buttonAddToCart.isClickable = true
                            buttonAddToCart2.isClickable = true
                            // The typed whole number is copied into the picker's value, and then
                            // totals are recomputed.
                            quantityNumberPicker.value = s.toString().toInt()
                            numberPickerAmountUpdated()

                        } else {
                            // Empty or dotted text gets the invalid-quantity message, and anything
                            // else that reached this branch gets the cannot-be-zero message.
                            dialogQuanityError.text =
                                if (s.toString()
                                        .isEmpty() || (s.toString()
                                        .isNotEmpty() && s.toString().contains('.'))
                                ) {
                                    "Podana ilość towaru jest nieprawidłowa"
                                } else {
                                    "Ilość zamawianego towaru nie może być równa 0"
                                }

                            // Marking both add buttons unclickable keeps clicks from reaching
                            // their listeners while the quantity is invalid.
                            buttonAddToCart.isClickable = false
                            buttonAddToCart2.isClickable = false

                            buttonAddToCart.setTextColor(activity.getColor(R.color.black))
                            buttonAddToCart2.setTextColor(activity.getColor(R.color.black))

                            dialogQuanityError.visibility = View.VISIBLE
                        }
                    }
                })

                // Mirror of the watcher above for the tenths picker. Here the zero test adds the
                // whole-picker text to this value divided by 10; for example, whole "2" and tenths
                // "0" gives 2.0 and passes.
                quantityNumberPicker2EditText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        if (s.toString()
                                .isNotEmpty() && !s.toString()
                                .contains('.') && (quantityNumberPickerEditText.text.toString()
                                .toFloatOrNull() ?: 0.0f) + s.toString().toFloat() / 10 != 0.0f
                        ) {

                            dialogQuanityError.visibility = View.INVISIBLE

                            if (s.toString().startsWith("0") && s.toString().toFloat() >= 1) {
                                quantityNumberPicker2EditText.setText(
                                    s.toString().subSequence(1, s.toString().length)
                                )
                            }

                            if (s.toString().indexOf('.') != -1) {
                                if (s.toString().substringAfter(".", s.toString()).length > 1) {
                                    quantityNumberPicker2EditText.setText(
                                        s.toString()
                                            .subSequence(0, s.toString().length - 1)
                                    )
                                }
                            }

                            quantityNumberPicker2EditText.setSelection(
                                quantityNumberPicker2EditText.text
                                    .toString().length
                            )

                            buttonAddToCart.setTextColor(activity.getColor(R.color.primary))
                            buttonAddToCart2.setTextColor(activity.getColor(R.color.primary))

                            buttonAddToCart.isClickable = true
                            buttonAddToCart2.isClickable = true

                            // The typed tenths digit becomes the picker's value before totals are
                            // refreshed.
                            quantityNumberPicker2.value = s.toString().toInt()
                            numberPickerAmountUpdated()
                        } else {
                            dialogQuanityError.text =
                                if (s.toString()
                                        .isEmpty() || (s.toString()
                                        .isNotEmpty() && s.toString().contains('.'))
                                ) {
                                    "Podana ilość towaru jest nieprawidłowa"
                                } else {
                                    "Ilość zamawianego towaru nie może być równa 0"
                                }

                            buttonAddToCart.isClickable = false
                            buttonAddToCart2.isClickable = false

                            buttonAddToCart.setTextColor(activity.getColor(R.color.black))
                            buttonAddToCart2.setTextColor(activity.getColor(R.color.black))

                            dialogQuanityError.visibility = View.VISIBLE
                        }
                    }
                })
            } else {
                keyboardPickerHolder.visibility = View.VISIBLE
                numberPickersHolder.visibility = View.GONE

                // Keyboard-mode validation: the text must be non-empty, contain no dot and parse
                // to something other than 0, so "0", "00" and "" all disable adding.
                quantityEditText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        if (s.toString()
                                .isNotEmpty() && !s.toString()
                                .contains('.') && s.toString().toFloat() != 0.0f) {

                            dialogQuanityError.visibility = View.INVISIBLE

                            // Same leading-zero trimming as in picker mode. The setText re-runs
                            // this watcher, which then calls quantityUpdated once with the trimmed
                            // value.
                            if (s.toString().startsWith("0") && s.toString().toFloat() >= 1) {
                                quantityEditText.setText(
                                    s.toString().subSequence(1, s.toString().length)
                                )
                            }

                            if (s.toString().indexOf('.') != -1) {
                                if (s.toString().substringAfter(".", s.toString()).length > 1) {
                                    quantityEditText.setText(
                                        s.toString()
                                            .subSequence(0, s.toString().length - 1)
                                    )
                                }
                            }

                            quantityEditText.setSelection(quantityEditText.text.toString().length)

                            buttonAddToCart.setTextColor(activity.getColor(R.color.primary))
                            buttonAddToCart2.setTextColor(activity.getColor(R.color.primary))

                            buttonAddToCart.isClickable = true
                            buttonAddToCart2.isClickable = true

                            // Recomputes prices and the converter line from the new quantity.
                            quantityUpdated()
                        } else {
                            dialogQuanityError.text =
                                if (s.toString()
                                        .isEmpty() || (s.toString()
                                        .isNotEmpty() && s.toString().contains('.'))
                                ) {
                                    "Podana ilość towaru jest nieprawidłowa"
                                } else {
                                    "Ilość zamawianego towaru nie może być równa 0"
                                }

                            buttonAddToCart.isClickable = false
                            buttonAddToCart2.isClickable = false

                            buttonAddToCart.setTextColor(activity.getColor(R.color.black))
                            buttonAddToCart2.setTextColor(activity.getColor(R.color.black))

                            dialogQuanityError.visibility = View.VISIBLE
                        }
                    }
                })

                // Picking a unit in the dropdown converts the typed amount from the previous unit
                // so the base quantity is preserved. The dropdown text is already the new choice
                // when this runs, which is why the previous unit comes from oldUnit.
                dropdownMenuSetUnit.onItemClickListener =
                    AdapterView.OnItemClickListener { _, _, position, _ ->
                        val finalUnitConversionValue: Double = if (availableUnits.any {
                                it.name == dropdownMenuSetUnit.text.toString()
                            }) {
                            // The old quantity is read in the unit chosen before this click.
                            // When oldUnit names no entry of availableUnits, the first unit's
                            // conversion is used. If the dropdown text matches no known unit, the
                            // first unit's conversion is used instead.
                            (availableUnits.firstOrNull { it.name == oldUnit } ?: availableUnits[0]).conversionValue
                        } else {
                            availableUnits[0].conversionValue
                        }

                        // oldUnit is updated only after the previous conversion was read, so the
                        // next click converts from this choice.
                        oldUnit = availableUnits[position].name
                        val unitConversionValue = availableUnits[position].conversionValue
                        // The amount is taken in base units, typed value times the old conversion.
                        // For example, 3 at conversion 10 is 30.0.
                        var quantity: Double = if (quantityEditText.text.toString().isNotEmpty()) {
                            quantityEditText.text.toString()
                                .toFloat() * finalUnitConversionValue
                        } else {
                            0.0
                        }
                        // Division expresses the base amount in the new unit. Continuing the
                        // example, 30.0 in a unit of conversion 1 gives 30.0, and in a unit of
                        // conversion 12 it gives 2.5.
                        quantity /= unitConversionValue

                        // The result is truncated to an integer, and a zero result becomes 1. For
                        // example, 1 at conversion 1 switched to conversion 12 gives 0.083, which
                        // is shown as 1. Setting the text also fires the quantity watcher.
                        quantityEditText.setText(
                            if (quantity.toInt() == 0) {
                                1.toString()
                            } else {
                                quantity.toInt().toString()
                            }
                        )

                        // Refreshes totals and the converter for the new unit, after the watcher's
                        // own refresh from the setText above.
                        numberPickerSetUnitUpdated()

                        // Focus returns to the amount field so the keyboard stays aimed at the
                        // quantity after choosing from the list.
                        quantityEditText.requestFocus()
                    }
            }

            // Thumbnails are fetched only when the DataHolder flag allows it and the image view
            // has no drawable yet.
            if (DataHolder.loadThumbnails) {
                if (productImage.drawable == null) {
                    Requests.productThumbnail(productId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                // A response without a body leaves the image empty. The bytes are
                                // read on the main thread because the subscription observes there.
                                val bytes = it.body()?.bytes()
                                if (bytes != null) {
                                    // Glide can throw IllegalArgumentException, for example when
                                    // the host activity is already destroyed. The thumbnail is
                                    // then skipped with a stack trace.
                                    try {
                                        Glide.with(this.alertDialogCustomView.root)
                                            .load(bytes)
                                            .into(this.productImage)
                                    } catch (ex: IllegalArgumentException) {
                                        ex.printStackTrace()
                                    }
                                }
                            },
                            {
                            }
                        )
                }
            }
        }

        /**
         * Produces the converter line and sets its title as a side effect. For example, 2.5 of a
         * unit with conversion 12 for a product whose unit is szt gives the title "2.5 <unit>: "
         * and returns "30.00 szt". In keyboard mode an unknown dropdown text is reset to the first
         * unit's name. An empty unit list makes it throw.
         */
        private fun calcOp(): String {
            val unit: Units
            var quantity: Double

            if (useSpinners) {
                unit = availableUnits[numberPickerSetUnit.value]
                quantity = quantityNumberPicker.value.toDouble() +
                        (quantityNumberPicker2.value.toDouble() / 10)
            } else {
                if (availableUnits.any { it.name == dropdownMenuSetUnit.text.toString() }) {
                    unit = availableUnits.first { it.name == dropdownMenuSetUnit.text.toString() }
                } else {
                    unit = availableUnits[0]
                    dropdownMenuSetUnit.setText(availableUnits[0].name)
                }

                quantity = 0.0
                if (quantityEditText.text.toString().isNotEmpty()) {
                    quantity = quantityEditText.text.toString().toDouble()
                }
            }

            // The quantity is printed as a raw Double, so a whole amount appears as "3.0" here.
            dialogConverterTitle.text = "${quantity} ${unit.name}: "

            // String.format uses the default locale, so the decimal separator may be a comma.
            return "${String.format("%.2f", unit.conversionValue * quantity)} ${product?.unit ?: ""}"
        }

        /**
         * The quantity in base units is the selected unit's conversion times the entered amount.
         * GROSS multiplies it by the cached basePrice, and NET by the stored base price looked up
         * again from the product table, then the select table, then 0.0. For example, 2 units of
         * conversion 12 at 1.50 give "36.00 zł". The callback runs on the UI thread.
         */
        private fun calcPrice(gross: NetGross, callback: (String) -> Unit) {
            Thread {
                // The unit is resolved just as in calcOp, but without correcting the dropdown
                // text, since this runs on a worker thread.
                val conversionValue: Double = if (useSpinners) {
                    availableUnits[numberPickerSetUnit.value].conversionValue
                } else {
                    if (availableUnits.any { it.name == dropdownMenuSetUnit.text.toString() }) {
                        availableUnits.first { it.name == dropdownMenuSetUnit.text.toString() }.conversionValue
                    } else {
                        availableUnits[0].conversionValue
                    }
                }

                val quantity = conversionValue * if (useSpinners) {
                    quantityNumberPicker.value.toDouble() + quantityNumberPicker2.value.toDouble() / 10
                } else {
                    // An empty field counts as 0, so the total shows 0.00 rather than failing.
                    if (quantityEditText.text.toString().isNotEmpty()) {
                        quantityEditText.text.toString().toDouble()
                    } else {
                        0.0
                    }
                }

                // The NET branch force-unwraps product's id, so calcPrice may only run after the
                // loaders have stored the product.
                val priceProduct: Double =
                    if (gross == NetGross.GROSS) this.basePrice
                    else db.productsInterface().getBasePriceProduct(this.product?.id!!)
                        ?: db.productsInterface().getBasePriceSelect(this.product?.id!!) ?: 0.0

                this.netPrice = quantity * priceProduct

                activity.runOnUiThread {
                    callback(
                        "%.2f".format(quantity * priceProduct) + " zł"
                    )
                }
            }.start()
        }

        /**
         * Returns the regular total, quantity × basePrice, and the proposed total, quantity ×
         * typed price. The gross argument does not change either value. A comma is accepted as the
         * decimal separator, and unparsable text counts as 0.0. For example, 10 base units at
         * basePrice 2.00 with "1,80" typed give 20.00 and 18.00.
         */
        private fun calcPriceNegotiation(gross: NetGross, callback: (a: Double, b: Double) -> Unit) {
            Thread {
                val conversionValue: Double = if (useSpinners) {
                    availableUnits[numberPickerSetUnit.value].conversionValue
                } else {
                    if (availableUnits.any { it.name == dropdownMenuSetUnit.text.toString() }) {
                        availableUnits.first { it.name == dropdownMenuSetUnit.text.toString() }.conversionValue
                    } else {
                        availableUnits[0].conversionValue
                    }
                }

                val quantity = conversionValue * if (useSpinners) {
                    quantityNumberPicker.value.toDouble() + quantityNumberPicker2.value.toDouble() / 10
                } else {
                    if (quantityEditText.text.toString().isNotEmpty()) {
                        quantityEditText.text.toString().toDouble()
                    } else {
                        0.0
                    }
                }

                val negotiatedPrice: Double =
                    negotiationPrice.text.toString().replace(",", ".").toDoubleOrNull() ?: 0.0

                this.netPrice = quantity * negotiatedPrice

                activity.runOnUiThread {
                    callback(
                        quantity * this.basePrice,
                        quantity * negotiatedPrice
                    )
                }
            }.start()
        }

        /**
         * Records a promotion action for the current contractor through the view model. The
         * callers pass it only when both promotionId and promotionType were given.
         */
        private fun collectStatistic(
            promotionId: Int, promotionType: PromotionType,
            actionType: ActionType, productId: Int? = null
        ) {
            Log.d("mb2bDebugTag", "Dodaje do statysyk, typ akcji: $actionType")

            this.viewModel.recordPromotionActionCartDialog(
                promotionId,
                promotionType,
                actionType,
                DataHolder.currentContractorId,
                productId
            )
        }

        /**
         * For fractional products this adds the base unit at conversion 1 with id -1 when it
         * is missing from the list. It does so only for szt or kg, in either spelling with or
         * without the dot. The callback runs on the worker thread.
         */
        private fun getAvailableUnits(
            productId: Int,
            activity: Activity,
            callback: (Products, List<Units>) -> Unit
        ) {
            // Both queries and the unit patching run on the new thread. findById's result is used
            // without a null check.
            Thread {
                val product = this.db.productsInterface().findById(productId)
                var availableUnits = this.db.unitsInterface().productUnitsRaw(productId)

                Log.d("TEST", product.toString())
                Log.d("TEST", availableUnits.toString())

                if (product.wholeUnit != 1) {
                    val unitToAdd = when {
                        (product.unit == "szt" || product.unit == "szt.") -> {
                            // Either spelling already in the list counts as present, so a "szt."
                            // entry stops "szt" from being added and the reverse.
                            if (availableUnits.any { it.name == "szt." }) "" else {
                                if (availableUnits.any { it.name == "szt" }) {
                                    ""
                                } else {
                                    product.unit
                                }
                            }
                        }
                        (product.unit == "kg" || product.unit == "kg.") -> {
                            if (availableUnits.any { it.name == "kg." }) "" else {
                                if (availableUnits.any { it.name == "kg" }) {
                                    ""
                                } else {
                                    product.unit
                                }
                            }
                        }
                        else -> ""
                    }

                    if (unitToAdd != "") {
                        // The added unit keeps the product's own spelling of its unit.
                        availableUnits += listOf(
                            Units(
                                productId = productId,
                                subId = 0,
                                name = product.unit,
                                conversionValue = 1.0,
                                netWeight = 0,
                                grossWeight = 0,
                                netWeightUnit = "",
                                grossWeightUnit = "",
                                volume = 0.0,
                                id = -1
                            )
                        )
                    }
                }

                callback(product, availableUnits)
            }.start()
        }

        /**
         * Produces the unit list with the suggested unit first, followed by the remaining units in
         * query order, and passes a second list with the same entries for the rows recycler. The
         * callback runs on the worker thread. The caller must switch to the UI thread before
         * touching views.
         */
        private fun getAvailableUnitsV2(
            productId: Int,
            activity: Activity,
            callback: (Products, List<Units>, List<Units>) -> Unit
        ) {
            Thread {
                val product = this.db.productsInterface().findById(productId)
                var availableUnits = this.db.unitsInterface().productUnitsRaw(productId)

                var suggestedUnit = this.db.unitsInterface().findSuggestedUnit(productId)

                // Without a stored suggestion a kg product gets a synthetic kg unit at conversion
                // 1. A whole-unit product with units takes its first unit. Anything else gets a
                // synthetic unit in the product's own unit at conversion 1.
                if (suggestedUnit == null) {
                    if (product.unit == "kg") {
                        suggestedUnit = Units(
                            productId = product.id!!,
                            subId = 1,
                            name = "kg",
                            conversionValue = 1.0,
                            netWeight = 0,
                            grossWeight = 0,
                            netWeightUnit = "",
                            grossWeightUnit = "",
                            volume = 0.0,
                            id = 0
                        )
                    } else if (product.wholeUnit == 1 && availableUnits.isNotEmpty()) {
                        suggestedUnit = availableUnits[0]
                    } else {
                        suggestedUnit = Units(
                            productId = product.id!!,
                            subId = 1,
                            name = product.unit,
                            conversionValue = 1.0,
                            netWeight = 0,
                            grossWeight = 0,
                            netWeightUnit = "",
                            grossWeightUnit = "",
                            volume = 0.0,
                            id = 0
                        )
                    }
                }

                val unitsSuggested: MutableList<Units> = ArrayList()
                val units: MutableList<Units> = ArrayList()

                // Whole-unit products put the suggested unit first and drop its equal entry from
                // the rest, so it does not appear twice.
                if (product.wholeUnit == 1) {
                    unitsSuggested.add(suggestedUnit)

                    availableUnits = availableUnits.filter {
                        it != suggestedUnit
                    }
                } else {
                    // Fractional products always lead with a synthetic base unit at conversion 1,
                    // whatever suggestion was found. The filter removes only entries equal to it
                    // under Units' equals, so a stored unit with the same name but other fields
                    // stays in the list.
                    val suggestedUnitManual = Units(
                        productId = product.id!!,
                        subId = 1,
                        name = product.unit,
                        conversionValue = 1.0,
                        netWeight = 0,
                        grossWeight = 0,
                        netWeightUnit = "",
                        grossWeightUnit = "",
                        volume = 0.0,
                        id = 0
                    )

                    unitsSuggested.add(suggestedUnitManual)

                    availableUnits = availableUnits.filter {
                        it != suggestedUnitManual
                    }
                }

                // Resulting order, for example: [suggested, unit A, unit B]. Its indexes are what
                // the unit picker and availableUnits rely on.
                unitsSuggested.addAll(availableUnits)

                // units is a separate list with the same elements, handed to the recycler so the
                // adapter does not share the picker's list object.
                units.addAll(unitsSuggested)

                callback(product, unitsSuggested, units)
            }.start()
        }

        /**
         * Looks up the product's cart row with a bound parameter and reports amount, unit and
         * presence on the UI thread.
         */
        private fun getProductInCart(
            productId: Int,
            activity: Activity,
            callback: (AmountWithUnit) -> Unit
        ) {
            Thread {
                val statement = SimpleSQLiteQuery(
                    "SELECT * FROM CART WHERE productId = ?",
                    arrayOf(
                        productId
                    )
                )

                val cartItem = this.db.cartsInterface().findItemByProductId(statement)

                // Product and units are loaded only when a cart row exists, to map the stored unit
                // name onto a known unit.
                if (cartItem != null) {
                    val product = this.db.productsInterface().findById(productId)
                    val availableUnits = this.db.unitsInterface().productUnitsRaw(productId)

                    activity.runOnUiThread {
                        // A fractional product whose cart unit matches no known unit is
                        // reported as not in the cart. A whole-unit product in that situation
                        // keeps its amount and falls back to the product's base unit.
                        if (product.wholeUnit != 1) {
                            if (availableUnits.any { it.name == cartItem.unit }) {
                                callback(
                                    AmountWithUnit(
                                        cartItem.quantity,
                                        availableUnits.first { it.name == cartItem.unit }.name,
                                        true
                                    )
                                )
                            } else {
                                callback(AmountWithUnit(0.0, "szt", false))
                            }
                        } else {
                            if (availableUnits.any { it.name == cartItem.unit }) {
                                callback(
                                    AmountWithUnit(
                                        cartItem.quantity,
                                        availableUnits.first { it.name == cartItem.unit }.name,
                                        true
                                    )
                                )
                            } else {
                                callback(
                                    AmountWithUnit(
                                        cartItem.quantity,
                                        product.unit,
                                        true
                                    )
                                )
                            }
                        }
                    }
                } else {
                    // No cart row: the dialog opens with 0 in "szt" and inCart false, so the
                    // remove buttons stay as the layout defines them.
                    activity.runOnUiThread {
                        callback(AmountWithUnit(0.0, "szt", false))
                    }
                }
            }.start()
        }

        /**
         * Works out the unit price shown under the product name. The stored base price is taken
         * from the product table, then the select table, then 0.0. It is adjusted by unit
         * conversion and then stored in basePrice and the label on the UI thread.
         */
        private fun setBasePrice(view: View, activity: Activity, productId: Int) {
            Thread {
                val db = AppDatabase.getInstance(activity)

                val product = db.productsInterface().findById(productId)
                val productAvailableUnits = db.unitsInterface().productUnitsRaw(productId)
                var basePrice =
                    db.productsInterface().getBasePriceProduct(product.id!!)
                        ?: db.productsInterface().getBasePriceSelect(product.id!!)
                        ?: 0.0

                // For whole-unit products that have a primary unit, the price is divided by that
                // unit's conversion. For example, 24.00 with conversion 12 becomes 2.00. A missing
                // primary unit row divides by 1.0.
                val selectedUnit: Units = if (product.wholeUnit == 1) {
                    if (product.primaryId != null) {
                        val prom = db.unitsInterface().findPrimaryUnit(product.id!!)

                        val convRate = prom?.conversionValue ?: 1.0
                        basePrice /= convRate
                    }

                    val displayedUnits = productAvailableUnits

                    // The first unit is displayed (the units table has no EAN column to prefer
                    // units by). A whole-unit product with no units at all makes this index throw.
                    displayedUnits[0]
                } else {
                    // For fractional products the label uses the unit named like the product's
                    // unit when one exists, and otherwise a synthetic unit at conversion 1 with
                    // the product's unit name.
                    if (productAvailableUnits.any { it.name == product.unit }) {
                        val prom = productAvailableUnits.first { it.name == product.unit }

                        if (prom.subId == 0 && product.primaryId != null) {
                            // For fractional products, the price is scaled up only when the
                            // matching unit has ordinal number (subId) 0 and the product has a primary
                            // unit. For example, 2.00 × 12 gives 24.00.
                            basePrice *= prom.conversionValue
                        }

                        prom
                    } else {
                        Units(
                            productId,
                            subId = 0,
                            name = product.unit,
                            conversionValue = 1.0,
                            netWeight = 0,
                            grossWeight = 0,
                            netWeightUnit = "",
                            grossWeightUnit = "",
                            volume = 0.0,
                            id = -1
                        )
                    }
                }

                activity.runOnUiThread {
                    // basePrice is written only here on the UI thread, while worker threads in
                    // calcPrice and calcPriceNegotiation read it.
                    this.basePrice = basePrice

                    // Example label: a base price of 2.5 for unit szt reads "2.50 szt", with the
                    // separator taken from the default locale.
                    productBasicPrice.text = "%.2f".format(basePrice) + " ${selectedUnit.name}"
                }
            }.start()
        }

        /**
         * Fetches the minimum negotiable quantity once and stores it in negotiationThresholdValue.
         * A missing record means 0.0 and no unit. The value is shown only while negotiating and
         * when it is above 0. The activity must be a LifecycleOwner, otherwise the cast throws.
         */
        internal fun getProductNegotiationThreshold(productId: Int) {
            viewModel.thresholdsRepository.getProductThreshold(productId).observeOnce(
                activity as LifecycleOwner,
                { productThreshold: ProductThreshold? ->
                    negotiationThresholdValue = productThreshold?.threshold ?: 0.0
                    val units = productThreshold?.unit ?: ""

                    if (negotiating && negotiationThresholdValue > 0) {
                        negotiationThresholdTitle.visibility = View.VISIBLE
                        negotiationThreshold.visibility = View.VISIBLE

                        negotiationThreshold.text = "$negotiationThresholdValue $units"
                    } else {
                        negotiationThresholdTitle.visibility = View.GONE
                        negotiationThreshold.visibility = View.GONE
                    }
                }
            )
        }

        /**
         * Entry point for cart use. The cart lookup finishes on the UI thread, then the unit load
         * runs on a new thread, which stores product, units and cart presence before switching
         * back to build the sheet. The callback passed here is called after adding, negotiating or
         * removing. The constructor's callback is separate and is called from clickedOk.
         */
        fun openCartDialog(callback: ((Boolean) -> Unit)? = null) {
            this.getProductInCart(this.productId, this.activity) { amountWithUnit: AmountWithUnit ->
                this.getAvailableUnitsV2(
                    this.productId,
                    this.activity
                ) { product: Products, availableUnits: List<Units>, units: List<Units> ->
                    this.product = product
                    this.availableUnits = availableUnits
                    this.isInCart = amountWithUnit.inCart

                    this.activity.runOnUiThread {
                        this.openCartDialogHandler(
                            amountWithUnit,
                            availableUnits,
                            units,
                            callback
                        )
                    }
                }
            }
        }

        /**
         * Files a negotiation for the current contractor through the view model, then shows a
         * confirmation snack at the top.
         */
        private fun insertNegotiation(
            amount: Double,
            price: Double,
            unit: String,
            comment: String?,
            orderComment: String?
        ) {
            viewModel.addNewNegotiation(
                amount,
                price,
                DataHolder.currentContractorId,
                this.productId,
                unit,
                comment,
                orderComment
            )

            activity.showSnack("Produkt dodany do negocjacji", gravity = Gravity.TOP)
        }

        /**
         * Adds the entered amount to the cart in the selected unit and calls the constructor
         * callback. In picker mode it always adds. In keyboard mode it adds only when the text
         * passes the same checks as the quantity watcher, and otherwise returns with nothing
         * added. The keyboard is hidden in both cases.
         */
        private fun clickedOk(availableUnits: List<Units>) {
            if (useSpinners) {
                this.quantityNumberPicker.clearFocus()
                this.quantityNumberPicker2.clearFocus()
                this.numberPickerSetUnit.clearFocus()

                // The two picker values are joined as text, so whole 3 and tenths 5 give "3.5" and
                // 3.5.
                val amountString = "${this.quantityNumberPicker.value}.${this.quantityNumberPicker2.value}"
                val amount: Double = amountString.toDouble()

                val unit: Units = availableUnits[this.numberPickerSetUnit.value]

                viewModel.addItemToCart(
                    this.productId,
                    unit.name,
                    this.position!!,
                    amount
                )

                this.callback?.invoke(true)
            } else {
                quantityEditText.clearFocus()
                dropdownMenuSetUnit.clearFocus()

                if (this.quantityEditText.text.toString().isNotEmpty()
                    && !this.quantityEditText.text.toString().contains('.')
                    && this.quantityEditText.text.toString().toFloat() != 0.0f
                ) {
                    val amount: Double = this.quantityEditText.text.toString().toDouble()

                    val unit: Units =
                        availableUnits.first {
                            // first throws when no unit matches the dropdown text. calcOp normally
                            // resets an unknown text to the first unit before this point.
                            it.name == dropdownMenuSetUnit.text.toString()
                        }

                    viewModel.addItemToCart(
                        this.productId,
                        unit.name,
                        this.position!!,
                        amount
                    )

                    this.callback?.invoke(true)
                }
            }

            quantityEditText.hideKeyboard()
        }

        /**
         * Must run on the UI thread. It populates the sheet from the cart state and the unit
         * lists, registers all button and text handlers, and shows the sheet fully expanded.
         */
        internal fun openCartDialogHandler(
            amountWithUnit: AmountWithUnit,
            availableUnits: List<Units>,
            units: List<Units>,
            callback: ((Boolean) -> Unit)?
        ) {
            val adapter = UnitRowsAdapter(
                units
            )

            unitsRecycler.layoutManager = LinearLayoutManager(activity)
            unitsRecycler.adapter = adapter

            // The dropdown starts on the cart unit, and oldUnit is seeded with the same name so
            // the first unit click converts from the right unit.
            dropdownMenuSetUnit.setText(amountWithUnit.unit)

            oldUnit = amountWithUnit.unit

            val d = BottomSheetDialog(this.activity)

            d.setContentView(this.alertDialogCustomView.root)

            // Once shown, the sheet cannot be dragged, so swipes inside it never close it.
            d.setOnShowListener {
                val layout = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (layout != null) {
                    val behavior = BottomSheetBehavior.from(layout)
                    behavior.isDraggable = false
                }
            }

            // These first totals start before the quantity is written below. The quantity watcher
            // in keyboard mode then recomputes them with the cart amount.
            this.calcPrice(NetGross.NET) { net: String ->
                this.net.text = net
            }

            this.calcPrice(NetGross.GROSS) { gross: String ->
                this.gross.text = gross
            }

            if (useSpinners) {
                quantityNumberPicker.value = amountWithUnit.amount.toInt()
                // Only the first decimal goes to the tenths picker. For example, 2.75 has
                // remainder 0.75, moved one place to 7.5, and truncated to 7. BigDecimal keeps the
                // decimal digits exact for this split.
                quantityNumberPicker2.value = amountWithUnit.amount.toBigDecimal().remainder(BigDecimal.ONE).movePointRight(1).toInt()
            } else {
                // A whole amount is shown without the fraction. For example, 3.0 gives "3", and
                // 2.5 is shown as "2.5".
                quantityEditText.setText(if (amountWithUnit.amount.toInt().toDouble() == amountWithUnit.amount) {
                    amountWithUnit.amount.toInt().toString()
                } else {
                    amountWithUnit.amount.toString()
                })
            }

            if (useSpinners) {
                numberPickerSetUnit.minValue = 0
                // The unit picker gets one entry per unit, labelled with its name. It starts on
                // the cart unit's index, or on 0 when the name is not in the list.
                numberPickerSetUnit.maxValue = availableUnits.size - 1
                numberPickerSetUnit.displayedValues = availableUnits.map { it.name }.toTypedArray()
                numberPickerSetUnit.value = availableUnits.map {
                    it.name
                }.indexOf(amountWithUnit.unit).let { if (it == -1) 0 else it }
            }

            val unitName = availableUnits.map { it.name }
            val adapterAtc = ArrayAdapter(
                activity,
                R.layout.dropdown_miniflavour,
                unitName.toTypedArray()
            )

            this.dropdownMenuSetUnit.setAdapter(adapterAtc)

            // INVISIBLE hides the threshold error while keeping its space, so the layout does not
            // jump when it appears.
            this.negotiationThresholdError.visibility = View.INVISIBLE

            this.converter.text = this.calcOp()

            // Closing the sheet in any way asks the view model to refresh the cart.
            d.setOnDismissListener {
                this.viewModel.refreshCart.postValue(true)
            }

            this.buttonAddToCart.setOnClickListener {
                this.quantityEditText.clearFocus()

                // In negotiation mode the typed price must parse, with a comma allowed, and be
                // non-zero. The amount in base units must also reach the threshold. Either failure
                // sets its own error, and both can show at once.
                if (this.negotiating) {
                    val negotiationPrice =
                        this.negotiationPrice.text.toString().replace(",", ".").toDoubleOrNull()
                    val correctNegotiationPrice: Boolean
                    if (negotiationPrice == null) {
                        this.negotiationPriceLayout.error = "Należy wpisać proponowaną cenę"
                        correctNegotiationPrice = false
                    } else if (negotiationPrice != 0.0) {
                        this.negotiationPriceLayout.error = null
                        correctNegotiationPrice = true
                    } else {
                        this.negotiationPriceLayout.error = "Cena nie może być zerowa"
                        correctNegotiationPrice = false
                    }

                    val quantityNumberPickerValue = this.quantityNumberPicker.value.toString()
                    val quantityNumberPicker2Value = this.quantityNumberPicker2.value.toString()

                    val quantity: Double = if (useSpinners) {
                        "$quantityNumberPickerValue.$quantityNumberPicker2Value".toDouble()
                    } else {
                        this.quantityEditText.text.toString().toDouble()
                    }

                    val unit: Units = if (useSpinners) {
                        availableUnits[this.numberPickerSetUnit.value]
                    } else {
                        availableUnits.filter {
                            it.name == this.dropdownMenuSetUnit.text.toString()
                        }.first()
                    }

                    var canInsert = false
                    // The check compares base units. For example, a threshold of 50 against 4
                    // units of conversion 12 (48) shows the error and blocks saving.
                    if (this.negotiationThresholdValue > unit.conversionValue * quantity) {
                        this.negotiationThresholdError.text =
                            "Ilość towaru jest zbyt mała - min. ${this.negotiationThresholdValue} szt"
                        this.negotiationThresholdError.visibility = View.VISIBLE
                    } else {
                        canInsert = correctNegotiationPrice
                    }

                    if (!canInsert) {
                        return@setOnClickListener
                    }

                    val orderComment = this.orderComment.text.toString()
                    val comment = this.negotiationComment.text.toString()

                    // negotiationPrice is non-null here because canInsert is true only when the
                    // price parsed and was non-zero.
                    this.insertNegotiation(quantity, negotiationPrice!!, unit.name, comment, orderComment)

                    if (this.promotionId != null && this.promotionType != null) {
                        this.collectStatistic(
                            this.promotionId,
                            this.promotionType,
                            ActionType.ADD_TO_NEGOTIATION,
                            this.productId
                        )
                    }

                    d.dismiss()
                    callback?.invoke(true)
                } else {
                    // clickedOk adds the item only when the quantity is valid, but the sheet is
                    // dismissed and the callback called after it either way.
                    this.clickedOk(availableUnits)

                    if (this.promotionId != null && this.promotionType != null) {
                        this.collectStatistic(
                            this.promotionId,
                            this.promotionType,
                            ActionType.ADD_TO_CART,
                            this.productId
                        )
                    }

                    d.dismiss()
                    callback?.invoke(true)
                }
            }

            // The second copy of each button only forwards to the first. Which copy is visible
            // depends on the keyboard state handled below.
            this.buttonAddToCart2.setOnClickListener {
                this.buttonAddToCart.callOnClick()
            }

            // Toggles negotiation mode. Leaving it hides the negotiation fields, removes the
            // strike-through from the regular totals and restores the add or edit labels based on
            // isInCart. Entering it does the reverse, fills in the current basePrice and loads the
            // threshold if it is still 0.0.
            this.buttonNegotiate.setOnClickListener {
                if (this.negotiating) {
                    this.negotiationPriceLayout.visibility = View.GONE
                    this.negotiationCommentLayout.visibility = View.GONE
                    this.orderCommentLayout.visibility = View.GONE
                    this.negotiationThresholdTitle.visibility = View.GONE
                    this.negotiationThreshold.visibility = View.GONE
                    this.negotiationThresholdError.visibility = View.INVISIBLE

                    this.netNegotiation.visibility = View.GONE
                    this.grossNegotiation.visibility = View.GONE
                    this.net.let {
                        // The flag is removed by subtraction, so this relies on entering
                        // negotiation mode having added it. The toggle keeps the two in step.
                        it.paintFlags = it.paintFlags - Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    this.gross.let {
                        it.paintFlags = it.paintFlags - Paint.STRIKE_THRU_TEXT_FLAG
                    }

                    this.negotiationPriceLayout.error = null
                    this.negotiating = false
                    this.buttonNegotiate.text = "Negocjuj cenę"
                    this.buttonNegotiate2.text = "Negocjuj cenę"

                    if (this.isInCart) {
                        this.buttonAddToCart.text = "Edytuj"
                        this.buttonAddToCart2.text = "Edytuj"

                        this.dialogTitle.text = "Edytuj koszyk"
                    } else {
                        this.buttonAddToCart.text = "Dodaj"
                        this.buttonAddToCart2.text = "Dodaj"

                        this.dialogTitle.text = "Dodaj do koszyka"
                    }
                } else {
                    this.negotiationPriceLayout.visibility = View.VISIBLE
                    this.negotiationCommentLayout.visibility = View.VISIBLE
                    this.orderCommentLayout.visibility = View.VISIBLE

                    this.netNegotiation.visibility = View.VISIBLE
                    this.grossNegotiation.visibility = View.VISIBLE
                    this.net.let {
                        it.paintFlags = it.paintFlags + Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    this.gross.let {
                        it.paintFlags = it.paintFlags + Paint.STRIKE_THRU_TEXT_FLAG
                    }

                    // The threshold row appears at once only if a value is already known.
                    // Otherwise getProductNegotiationThreshold shows it when the value arrives.
                    if (this.negotiationThresholdValue > 0) {
                        this.negotiationThresholdTitle.visibility = View.VISIBLE
                        this.negotiationThreshold.visibility = View.VISIBLE
                    }

                    // Ustawienie netto produktu
                    this.negotiationPrice.setText(
                        this.basePrice.toPrice().replace(",", "."),
                        TextView.BufferType.EDITABLE
                    )

                    this.negotiating = true
                    this.buttonNegotiate.text = "Przestań negocjować"
                    this.buttonNegotiate2.text = "Przestań negocjować"

                    this.dialogTitle.text = "Negocjacja ceny"
                    this.buttonAddToCart.text = "Dodaj"
                    this.buttonAddToCart2.text = "Dodaj"

                    if (this.negotiationThresholdValue == 0.0) {
                        this.getProductNegotiationThreshold(productId)
                    }

                    // Both calls compute the same pair. One fills the regular and proposed net
                    // views, the other the gross pair, each struck-through total shown next to its
                    // proposed value.
                    this.calcPriceNegotiation(NetGross.NET) { net: Double, negotiated: Double ->
                        this.net.text = "%.2f".format(net) + " zł"
                        this.netNegotiation.text = " ${"%.2f".format(negotiated)}" + " zł"
                    }
                    this.calcPriceNegotiation(NetGross.GROSS) { gross: Double, negotiated: Double ->
                        this.gross.text = "%.2f".format(gross) + " zł"
                        this.grossNegotiation.text = " ${"%.2f".format(negotiated)}" + " zł"
                    }
                }
            }

            // Removes the product from the cart for the current contractor and posts its list
            // position with false so the list can update that row. position must be set. The
            // removeToCart callback runs after dismissing.
            this.buttonRemoveToCart.setOnClickListener {
                this.viewModel.deleteProductInCartFromDialog(this.productId, DataHolder.currentContractorId)
                this.viewModel.cartItemsUpdated.postValue(Pair(this.position!!, false))

                d.dismiss()
                removeToCart?.invoke(true)
            }

            this.buttonRemoveToCart2.setOnClickListener {
                this.buttonRemoveToCart.callOnClick()
            }

            this.buttonNegotiate2.setOnClickListener {
                this.buttonNegotiate.callOnClick()
            }

            // Recomputes the proposed totals on every price edit. A lone "." is replaced by "0",
            // and that setText re-enters this watcher once more.
            this.negotiationPrice.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    if (negotiationPrice.text.toString() == ".") {
                        negotiationPrice.setText("0")
                    }

                    this@CartDialogV2.calcPriceNegotiation(NetGross.NET) { net: Double, negotiated: Double ->
                        this@CartDialogV2.net.text = "%.2f".format(net) + " zł"
                        this@CartDialogV2.netNegotiation.text = " ${"%.2f".format(negotiated)}" + " zł"
                    }

                    this@CartDialogV2.calcPriceNegotiation(NetGross.GROSS) { gross: Double, negotiated: Double ->
                        this@CartDialogV2.gross.text = "%.2f".format(gross) + " zł"
                        this@CartDialogV2.grossNegotiation.text = " ${"%.2f".format(negotiated)}" + " zł"
                    }
                }
            })

            // While the keyboard is open the first set of buttons is hidden and the second set
            // shown, and the reverse when it closes. The remove buttons are swapped only for
            // products already in the cart, using the cart state captured when the sheet opened.
            KeyboardVisibilityEvent.setEventListener(this.activity, object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isOpen: Boolean) {
                    val inCart = amountWithUnit.inCart
                    if (isOpen) {
                        if (inCart) {
                            buttonRemoveToCart.visibility = View.GONE
                            buttonRemoveToCart2.visibility = View.VISIBLE
                        }
                        buttonAddToCart.visibility = View.GONE
                        buttonNegotiate.visibility = View.GONE
                        buttonAddToCart2.visibility = View.VISIBLE
                        buttonNegotiate2.visibility = View.VISIBLE
                    } else {
                        if (inCart) {
                            buttonRemoveToCart.visibility = View.VISIBLE
                            buttonRemoveToCart2.visibility = View.GONE
                        }
                        buttonAddToCart.visibility = View.VISIBLE
                        buttonNegotiate.visibility = View.VISIBLE
                        buttonAddToCart2.visibility = View.GONE
                        buttonNegotiate2.visibility = View.GONE
                    }
                }
            })

            val window = d.window

            // The keyboard is requested as soon as the sheet's window gets focus, which suits
            // keyboard-mode entry.
            window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )

            // The sheet opens fully expanded and skips the collapsed state when it is hidden.
            d.behavior.skipCollapsed = true
            d.behavior.state = BottomSheetBehavior.STATE_EXPANDED

            d.show()

            if (!useSpinners) {
                quantityEditText.requestFocus()
            }
        }

        /**
         * Must run on the UI thread. It builds the same sheet for changing an existing negotiation
         * or, with counterOffer, for composing a counter-offer. It force-unwraps
         * oldNegotiationUnit, oldNegotiationPrice and quantity, and negotiationId when saving.
         * negotiating stays false, so the quantity and unit handlers show negotiated totals only
         * when oldNegotiationComment is non-null.
         */
        internal fun openEditNegotiationDialogHandler(
            availableUnits: List<Units>,
            units: List<Units>,
            callback: ((EditedNegotiation) -> Unit)?
        ) {
            val adapter = UnitRowsAdapter(
                units
            )

            // Reloads the product on a worker thread, replacing the one openEditNegotiationDialog
            // already stored.
            Thread {
                this.product = this.db.productsInterface().findById(this.productId)
            }.start()

            // Negotiation fields are shown from the start and the regular totals are struck
            // through, because this sheet only edits proposals.
            this.netNegotiation.visibility = View.VISIBLE
            this.grossNegotiation.visibility = View.VISIBLE
            this.net.let {
                it.paintFlags = it.paintFlags + Paint.STRIKE_THRU_TEXT_FLAG
            }
            this.gross.let {
                it.paintFlags = it.paintFlags + Paint.STRIKE_THRU_TEXT_FLAG
            }

            this.unitsRecycler.layoutManager = LinearLayoutManager(activity)
            this.unitsRecycler.adapter = adapter

            // The dropdown text and oldUnit both start at the negotiated unit so dropdown
            // conversion works from the first click.
            this.dropdownMenuSetUnit.setText(oldNegotiationUnit!!)

            oldUnit = oldNegotiationUnit

            this.negotiationPriceLayout.visibility = View.VISIBLE
            this.negotiationCommentLayout.visibility = View.VISIBLE
            this.orderCommentLayout.visibility = View.VISIBLE
            if (this.negotiationThresholdValue > 0) {
                this.negotiationThresholdTitle.visibility = View.VISIBLE
                this.negotiationThreshold.visibility = View.VISIBLE
            }

            val d = BottomSheetDialog(this.activity)

            d.setContentView(this.alertDialogCustomView.root)

            this.calcPriceNegotiation(NetGross.NET) { net: Double, gross: Double ->
                this.net.text = "%.2f".format(net) + " zł"
                this.netNegotiation.text = " ${"%.2f".format(gross)}" + " zł"
            }

            this.calcPriceNegotiation(NetGross.GROSS) { gross: Double, net: Double ->
                this.gross.text = "%.2f".format(gross) + " zł"
                this.grossNegotiation.text = " ${"%.2f".format(net)}" + " zł"
            }

            this.negotiationComment.setText(oldNegotiationComment)
            this.orderComment.setText(oldNegotiationOrderComment)
            // The old price is filled in with a dot as the separator. This happens before the
            // price watcher below is registered, so it triggers no recompute.
            this.negotiationPrice.setText(oldNegotiationPrice!!.toPrice().replace(",", "."))

            if (useSpinners) {
                quantityNumberPicker.value = quantity!!.toInt()
                quantityNumberPicker2.value = quantity.toBigDecimal().remainder(BigDecimal.ONE).movePointRight(1).toInt()
            } else {
                // In keyboard mode this setText fires the quantity watcher from init, which
                // recomputes totals with the old quantity.
                quantityEditText.setText(if (quantity!!.toInt().toDouble() == quantity) {
                    quantity.toInt().toString()
                } else {
                    quantity.toString()
                })
            }

            if (useSpinners) {
                numberPickerSetUnit.minValue = 0
                numberPickerSetUnit.maxValue = availableUnits.size - 1
                numberPickerSetUnit.displayedValues = availableUnits.map { it.name }.toTypedArray()
                numberPickerSetUnit.value = availableUnits.map {
                    // The picker starts on the negotiated unit's index, or on 0 when the name is
                    // no longer among the units.
                    it.name
                }.indexOf(oldNegotiationUnit).let { if (it == -1) 0 else it }
            }

            val unitName = availableUnits.map { it.name }
            val adapterAtc = ArrayAdapter(
                activity,
                R.layout.dropdown_miniflavour,
                unitName.toTypedArray()
            )

            this.dropdownMenuSetUnit.setAdapter(adapterAtc)

            this.negotiationThresholdError.visibility = View.INVISIBLE

            this.converter.text = this.calcOp()

            d.setOnDismissListener {
                this.viewModel.refreshCart.postValue(true)
            }

            // Same recompute-on-edit watcher as in the cart sheet.
            this.negotiationPrice.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    if (negotiationPrice.text.toString() == ".") {
                        negotiationPrice.setText("0")
                    }

                    this@CartDialogV2.calcPriceNegotiation(
                        NetGross.NET
                    ) { net: Double, negotiated: Double ->
                        this@CartDialogV2.net.text = "%.2f".format(net) + " zł"
                        this@CartDialogV2.netNegotiation.text = " ${"%.2f".format(negotiated)}" + " zł"
                    }

                    this@CartDialogV2.calcPriceNegotiation(
                        NetGross.GROSS
                    ) { gross: Double, negotiated: Double ->
                        this@CartDialogV2.gross.text = "%.2f".format(gross) + " zł"
                        this@CartDialogV2.grossNegotiation.text = " ${"%.2f".format(negotiated)}" + " zł"
                    }
                }
            })

            // Validates like the negotiation branch of the cart sheet. When everything passes, a
            // normal edit is saved through updateNegotiation, which dismisses and reports. A
            // counter-offer is not stored here; its values go straight to the callback and the
            // sheet closes.
            this.buttonAddToCart.setOnClickListener {
                this.quantityEditText.clearFocus()

                val correctNegotiationPrice: Boolean
                val negotiationPrice =
                    this.negotiationPrice.text.toString().replace(",", ".").toDoubleOrNull()
                if (negotiationPrice == null) {
                    this.negotiationPriceLayout.error = "Należy wpisać proponowaną cenę"
                    correctNegotiationPrice = false
                } else if (negotiationPrice != 0.0) {
                    this.negotiationPriceLayout.error = null

                    correctNegotiationPrice = true
                } else {
                    this.negotiationPriceLayout.error = "Cena nie może być zerowa"

                    correctNegotiationPrice = false
                }

                val quantityNumberPickerValue = this.quantityNumberPicker.value.toString()
                val quantityNumberPicker2Value = this.quantityNumberPicker2.value.toString()

                val quantity: Double = if (useSpinners) {
                    "$quantityNumberPickerValue.$quantityNumberPicker2Value".toDouble()
                } else {
                    this.quantityEditText.text.toString().toDouble()
                }

                val unit: Units = if (useSpinners) {
                    availableUnits[this.numberPickerSetUnit.value]
                } else {
                    availableUnits.filter {
                        it.name == this.dropdownMenuSetUnit.text.toString()
                    }.first()
                }

                var canSave = false
                // Threshold check in base units, the same as in the cart sheet. For example, 48
                // against a threshold of 50 blocks saving.
                if (this.negotiationThresholdValue > unit.conversionValue * quantity) {
                    this.negotiationThresholdError.text =
                        "Ilość towaru jest zbyt mała - min. ${this.negotiationThresholdValue} szt"
                    this.negotiationThresholdError.visibility = View.VISIBLE
                } else {
                    canSave = correctNegotiationPrice
                }

                if (canSave) {
                    val orderComment = this.orderComment.text.toString()
                    val comment = this.negotiationComment.text.toString()

                    if (!counterOffer) {
                        this.updateNegotiation(
                            this.negotiationId!!,
                            quantity,
                            negotiationPrice!!,
                            unit.name,
                            comment,
                            orderComment,
                            d,
                            callback
                        )
                    } else {
                        callback?.invoke(
                            EditedNegotiation(quantity, negotiationPrice!!, unit.name, comment, orderComment)
                        )
                        d.dismiss()
                    }
                }
            }

            this.buttonAddToCart2.setOnClickListener {
                this.buttonAddToCart.callOnClick()
            }

            // The title and button labels tell an edit of an existing negotiation apart from
            // sending a counter-offer.
            if (!counterOffer) {
                this.dialogTitle.text = "Edycja negocjacji"

                this.buttonAddToCart.text = "Edytuj"
                this.buttonAddToCart2.text = "Edytuj"
            } else {
                this.dialogTitle.text = "Kontroferta"

                this.buttonAddToCart.text = "Wyślij"
                this.buttonAddToCart2.text = "Wyślij"
            }

            // The negotiate toggle is hidden because this sheet is always in negotiation mode.
            this.buttonNegotiate.visibility = View.GONE
            this.buttonNegotiate2.visibility = View.GONE

            d.setOnShowListener {
                val layout = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (layout != null) {
                    val behavior = BottomSheetBehavior.from(layout)
                    behavior.isDraggable = false
                }
            }

            // Only the add buttons are swapped here, since this sheet offers no remove action.
            KeyboardVisibilityEvent.setEventListener(this.activity, object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isOpen: Boolean) {
                    if (isOpen) {
                        buttonAddToCart.visibility = View.GONE
                        buttonAddToCart2.visibility = View.VISIBLE
                    } else {
                        buttonAddToCart.visibility = View.VISIBLE
                        buttonAddToCart2.visibility = View.GONE
                    }
                }
            })

            val window = d.window

            window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )

            d.behavior.skipCollapsed = true
            d.behavior.state = BottomSheetBehavior.STATE_EXPANDED

            d.show()
        }

        /**
         * Writes both parts of the negotiation on a worker thread and then dismisses the sheet on
         * the UI thread. Success is judged only by editNegotiationRealization returning a count
         * above 0. Otherwise the callback gets zero amount and price, an empty unit and null
         * comments as the failure marker.
         */
        private fun updateNegotiation(
            negotiationId: Int,
            productQuantity: Double,
            negotiationPrice: Double,
            unit: String,
            negotiationComment: String,
            orderComment: String,
            dialog: BottomSheetDialog,
            callback: ((EditedNegotiation) -> Unit)?
        ) {
            Thread {
                this.viewModel.negotiationsRepository.editNegotiationV2(
                    negotiationId,
                    unit,
                    orderComment
                )

                val updateResults = this.viewModel.negotiationRealizationsRepository.editNegotiationRealization(
                    negotiationId,
                    productQuantity,
                    negotiationPrice,
                    negotiationComment
                )

                this.activity.runOnUiThread {
                    dialog.dismiss()

                    if (updateResults > 0) {
                        callback?.invoke(
                            EditedNegotiation(
                                productQuantity,
                                negotiationPrice,
                                unit,
                                negotiationComment,
                                orderComment
                            )
                        )
                    } else {
                        callback?.invoke(EditedNegotiation(0.0, 0.0, "", null, null))
                    }
                }
            }.start()
        }

        /**
         * Called from the keyboard quantity watcher. It chooses negotiated or plain totals, then
         * clears the threshold error and refreshes the converter line. In the negotiated branch
         * the lambdas' second parameter holds the proposed total despite its name.
         */
        private fun quantityUpdated() {
            if (this.oldNegotiationComment != null || this.negotiating) {
                this@CartDialogV2.calcPriceNegotiation(NetGross.NET) { net: Double, gross: Double ->
                    this.net.text = "%.2f".format(net) + " zł"
                    this.netNegotiation.text = " ${"%.2f".format(gross)}" + " zł"
                }

                this@CartDialogV2.calcPriceNegotiation(NetGross.GROSS) { gross: Double, net: Double ->
                    this.gross.text = "%.2f".format(gross) + " zł"
                    this.grossNegotiation.text = " ${"%.2f".format(net)}" + " zł"
                }
            } else {
                this.calcPrice(NetGross.NET) { net: String ->
                    this.net.text = net
                }

                this.calcPrice(NetGross.GROSS) { gross: String ->
                    this.gross.text = gross
                }
            }

            this.negotiationThresholdError.visibility = View.INVISIBLE
            this.converter.text = this.calcOp()
        }

        /**
         * Picker-mode counterpart of quantityUpdated, called when either quantity picker changes
         * by scrolling or typing.
         */
        private fun numberPickerAmountUpdated() {
            if (this.oldNegotiationComment != null || this.negotiating) {
                this@CartDialogV2.calcPriceNegotiation(NetGross.NET) { net: Double, gross: Double ->
                    this.net.text = "%.2f".format(net) + " zł"
                    this.netNegotiation.text = " ${"%.2f".format(gross)}" + " zł"
                }

                this@CartDialogV2.calcPriceNegotiation(NetGross.GROSS) { gross: Double, net: Double ->
                    this.gross.text = "%.2f".format(gross) + " zł"
                    this.grossNegotiation.text = " ${"%.2f".format(net)}" + " zł"
                }
            } else {
                this.calcPrice(NetGross.NET) { net: String ->
                    this.net.text = net
                }

                this.calcPrice(NetGross.GROSS) { gross: String ->
                    this.gross.text = gross
                }
            }

            this.negotiationThresholdError.visibility = View.INVISIBLE
            this.converter.text = this.calcOp()
        }

        /**
         * Called after a unit change from the dropdown or the unit picker. It runs the same
         * refresh so totals and the converter follow the new conversion.
         */
        private fun numberPickerSetUnitUpdated() {
            if (this.oldNegotiationComment != null || this.negotiating) {
                this@CartDialogV2.calcPriceNegotiation(NetGross.NET) { net: Double, gross: Double ->
                    this.net.text = "%.2f".format(net) + " zł"
                    this.netNegotiation.text = " ${"%.2f".format(gross)}" + " zł"
                }

                this@CartDialogV2.calcPriceNegotiation(NetGross.GROSS) { gross: Double, net: Double ->
                    this.gross.text = "%.2f".format(gross) + " zł"
                    this.grossNegotiation.text = " ${"%.2f".format(net)}" + " zł"
                }
            } else {
                this.calcPrice(NetGross.NET) { net: String ->
                    this.net.text = net
                }

                this.calcPrice(NetGross.GROSS) { gross: String ->
                    this.gross.text = gross
                }
            }

            this.negotiationThresholdError.visibility = View.INVISIBLE
            this.converter.text = this.calcOp()
        }

        /**
         * Entry point for editing a negotiation. Unlike openCartDialog it skips the cart lookup,
         * loads units and product on a worker thread and builds the sheet on the UI thread.
         */
        fun openEditNegotiationDialog(callback: ((EditedNegotiation) -> Unit)? = null) {
            this.getAvailableUnitsV2(
                this.productId,
                this.activity
            ) { product: Products, availableUnits: List<Units>, units: List<Units> ->
                this.product = product
                this.availableUnits = availableUnits

                this.activity.runOnUiThread {
                    this.openEditNegotiationDialogHandler(availableUnits, units, callback)
                }
            }
        }
    }

    /**
     * Non-cancellable loading dialog anchored to the bottom. A button is added only when both its
     * text and its listener are given. The dialog is created once in init, so start and stop can
     * be called repeatedly on the same instance.
     */
    class LoadingDialog(
        context: Context,
        layoutInflater: LayoutInflater,
        buttonText: String?,
        clickListener: DialogInterface.OnClickListener?
    ) {
        private val dialogBuilder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(context)
        private val dialogLoading: View = layoutInflater.inflate(R.layout.dialog_loading, null)
        private val dialog: AlertDialog

        init {
            dialogBuilder.setView(dialogLoading)
                .setCancelable(false)
            if (buttonText != null && clickListener != null) {
                dialogBuilder.setPositiveButton(buttonText, clickListener)
            }

            this.dialog = dialogBuilder.create()

            dialog.window?.setGravity(Gravity.BOTTOM)
        }

        fun start() {
            dialog.show()
        }

        fun stop() {
            dialog.dismiss()
        }

        fun isShowing(): Boolean {
            return dialog.isShowing
        }
    }

    /**
     * Non-cancellable progress dialog that always has a cancel button. With a null listener that
     * button only closes the dialog, following AlertDialog's default. editProgress writes straight
     * to the indicator, so it must be called on the UI thread.
     */
    class DynamicLoadingDialog(
        context: Context,
        clickListener: DialogInterface.OnClickListener? = null
    ) {
        private val dialogBinding: DialogDynamicLoadingBinding
        private val dialog: AlertDialog

        init {
            dialogBinding = DialogDynamicLoadingBinding.inflate(LayoutInflater.from(context))

            val dialogBuilder = MaterialAlertDialogBuilder(context)

            dialogBuilder.setView(dialogBinding.root)
                .setCancelable(false)

            dialogBuilder.setPositiveButton("Anuluj", clickListener)

            this.dialog = dialogBuilder.create()

            dialog.window?.setGravity(Gravity.BOTTOM)
        }

        fun show() {
            dialog.show()
        }

        fun dismiss() {
            dialog.dismiss()
        }

        fun editProgress(progress: Int) {
            dialogBinding.progressIndicator.progress = progress
        }
    }

    /**
     * Sheet that lists several products in one recycler through MultipleProductsEANAdapter. While
     * it is open the view model's cart update lock is set, and closing it releases the lock and
     * asks for a cart refresh.
     */
    class MultipleProductsEANDialog(
        val layoutInflater: LayoutInflater,
        val activity: Activity,
        val productIds: List<Int>,
        val viewModel: ShopActivityViewModel,
        val position: Int,
        val callback: ((Boolean) -> Unit)? = null
    ) {
        val adapter: MultipleProductsEANAdapter = MultipleProductsEANAdapter(productIds, activity, viewModel, callback)
        val dialogBinding = DialogMultipleProductsEanBinding.inflate(layoutInflater)
        val productsRecycler: RecyclerView = dialogBinding.productsRecycler

        /**
         * The optional lambda runs after the recycler's next layout pass, once the first rows are
         * laid out.
         */
        fun openDialog(lambda: (() -> Unit)? = null) {
            productsRecycler.layoutManager = LinearLayoutManager(activity)
            productsRecycler.adapter = adapter

            productsRecycler.doOnNextLayout {
                lambda?.invoke()
            }

            val multipleProductsEANDialog = BottomSheetDialog(this.activity)

            multipleProductsEANDialog.setContentView(dialogBinding.root)

            dialogBinding.confirmButton.setOnClickListener {
                multipleProductsEANDialog.dismiss()
            }

            multipleProductsEANDialog.setOnDismissListener {
                viewModel.cartUpdateLock.postValue(false)
                viewModel.refreshCart.postValue(true)
            }

            // Gives the adapter a reference to the sheet it is shown in.
            adapter.dialog = multipleProductsEANDialog

            // The lock is posted before showing and released in the dismiss listener, so every way
            // of closing the sheet unlocks cart updates.
            viewModel.cartUpdateLock.postValue(true)

            multipleProductsEANDialog.show()
        }
    }

    /**
     * Summary sheet after re-adding an order's products. It shows the counts of added and updated
     * items and lists the given products.
     */
    class OrderReAddSummaryDialog(
        val layoutInflater: LayoutInflater,
        val activity: Activity,
        val orderProducts: List<OrderProduct>,
        val successValue: Int,
        val updatedValue: Int
    ) {
        val adapter: OrderReAddAdapter = OrderReAddAdapter(orderProducts)
        val dialogBinding = DialogOrderReaddSummaryBinding.inflate(layoutInflater)
        val productsRecycler: RecyclerView = dialogBinding.productsRecycler

        fun openDialog() {

            // A count of zero hides its title and value, so only non-zero outcomes appear.
            if (successValue == 0) {
                dialogBinding.cartSuccessTitle.visibility = View.GONE
                dialogBinding.cartSuccessValue.visibility = View.GONE
            } else {
                dialogBinding.cartSuccessValue.text = successValue.toString()
            }

            if (updatedValue == 0) {
                dialogBinding.cartEditTitle.visibility = View.GONE
                dialogBinding.cartEditValue.visibility = View.GONE
            } else {
                dialogBinding.cartEditValue.text = updatedValue.toString()
            }

            // With no products the details heading is hidden. The recycler is still attached, but
            // it has no rows.
            if (orderProducts.isEmpty()) {
                dialogBinding.detailsTitle.visibility = View.GONE
            }

            productsRecycler.layoutManager = LinearLayoutManager(activity)
            productsRecycler.adapter = adapter

            val orderReaddSummaryDialog = BottomSheetDialog(this.activity)

            orderReaddSummaryDialog.setContentView(dialogBinding.root)

            dialogBinding.confirmButton.setOnClickListener {
                orderReaddSummaryDialog.dismiss()
            }

            orderReaddSummaryDialog.show()
        }
    }
}
