package daw.systems.mb2b.jetpack.shop.core.navigation

import android.content.Context
import android.content.Intent
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.SyncType
import daw.systems.mb2b.View.LoginActivity.LoginActivity
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.core.utilities.findActivity
import org.joda.time.DateTime

/**
 * Forces a full sync through LoginActivity when the last sync is judged stale against the daily
 * scheduled time from preferences.
 */
/**
 * Applies the preferences on entering the shop: the daily sync check.
 */
internal fun PreferencesManager.apply(context: Context) = shopNavigationSyncCheck(this, context)

internal fun shopNavigationSyncCheck(
    preferencesManager: PreferencesManager,
    context: Context,
) {
    // A missing value defaults to -1, which compares earlier than any scheduled time.
    val lastSyncTime = DateTime(preferencesManager.sharedPreferences.getLong("last_sync_time", -1))

    var result = false
    val syncTimeList = (preferencesManager.sharedPreferences.getString("sync_time", "6:00") ?: "6:00").split(":")

    // A value without exactly one colon leaves result false; non-numeric parts make toInt throw.
    if (syncTimeList.size == 2) {
        val hours = syncTimeList[0].toInt()
        val minutes = syncTimeList[1].toInt()

        val today = DateTime()
        // Today's scheduled time in the default zone; with "6:00" at 14:30 it is 06:00 today,
        // already passed.
        val scheduledDateTime = DateTime(today.year, today.monthOfYear, today.dayOfMonth, hours, minutes)

        val yesterdayDateTime = scheduledDateTime.minusDays(1)

        result = if (today > scheduledDateTime) {
            //ukoliko je zakazano vreme danas proslo, mora biti sinhronizovano posle scheduledDateTime
            if (lastSyncTime < scheduledDateTime)
                true
            else
                false
        } else {
            // Before today's scheduled time, the sync must be after yesterday's scheduled time.
            if (lastSyncTime < yesterdayDateTime)
                true
            else
                false
        }
    }

    if (result) {
        context.findActivity().finish()
        context.startActivity(Intent(context, LoginActivity::class.java).apply {
            //tip sinhronizacije zavisi od DataHolder.isPH
            putExtra("sync_type", if (DataHolder.isPH) SyncType.FORCE_FULL_SYNC_PH else SyncType.FORCE_FULL_SYNC)
        })
    }
}
