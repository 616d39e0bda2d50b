/*
 * Turns each incoming push message into a system notification that opens LoginActivity.
 * onMessageReceived reads title, body, actionTyp and actionValue from the data payload and maps
 * the action to an ENotificationActionType and a number. It passes these to the launch intent as
 * extras, then posts the notification on a channel it creates on Android O and later. onNewToken
 * only logs the token.
 */
package daw.systems.mb2b.Services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.ENotificationActionType
import daw.systems.mb2b.View.LoginActivity.LoginActivity

class MyFirebaseMessagingService : FirebaseMessagingService()
{
    /**
     * Also serves as the notification channel id, so renaming it moves notifications to a new
     * channel with default settings.
     */
    val logTag : String = "mb2b-notifications"

    override fun onNewToken(token : String)
    {
        Log.d("mb2b:", "Firebase Token: $token")
    }

    override fun onMessageReceived(message : RemoteMessage)
    {
        Log.d(logTag, "Message from ${message.getFrom()}")

        // Only the data payload is read; any missing key yields null here.
        val notification_title = message.getData()["title"]
        val notification_body = message.getData()["body"]
        val notification_actionTyp = message.getData()["actionTyp"]
        val notification_actionValue = message.getData()["actionValue"]

        Log.d(logTag,  "title: $notification_title")
        Log.d(logTag,  "body: $notification_body")
        Log.d(logTag,  "actionTypeRes: $notification_actionTyp")
        Log.d(logTag,  "actionValueRes: $notification_actionValue")

        // actionTyp must match an ENotificationActionType name exactly; an absent or unknown
        // actionTyp means NoAction.
        val actionType = if (notification_actionTyp === null) ENotificationActionType.NoAction else ENotificationActionType.values().firstOrNull { it.name == notification_actionTyp } ?: ENotificationActionType.NoAction
        // -1 stands for no value, used for NoAction or an absent or non-numeric actionValue.
        val actionValue = if (actionType != ENotificationActionType.NoAction && notification_actionValue != null) notification_actionValue.toIntOrNull() ?: -1 else -1

        // A null field becomes the text "null" through toString, so a message without a title
        // shows that word.
        val title = notification_title.toString()
        val body = notification_body.toString()

        val intent = Intent(this, LoginActivity::class.java)
        // If LoginActivity is already in the task, the activities above it are closed before it
        // gets this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("Click", true)
        // The action is passed as the enum's string form, and actionValue as an Int that is -1
        // when absent.
        intent.putExtra("actionType", actionType.toString())
        intent.putExtra("actionValue", actionValue)
        intent.putExtra("title", title)

        // With request code 0 and FLAG_CANCEL_CURRENT, each message cancels the previous
        // PendingIntent and makes a new one with the latest extras; FLAG_IMMUTABLE is required
        // when targeting Android 12 or later.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // One channel for every push message: creating it again for each message only updates it.
        val notification_id = logTag

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // The body is set only through BigTextStyle, so it shows in the expanded view; auto-cancel
        // off keeps the notification after a tap.
        val notificationBuilder = NotificationCompat.Builder(this, notification_id)
            .setSmallIcon(R.drawable.ic_stat_logo_full_white)
            .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.drawable.ic_stat_logo_full_white))
            .setContentTitle(title)
            .setAutoCancel(false)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                notification_id,
                "Showroom_Notifications",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // The fixed id 0 makes each new message replace the one already shown instead of adding
        // another.
        notificationManager.notify(0, notificationBuilder.build())
    }
}
