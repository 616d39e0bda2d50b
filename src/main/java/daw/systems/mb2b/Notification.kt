/*
 * Posts a high-priority negotiation notification that opens LoggedInActivity with the current
 * contractor id and the given negotiation id as extras. On Android O and later it creates the
 * channel on every call before building the notification. The fixed request code and notification
 * id make each call replace the previous notification.
 */
package daw.systems.mb2b

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.View.LoggedInActivity.LoggedInActivity

/**
 * Must be the same for channel creation and the builder, or Android O and later would not show the
 * notification.
 */
private const val PRIMARY_CHANNEL_ID = "primary_notification_channel"

fun showNegotiationNotification(count: Int, negotiationId: Int, context: Context, title: String, text: String) {
    val notifyIntent = Intent(context, LoggedInActivity::class.java)
    val notifyBundle = Bundle()
    // The contractor is read from DataHolder at notification time instead of being passed in.
    notifyBundle.putInt("negotiationUpdatedContractor", DataHolder.currentContractorId)
    notifyBundle.putInt("negotiationUpdatedId", negotiationId)
    notifyIntent.putExtras(notifyBundle)

    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent whose extras are
    // overwritten by the latest call.
    val notifyPendingIntent = PendingIntent.getActivity(
        context,
        0,
        notifyIntent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    // create the notification channel.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Creating a channel that already exists does not reset settings the user changed.
        val notificationChannel = NotificationChannel(
            PRIMARY_CHANNEL_ID,
            "Negocjacje",
            NotificationManager.IMPORTANCE_HIGH
        )

        notificationChannel.lightColor = Color.RED
        notificationChannel.enableLights(true)
        notificationChannel.enableVibration(false)
        notificationChannel.setShowBadge(false)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager?
        notificationManager?.createNotificationChannel(notificationChannel)
    }

    val notifyBuilder = NotificationCompat.Builder(
        context,
        PRIMARY_CHANNEL_ID
    )
        .setSmallIcon(R.drawable.ic_logo_mb2b_small)
        .setContentTitle(title)
        .setContentText(text)
        .setNumber(count)
        .setContentIntent(notifyPendingIntent)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setAutoCancel(false)
        .setVibrate(LongArray(0))

    // to send notification
    val notifyManager = NotificationManagerCompat.from(context)
    // Fixed id 0: a new call updates the notification already shown.
    notifyManager.notify(0, notifyBuilder.build())
}
