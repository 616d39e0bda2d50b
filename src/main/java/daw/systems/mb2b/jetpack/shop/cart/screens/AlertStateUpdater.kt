/*
 * Chooses at most one cart alert to switch on. A bundle with ERROR contractor status opens the
 * error-bundle dialog and ends the call. Otherwise, for a non-empty cart, it compares the clock
 * with a risky-order window stored in preferences and sets the risky-order, general-warning or
 * slots-and-warnings flag, and the first match wins. It only ever sets flags to true, never back
 * to false, and an empty cart with no error bundles changes nothing.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundleEnums
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager

import java.util.Calendar

// Lambda określające stan okna alertowego na podstawie wielu warunków
class AlertStateUpdater(
    private val productBundlesState: State<List<ProductBundle>>,
    private val showErrorBundleDialogState: MutableState<Boolean>,
    private val cartItemsListState: State<List<*>>,
    private val preferencesManager: PreferencesManager,
    private val showRiskyOrderAlertState: MutableState<Boolean>,
    private val generalAlertMessage: String?,
    private val showGeneralWarningState: MutableState<Boolean>,
    private val alertSlotsAndWarningsState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val hasUnavailable = productBundlesState.value.any {
            // A bundle whose contractorInfo is null never counts as ERROR.
            it.contractorInfo?.status == ProductBundleEnums.BundleStatus.ERROR
        }
        if (hasUnavailable) {
            showErrorBundleDialogState.value = true
            return
        }
        if (cartItemsListState.value.isNotEmpty()) {
            // If either key is missing, the window check is false.
            val start = preferencesManager.preferences.getString("risky_order_alert_start_time", null)
            val end = preferencesManager.preferences.getString("risky_order_alert_end_time", null)
            val isBetween = if (start != null && end != null) {
                try {
                    val startParts = start.split(":")
                    // Times are "HH:mm", so "22:30" gives 22*60+30 = 1350 minutes; a value without
                    // a colon or with non-numbers throws, and the catch turns that into false.
                    val startMinutes = startParts[0].toInt() * 60 + startParts[1].toInt()
                    val endParts = end.split(":")
                    val endMinutes = endParts[0].toInt() * 60 + endParts[1].toInt()
                    val cal = Calendar.getInstance()
                    // Example: a 22:00 to 06:00 window (1320, 360) crosses midnight, so 23:00
                    // (1380) and 05:00 (300) match but 12:00 (720) does not. Both bounds are
                    // inclusive, and equal start and end match every minute.
                    val current = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE)
                    // Przedział może przechodzić przez północ
                    if (startMinutes < endMinutes) current in startMinutes..endMinutes
                    else current >= startMinutes || current <= endMinutes
                } catch (e: Exception) { false }
            } else false
            when {
                isBetween -> showRiskyOrderAlertState.value = true
                // Only null skips the general warning; an empty message still shows it.
                generalAlertMessage != null -> showGeneralWarningState.value = true
                else -> alertSlotsAndWarningsState.value = true
            }
        }
    }
}
