/*
 * Receives push messages, filters them by signed-in state, open chat and per-type preferences,
 * then either rebroadcasts them inside the app or posts a system notification. onMessageReceived
 * parses the data payload's "message" JSON, picks a channel id from its type, registers that
 * channel on Android O and later, and hands title and body to showNotificationPopup. Shared
 * preferences hold the state it reads and writes: the device token, user id, open chat id,
 * per-type switches and a pending-notification flag.
 */
package com.cydatec.usanikah.Notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.brivarel.motivationalquotesz.Activities.SplashActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.cydatec.usanikah.Utils.SPHelper
import com.twitter.thread.screenshot.R

import org.json.JSONObject

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Each time FCM issues a new registration token, it is stored under "device_token",
     * overwriting any earlier one.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        SPHelper.saveValue(this, "device_token", token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d("Notification", "Notification Received")
        // An empty stored user id drops every incoming message unprocessed.
        if (SPHelper.getValue(this, "id") != "") {
            if (remoteMessage.data.containsKey("message")) {
                // The payload's "message" must be JSON object text with a "type" key; otherwise
                // JSONObject or getString throws, and nothing here catches it. A missing title
                // becomes the text "null".
                val message = JSONObject(remoteMessage.data["message"].toString())
                val title = remoteMessage.data["title"].toString()
                val type = message.getString("type")

                // Every non-chat type, including "block", sets hasNotification before any further
                // filtering. Chat messages instead return early when their sender matches the
                // stored open chat id.
                if (type != "message") {
                    SPHelper.saveBoolean(this, "hasNotification", true)
                } else {
                    Log.d("MessageData", message.toString())
                    // Skip notifications for the chat that is currently open
                    if (message.getString("fromID") == SPHelper.getValue(this, "openChatID")) {
                        return
                    }
                }

                // Block messages get no system notification: the raw message string is broadcast
                // locally and handling ends, though hasNotification is already set.
                if (type == "block") {
                    val intent = Intent("com.trends.app.ACTION_PUSH_NOTIFICATION")
                    intent.putExtra("notificationData", remoteMessage.data["message"])

                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    return
                }

                // Each known type gets its own channel id, and any other type shares "6"; for
                // example "admin" maps to "5".
                val channelId: String = when(type) {
                    "follow" -> {"2"}
                    "like"-> {"3"}
                    "message"-> {"4"}
                    "admin"-> {"5"}
                    else-> {"6"}
                }

                // Since android Oreo notification channel is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // This runs on every message; re-creating an existing channel id does not add
                    // a second channel.
                    createNotificationChannel(type, channelId)
                }
                // Follow, like and chat notifications each show only when their stored switch is
                // on, while admin ones always show.
                val followEnabled = SPHelper.getBoolean(this, "follow")
                val likeEnabled = SPHelper.getBoolean(this, "like")
                val messageEnabled = SPHelper.getBoolean(this, "message")
                when (type) {
                    "message" -> {
                        if (messageEnabled) {
                            val body = message.getString("body")
                            showNotificationPopup(title, body, channelId)
                        }
                    }
                    "follow" -> {
                        if (followEnabled) {
                            val body = message.getString("body")
                            showNotificationPopup(title, body, channelId)
                        }
                    }
                    "like" -> {
                        if (likeEnabled) {
                            val body = message.getString("body")
                            showNotificationPopup(title, body, channelId)
                        }
                    }
                    "admin" -> {
                        val body = message.getString("body")
                        showNotificationPopup(title, body, channelId)
                    }
                    else -> {

                        // Unknown types take title and body from the FCM notification payload
                        // rather than the data payload, and show only when both are non-empty.
                        if (!remoteMessage.notification?.title.isNullOrEmpty() && !remoteMessage.notification?.body.isNullOrEmpty()) {
                            showNotificationPopup(
                                remoteMessage.notification?.title.toString(),
                                remoteMessage.notification?.body.toString(),
                                channelId
                            )
                        }

                    }
                }
            }
        }
    }

    /**
     * Registers a high-importance channel whose name and description are both the type string.
     */
    private fun createNotificationChannel(type: String, channelId: String) {

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(channelId, type, importance).apply {
                    description = type
                }
                // Register the channel with the system
                val notificationManager: NotificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
        } else {
            TODO("VERSION.SDK_INT < N")
        }
    }

    private fun showNotificationPopup(title: String, message: String, channelId: String) {
        // Tapping the notification opens SplashActivity; CLEAR_TOP brings an existing instance
        // forward instead of stacking another.
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val intent = Intent(this, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent: PendingIntent
        // From Android S on, a PendingIntent must declare its mutability, so that branch passes
        // FLAG_MUTABLE under request code 1; older versions use a one-shot intent under code 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_MUTABLE)
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT)
        }
        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.logo)
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
        // The id is the current time in milliseconds truncated to its low 32 bits, so each
        // notification normally gets its own entry; two posted within the same millisecond replace
        // each other.
        notificationManager.notify(System.currentTimeMillis().toInt(), builder.build())
    }
}
