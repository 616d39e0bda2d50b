/*
 * Shows the shop settings screen from an XML preference resource and keeps each preference's
 * summary in step with stored values. onCreatePreferences fills the summaries once from the
 * default preferences and the private "mb2b" preferences file. onPreferenceTreeClick reuses the
 * same update helpers after a switch is toggled, so both paths produce the same text and copy
 * values into DataHolder. Logout, cache deletion and the two syncs ask for confirmation in a
 * bottom-anchored dialog, and negotiation sync results arrive through the activity-scoped view
 * model's LiveData observed in onViewCreated.
 */
package daw.systems.mb2b.View.ShopActivity

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SeekBarPreference
import androidx.preference.SwitchPreferenceCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.buildTransition
import daw.systems.mb2b.Utilities.getPreferenceValue
import daw.systems.mb2b.View.LoggedInActivity.LoggedInActivity
import daw.systems.mb2b.ViewModel.LoggedInActivity.LoggedInActivityViewModel
import org.joda.time.DateTime

/**
 * findPreference returns null for every key until setPreferencesFromResource has run in
 * onCreatePreferences, which is why each lookup here uses a safe call.
 */
class SettingsFragment():PreferenceFragmentCompat() {
    /**
     * This is a Lazy handle, read through .value, to the view model scoped to the hosting
     * activity, so negotiationsResult is shared with the activity rather than owned by this
     * fragment.
     */
    val viewModel = activityViewModels<LoggedInActivityViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as LoggedInActivity).supportActionBar?.hide()
        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and requireView inside it has a view to return.
        viewModel.value.negotiationsResult.observe(viewLifecycleOwner) {
            val message: String
            if (!it.isFailure) {
                // A non-failure result with a null payload shows a connection warning, but
                // execution still continues to record the sync time and post the success message
                // below.
                if (it.getOrNull() == null) {
                    Snackbar.make(
                        requireView(),
                        "Błąd pobieranie negocjacji - sprawdź połączenie z internetem",
                        Snackbar.LENGTH_SHORT
                    )
                        .setActionTextColor(resources.getColor(R.color.warning, null))
                        .show()
                }
                // The same epoch-millis value is stored and formatted, so onCreatePreferences can
                // rebuild an identical summary later from "last_negotiation_sync_time".
                val syncTime = DateTime.now().millis
                // commit writes synchronously, so the timestamp is on disk before the summary is
                // changed.
                context?.getSharedPreferences("mb2b", Context.MODE_PRIVATE)
                    ?.edit()?.putLong("last_negotiation_sync_time", syncTime)?.commit()
                findPreference<Preference>("force_negotiation_maintenance")?.summary =
                    "Ostatnia synchronizacja: " + DateTime(syncTime).toLocalDateTime().toString("yyyy-MM-dd HH:mm:ss")
                message = "Negocjacje zostały zsynchronizowane"
            } else {
                // On failure nothing is stored, so the previous timestamp and summary stay in
                // place.
                message = "Błąd pobierania negocjacji - proszę spróbować ponownie"
            }
            Snackbar.make(
                requireView(),
                message,
                Snackbar.LENGTH_SHORT
            ).setActionTextColor(resources.getColor(R.color.warning, null)).show()
        }
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // Each confirmed action passes its own code to SettingsDialogClickListener: 0 for
        // negotiations, 1 for logout, 2 for stock sync and 3 for cache deletion.
        when (preference.key) {
            "logout" -> {
                val alertBuilder = MaterialAlertDialogBuilder(requireContext())
                alertBuilder.setTitle("Wylogowywanie")
                alertBuilder.setMessage("Czy na pewno chcesz się wylogować?")
                alertBuilder.setPositiveButton("Tak", SettingsDialogClickListener(this, 1))
                alertBuilder.setNegativeButton("Nie", null)
                val alertDialog = alertBuilder.create()
                // Gravity is set on the created dialog's window before show, which places the
                // dialog at the bottom of the screen.
                alertDialog.window?.setGravity(Gravity.BOTTOM)
                alertDialog.show()
            }
            "delete_cache" -> {
                val alertBuilder = MaterialAlertDialogBuilder(requireContext())
                alertBuilder.setTitle("Uwaga")
                alertBuilder.setMessage("Czy na pewno chcesz usunąć pamięć podręczną? Operacja ta nie usunie danych aplikacji ani twoich danych logowania. Usunie jedynie pobrane zdjęcia produktów itp.")
                alertBuilder.setPositiveButton("Tak", SettingsDialogClickListener(this, 3))
                alertBuilder.setNegativeButton("Nie", null)
                val alertDialog = alertBuilder.create()
                alertDialog.window?.setGravity(Gravity.BOTTOM)
                alertDialog.show()
            }
            "force_stock_sync" -> {
                val alertBuilder = MaterialAlertDialogBuilder(requireContext())
                alertBuilder.setTitle("Synchronizacja stanów produktów")
                alertBuilder.setMessage("Czy na pewno chcesz rozpocząć synchronizację stanów produktów?")
                alertBuilder.setPositiveButton("Tak", SettingsDialogClickListener(this, 2))
                alertBuilder.setNegativeButton("Nie", null)
                val alertDialog = alertBuilder.create()
                alertDialog.window?.setGravity(Gravity.BOTTOM)
                alertDialog.show()
            }
            "price_order" -> {
                // A switch has already stored its toggled state when this callback runs, so the
                // helpers read the new value.
                updatePriceOrderPref()
            }
            "force_negotiation_maintenance" -> {
                val alertBuilder = MaterialAlertDialogBuilder(requireContext())
                alertBuilder.setTitle("Synchronizacja negocjacji")
                alertBuilder.setMessage("Czy na pewno chcesz rozpocząć synchronizację negocjacji?")
                alertBuilder.setPositiveButton("Tak", SettingsDialogClickListener(this, 0))
                alertBuilder.setNegativeButton("Nie", null)
                val alertDialog = alertBuilder.create()
                alertDialog.window?.setGravity(Gravity.BOTTOM)
                alertDialog.show()
            }
            "about_app" -> {
                // Passes this fragment's own id and the tag "AboutUsFragment" to buildTransition,
                // then commits the returned transaction.
                AboutUsFragment().buildTransition(
                    requireActivity() as AppCompatActivity,
                    id,
                    "AboutUsFragment"
                ).commit()
            }
            "remember_screen_state" -> {
                PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .getBoolean("remember_screen_state", false)
            }
            "download_thumbnails" -> {
                DataHolder.loadThumbnails = requireContext().getPreferenceValue("download_thumbnails", true)
            }
            "scan_portrait" -> updateScanPortraitPref()
            "use_spinners" -> updateUseSpinnersPref()
            "sync_product_stock" -> updateSyncStockPref()
        }
        // Delegating to the base class keeps its default click handling and returns its result,
        // whichever branch ran.
        return super.onPreferenceTreeClick(preference)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_fragment, rootKey)
        // The interval is stored as a string of milliseconds, and dividing by 60000 gives minutes:
        // the default "1800000" yields 30. If context is null the value is null and the summary
        // reads "null minut".
        val syncTimeMillis = context?.getSharedPreferences("mb2b", Context.MODE_PRIVATE)
            ?.getString("stocks_sync_time", "1800000")?.toInt()?.div(60000)
        findPreference<SwitchPreferenceCompat>("sync_product_stock")?.let {
                val newSummary = "Synchronizacja stanów produktów co $syncTimeMillis minut"
                // The summary is assigned only when the text differs.
                if (newSummary != it.summary) {
                    it.summary = newSummary
                }
            }
        // updateSyncStockPref then sets this same switch summary to "Włączona" or "Wyłączona".
        updateSyncStockPref()
        // A value of 0 means no sync was ever recorded, and the summary shows "Brak".
        val negotiationsSynced = context?.getSharedPreferences("mb2b", Context.MODE_PRIVATE)
            ?.getLong("last_negotiation_sync_time", 0) ?: 0L
        findPreference<Preference>("force_negotiation_maintenance")?.let {
            it.summary = "Ostatnia synchronizacja: " +
                    if (negotiationsSynced == 0L) {
                        "Brak"
                    } else {
                        DateTime(negotiationsSynced).toLocalDateTime().toString("yyyy-MM-dd HH:mm:ss")
                    }
        }
        updatePriceOrderPref()
        // DataHolder.loadThumbnails is refreshed when the screen is built, so the flag matches
        // storage even if the switch is never clicked.
        DataHolder.loadThumbnails = requireContext().getPreferenceValue("download_thumbnails", true)
        updateUseSpinnersPref()
        updateScanPortraitPref()
        // Shows the stored "storage_location" and falls back to an empty summary when it is unset.
        findPreference<Preference>("download_location")?.let {
            it.summary = PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getString("storage_location", "")
        }
        PreferenceManager.getDefaultSharedPreferences(requireContext())
            .getBoolean("remember_screen_state", false)
        findPreference<SeekBarPreference>("brochure_quality")?.let {
            it.summary = getBrochureDisplayValue(it.value)
            // Only the initial summary is set here. Later value changes go to the listener, which
            // casts the new value to Int.
            it.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
                preference.summary = getBrochureDisplayValue(newValue as Int)
                true
            }
        }
    }

    /**
     * Maps a quality value to a label through half-open ranges checked in order. For example, 45
     * fails the checks for below 2, 20 and 40, then matches below 60 and gives "Średnia". Any
     * value below 2, negatives included, gives "Beznadziejna", and 99 or more gives
     * "Fantastyczna".
     */
    fun getBrochureDisplayValue(brochureQuality: Int): String {
        return when {
            brochureQuality < 2 -> {
                "Beznadziejna"
            }
            brochureQuality < 20 -> {
                "Bardzo niska"
            }
            brochureQuality < 40 -> {
                "Niska"
            }
            brochureQuality < 60 -> {
                "Średnia"
            }
            brochureQuality < 80 -> {
                "Wysoka"
            }
            brochureQuality < 99 -> {
                "Bardzo wysoka"
            }
            else -> {
                "Fantastyczna"
            }
        }
    }

    /**
     * Ustawia opis przełącznika use_spinners według zapisanej wartości
     */
    private fun updateUseSpinnersPref() {
        if (requireContext().getPreferenceValue("use_spinners", false)) {
            findPreference<SwitchPreferenceCompat>("use_spinners")?.summary = getString(R.string.enabled)
        } else {
            findPreference<SwitchPreferenceCompat>("use_spinners")?.summary = getString(R.string.disabled)
        }
    }

    fun updateSyncStockPref() {
        // The switch defaults to on when nothing is stored, and the value is mirrored into
        // DataHolder.syncProductStock.
        val useSyncProductStock = requireContext().getPreferenceValue("sync_product_stock", true)
        DataHolder.syncProductStock = useSyncProductStock

        // The stored value uses -1 to mean the stock sync has never run. It is read from the
        // activity's "mb2b" file, the same file name the fragment uses elsewhere.
        val lastStockSyncTime = requireActivity().getSharedPreferences("mb2b", Context.MODE_PRIVATE)
            ?.getLong("last_product_stock_sync_time", -1)

        if (lastStockSyncTime != null && lastStockSyncTime > -1L) {
            findPreference<Preference>("force_stock_sync")?.let {
                it.summary = "Ostatnia synchronizacja: ${
                    DateTime(lastStockSyncTime).toLocalDateTime().toString("yyyy-MM-dd HH:mm:ss")
                }"
            }
        } else {
            findPreference<Preference>("force_stock_sync")?.let {
                it.summary = "Ostatnia synchronizacja: brak danych"
            }
        }

        // This replaces the interval text set in onCreatePreferences.
        if (useSyncProductStock) {
            findPreference<SwitchPreferenceCompat>("sync_product_stock")?.summary = "Włączona"
        } else {
            findPreference<SwitchPreferenceCompat>("sync_product_stock")?.summary = "Wyłączona"
        }
    }

    private fun updatePriceOrderPref() {
        // also stores the read value in DataHolder.priceOrder before the branch. true selects the
        // ascending label, and the default false selects descending.
        if (requireContext().getPreferenceValue("price_order", false).also {
                DataHolder.priceOrder = it
        }) {
            findPreference<SwitchPreferenceCompat>("price_order")?.summary = getString(R.string.ascending)
        } else {
            findPreference<SwitchPreferenceCompat>("price_order")?.summary = getString(R.string.descending)
        }
    }

    private fun updateScanPortraitPref() {
        // The default is false, so with nothing stored the summary shows the scan_portrait_off
        // text.
        if (requireContext().getPreferenceValue("scan_portrait", false)) {
            findPreference<SwitchPreferenceCompat>("scan_portrait")?.summary = getString(R.string.scan_portrait_on)
        } else {
            findPreference<SwitchPreferenceCompat>("scan_portrait")?.summary = getString(R.string.scan_portrait_off)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
