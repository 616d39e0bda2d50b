/*
 * Acts as one LiveData observer for several screens, where mode fixes both the type of target and
 * the type of the emitted value. Mode 0 routes EAN lookup results on the scanner. Modes 1 and 2
 * fill in contractor details, and mode 2 also fetches the balance. Mode 3 refreshes the cart total
 * and shows the re-add summary, mode 4 sets a TextView's text, and any other mode records a
 * finished stock sync in settings. Each branch casts without checks, so a wrong pairing of mode,
 * target and value throws ClassCastException.
 */
package daw.systems.mb2b.View.ShopActivity

import android.content.Context
import android.util.Log
import android.view.Gravity
import androidx.lifecycle.Observer
import androidx.preference.Preference
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.Event
import daw.systems.mb2b.Utilities.HelperDialogs
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.Utilities.db.Contractors
import daw.systems.mb2b.Utilities.observeOnce
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.Result
import org.joda.time.DateTime
import android.widget.TextView

/**
 * The target must match the mode: ScannerFragment, MoreFragment, MyShopFragment,
 * OrderDetailsFragment or TextView for modes 0 to 4, and SettingsFragment for any other value.
 */
class ShopObserver(
    private val mode: Int,
    private val target: Any,
) : Observer<Any?> {

    override fun onChanged(what: Any?) {

        when (mode) {
            0 -> {

                val fragment: ScannerFragment = target as ScannerFragment
                val list: List<Int>? = what as List<Int>?

                if (!list.isNullOrEmpty()) {

                    // Exactly one match goes straight to the cart check. Several matches let the
                    // user pick in MultipleProductsEANDialog with discountId -1.
                    if (list.size == 1) {

                        val productId = list[0]

                        // Catches any exception here, including the one viewLifecycleOwner throws
                        // when the fragment has no view, so a late result is only printed.
                        try {
                            fragment.viewModel.checkIfInCart(productId)
                                .observeOnce(
                                    fragment.viewLifecycleOwner,
                                    ScannerObserver(
                                        fragment,
                                        productId,
                                        0
                                    )
                                )

                        } catch (ex: Exception) {

                            ex.printStackTrace()
                        }

                    } else {

                        HelperDialogs.MultipleProductsEANDialog(
                            fragment.layoutInflater,
                            fragment.requireActivity(),
                            list,
                            fragment.viewModel,
                            discountId = -1
                        ).openDialog()

                    }

                } else {

                    // A null or empty list means no product has the scanned code. The dialog can
                    // only be closed with OK, which resumes scanning through ScannerClickListener
                    // mode 0.
                    Log.d("scanButton:", "Nie znaleziono towaru o takim kodzie.")

                    MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle("Błąd")
                        .setMessage("Nie znaleziono towaru o podanym kodzie EAN")
                        .setCancelable(false)
                        .setPositiveButton("OK", ScannerClickListener(fragment, mode = 0))
                        .create()
                        .apply {

                            window?.setGravity(Gravity.BOTTOM)

                            show()
                        }
                }
            }

            1 -> {

                val fragment = target as MoreFragment
                val contractor: Contractors = what as Contractors

                // isPH chooses between the text "Akronim: " followed by the acronym and the plain
                // contractor name.
                fragment.binding.include.contractorName.text =
                    if (DataHolder.isPH) "Akronim: ${contractor.acronym}" else contractor.name

            }

            2 -> {

                val fragment: MyShopFragment = target as MyShopFragment
                val contractor: Contractors = what as Contractors

                // An empty delivery-days string is shown as <brak>; a non-empty one is shown as
                // is.
                val weekDeliveryText = if (contractor.deliveryDays != "") contractor.deliveryDays else "<brak>"
                val weeklyDeliveryRmgText = if (contractor.deliveryDaysRmg != "") contractor.deliveryDaysRmg else "<brak>"

                fragment.binding.tvDeliveryDays.text = weekDeliveryText
                fragment.binding.tvDeliveryDaysRmg.text = weeklyDeliveryRmgText

                fragment.binding.tvMyShopName.text = contractor.name
                // Formatted as the street, a comma, then the post code and city separated by a
                // space.
                fragment.binding.tvMyShopAddress.text = "${contractor.street}, ${contractor.postCode} ${contractor.city}"
                fragment.binding.tvMyShopAcronym.text = contractor.acronym
                fragment.binding.tvMyShopNip.text = contractor.nip

                // The balance is fetched on the io scheduler and applied on the main thread. The
                // subscription is added to the fragment's disposables container.
                fragment.disposables.add(
                    Requests.getBalance(DataHolder.currentContractorId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {

                                // errorCode 0 with a balance of 150.0 shows "150.0 zł". A zero
                                // balance or any non-zero errorCode shows Brak, and a failed
                                // request shows <brak>.
                                if (it.errorCode == 0) {

                                    fragment.binding.tvBalance.text = if (it.balance != 0.0) "${it.balance} zł" else "Brak"

                                } else {

                                    fragment.binding.tvBalance.text = "Brak"
                                }

                            },
                            {

                                fragment.binding.tvBalance.text = "<brak>"

                            }
                        )
                )
            }

            3 -> {

                val fragment: OrderDetailsFragment = target as OrderDetailsFragment
                val triple: Triple<List<Int>, Int, Int> = what as Triple<List<Int>, Int, Int>

                // The flag is the inverse of the price_order preference, so with the default
                // false, sumCartValue receives true.
                val price = !fragment.requireContext().getSharedPreferences(
                    "mb2b",
                    Context.MODE_PRIVATE
                ).getBoolean(
                    "price_order",
                    false
                )

                // Uses observe rather than observeOnce, so the cart total keeps updating for as
                // long as the view lifecycle lives. Each run of this branch adds another observer.
                AppDatabase
                    .getInstance(fragment.requireActivity())
                    .cartsInterface()
                    .sumCartValue(price, DataHolder.currentContractorId)
                    .observe(fragment.viewLifecycleOwner, OrderDetailsFragmentSetupUIDialog1(fragment))

                // The triple's parts go to the summary dialog in order: the list first, then the
                // two Int values.
                HelperDialogs.OrderReAddSummaryDialog(
                    fragment.layoutInflater,
                    fragment.requireActivity(),
                    triple.first,
                    triple.second,
                    triple.third
                ).openDialog()
            }

            4 -> {

                // A null string is shown as Brak.
                val view = target as TextView
                val text: String? = what as String?

                view.text = text ?: "Brak"
            }

            else -> {

                val fragment = target as SettingsFragment
                val event = what as Event<Result<Any?>>

                // A null from getContentIfNotHandled skips the branch. Only a successful result is
                // acted on; a failure does nothing.
                event.getContentIfNotHandled()?.let {

                    if (it.isSuccess) {

                        val now = DateTime().millis
                        // commit writes the preferences synchronously. If the fragment has no
                        // context, the chain stops and nothing is stored.
                        fragment.context?.getSharedPreferences(
                            "mb2b",
                            Context.MODE_PRIVATE
                        )?.edit()?.putLong(
                            "last_product_stock_sync_time",
                            now
                        )?.commit()

                        // The summary shows the same instant stored above, converted to local time
                        // and formatted as yyyy-MM-dd HH:mm:ss.
                        fragment.findPreference<Preference>("force_stock_sync")?.summary =
                            "Ostatnia synchronizacja: ${DateTime(now).toLocalDateTime()
                                .toString("yyyy-MM-dd HH:mm:ss")}"

                        Snackbar.make(
                            fragment.requireView(),
                            "Pobrano nowe stany produktów",
                            Snackbar.LENGTH_SHORT
                        ).run {

                            // Lifts the snackbar 160 pixels above its default position.
                            view.translationY = -160f

                            // getColor with a null theme resolves teal_200 without applying theme
                            // attributes.
                            setBackgroundTint(
                                fragment.resources.getColor(
                                    R.color.teal_200,
                                    null
                                )
                            )

                            show()

                        }
                    }
                }
            }
        }
    }
}
