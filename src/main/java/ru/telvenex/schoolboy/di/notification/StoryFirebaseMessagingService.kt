/*
 * Handles Firebase Cloud Messaging data messages and turns each one into a system notification
 * that opens AppActivity. onMessageReceived parses the data map into a PushDataResponse and
 * converts it to a PushDataEntity. showNotification then registers the channel for the push type
 * first, and only afterwards builds and posts the notification. defineChannelID is called both
 * when the channel is created and when the notification is built, so the two always agree on the
 * channel id for a given type. The pending intent carries the push type, the story id and the user
 * id as string extras for AppActivity to read.
 */
package ru.telvenex.schoolboy.di.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.PushDataResponse
import ru.telvenex.schoolboy.domain.push.PushDataEntity
import ru.telvenex.schoolboy.domain.push.TypePush
import ru.telvenex.schoolboy.ui.app.AppActivity
import ru.telvenex.schoolboy.util.defaultGson
import ru.telvenex.schoolboy.util.fromJsonOrNull
import ru.telvenex.schoolboy.util.toJson

import timber.log.Timber

class StoryFirebaseMessagingService : FirebaseMessagingService() {

    private val TAG = "FireBaseMessagingService"

    /**
     * Channel ids and names for each push type. The id is what ties a posted notification to its
     * registered channel.
     */
    private var NOTIFICATION_CHANNEL_STORY_ID = "story.id"
    private var NOTIFICATION_CHANNEL_STORY_NAME = "STORY"

    private var NOTIFICATION_CHANNEL_MARK_ID = "mark.id"
    private var NOTIFICATION_CHANNEL_MARK_NAME = "MARK"

    private var NOTIFICATION_CHANNEL_DEFAULT_ID = "default.id"
    private var NOTIFICATION_CHANNEL_DEFAULT_NAME = "DEFAULT"

    /**
     * Fallback notification id for a push that has no idMessage. All such pushes share this id, so
     * each new one replaces the previous one on screen.
     */
    private val NOTIFICATION_ID = 100

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Timber.d("message received")
        // Only data payloads are handled. The map is serialized back to JSON so Gson can bind it
        // to PushDataResponse, and if parsing gives null the message is dropped without a
        // notification.
        if (remoteMessage.data.isNotEmpty()) {
            val push: PushDataResponse =
                defaultGson.fromJsonOrNull<PushDataResponse>(remoteMessage.data.toJson()) ?: return
            push.toEntity(remoteMessage.sentTime.toInt()).run {
                showNotification(applicationContext, this)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun showNotification(context: Context, pushData: PushDataEntity) {
        // On Android O and later, a notification posted to a channel that does not exist is not
        // shown, so the channel is created before notify is called.
        createDefaultNotificationChannel(context, pushData)
        NotificationManagerCompat.from(context).notify(
            pushData.idMessage ?: NOTIFICATION_ID, buildNotification(context, pushData)
        )
    }

    private fun createDefaultNotificationChannel(context: Context, pushData: PushDataEntity) {
        createNotificationChannel(context, defineChannelID(pushData.type), defineChannelName(pushData.type))
    }

    private fun createNotificationChannel(
        context: Context,
        channelId: String,
        channelName: String
    ) {
        // Channels exist only from API 26. Creating a channel again with an existing id does not
        // add a second one, so this runs on every push without making duplicates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            (context.getSystemService(NotificationManager::class.java))?.createNotificationChannel(
                NotificationChannel(channelId, channelName, importance)
            )
        }
    }

    /**
     * STORY and MARK each get their own channel, while null and every other type share the default
     * channel.
     */
    private fun defineChannelID(typePush: TypePush?): String = when (typePush) {
        TypePush.STORY -> NOTIFICATION_CHANNEL_STORY_ID
        TypePush.MARK -> NOTIFICATION_CHANNEL_MARK_ID
        else -> NOTIFICATION_CHANNEL_DEFAULT_ID
    }

    private fun defineChannelName(typePush: TypePush?): String = when (typePush) {
        TypePush.STORY -> NOTIFICATION_CHANNEL_STORY_NAME
        TypePush.MARK -> NOTIFICATION_CHANNEL_MARK_NAME
        else -> NOTIFICATION_CHANNEL_DEFAULT_NAME
    }

    private fun buildNotification(context: Context, pushData: PushDataEntity): Notification {
        // From O onward the builder is bound to the channel for the push type, and older versions
        // use the constructor without a channel. Only the O branch sets priority, category and the
        // timestamp.
        val builder: NotificationCompat.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder(context, defineChannelID(pushData.type)).setContentText(pushData.body)
                .setAutoCancel(false).setSmallIcon(getNotificationIcon()).setCategory(Notification.CATEGORY_MESSAGE).setContentIntent(
                    getPendingIntent(context, pushData)
                ).setPriority(NotificationCompat.PRIORITY_HIGH).setCategory(Notification.CATEGORY_SERVICE)
                .setColor(resources.getColor(R.color.white_black))
                .setWhen(System.currentTimeMillis()).setSound(
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                ).setContentTitle(pushData.title)
        } else {
            NotificationCompat.Builder(context).setAutoCancel(false).setContentText(pushData.body).setSmallIcon(
                getNotificationIcon()
            ).setContentIntent(getPendingIntent(context, pushData))
                .setColor(resources.getColor(R.color.white_black)).setSound(
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                ).setContentTitle(pushData.title)
        }
        return builder.build()
    }

    private fun getPendingIntent(context: Context, pushData: PushDataEntity): PendingIntent {
        // When the notification is tapped, FLAG_ACTIVITY_CLEAR_TASK clears the existing task as
        // AppActivity is launched, and the extras below tell it what the push was about.
        val intent = Intent(applicationContext, AppActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK

        // STORY adds the type name and the story id, MARK adds only the type name, and any other
        // type adds neither. userId is added in every case.
        when (pushData.type) {
            TypePush.STORY -> {
                intent.putExtra("type", pushData.type?.name)
                intent.putExtra("id", pushData.id.toString())
            }
            TypePush.MARK -> {
                intent.putExtra("type", pushData.type?.name)
            }
            else -> TypePush.UNKNOWN
        }
        intent.putExtra("userId", pushData.userId.toString())

        // The request code comes from the current time, so notifications created at different
        // moments get separate PendingIntents instead of one updating another. S and later use
        // FLAG_MUTABLE, and earlier versions use FLAG_IMMUTABLE.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            TaskStackBuilder.create(context).addNextIntent(intent).getPendingIntent(
                System.currentTimeMillis().toInt(), PendingIntent.FLAG_MUTABLE
            )
        } else {
            TaskStackBuilder.create(context).addNextIntent(intent).getPendingIntent(
                System.currentTimeMillis().toInt(), PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    /**
     * Both branches return the same drawable, so the icon does not vary with the API level.
     */
    private fun getNotificationIcon(): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return R.drawable.notification
        } else {
            return R.drawable.notification
        }
    }

}
