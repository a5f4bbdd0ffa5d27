/*
 * Stores refreshed FCM tokens and turns each incoming message into a JSONObject, built from the
 * data payload plus the title, body and image of any notification block, which setUpNotification
 * then routes. When overlay permission is available, "order" and "pickup_order" messages open
 * OrderAlertScreenActivity over the current screen. Every other message posts a regular
 * notification through showNotification, after Glide tries to fetch its image. Before that,
 * "customer_payment" messages also raise the music volume and start MyForegroundService to read
 * the text aloud. The routing and notification code read the "type", "title", "body" and "id"
 * keys.
 */
package com.welritor.chemist.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.util.Log

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.welritor.chemist.R
import com.welritor.chemist.activity.OrderAlertScreenActivity
import com.welritor.chemist.utils.routeNotificationClick
import com.welritor.chemist.utils.SharedPref

import org.json.JSONException
import org.json.JSONObject

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(s: String) {
        super.onNewToken(s)
        Log.d("notification", "Refreshed token: $s")
        // The token is kept under "fcmToken" in SharedPref so other code can read the latest
        // value.
        SharedPref.setPrefString(this, "fcmToken", s)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        Log.d("===MyFirebaseMsgService====", "====Arrive notification======onMessageReceived=====")
        Log.v("noti..", "from: ${remoteMessage.from}")
        Log.v("noti..", "data: ${remoteMessage.data.toString()}")
        // A missing required key makes getString throw a JSONException, which the catch below
        // takes; the message then shows nothing.
        try {
            if (remoteMessage.notification != null) {
                Log.d(
                    "===MyFirebaseMsgService====",
                    "Message Notification Body: ${remoteMessage.notification!!.body}"
                )
                // Notification fields overwrite data keys of the same name; with Android's
                // org.json, putting a null image URL removes the key, so setUpNotification sees no
                // image.
                val rjson = JSONObject(remoteMessage.data as Map<*, *>?)
                rjson.put("title", remoteMessage.notification!!.title)
                rjson.put("body", remoteMessage.notification!!.body)
                rjson.put("image", remoteMessage.notification!!.imageUrl)

                setUpNotification(rjson)
            } else {
                val rjson = JSONObject(remoteMessage.data as Map<*, *>?)
                Log.v("noti..", "JSON_OBJECT:$rjson")
                // A message with neither a notification block nor data produces nothing.
                if (rjson.length() == 0) return

                setUpNotification(rjson)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requires the "type", "title" and "body" keys; tapping the notification opens whatever intent
     * routeNotificationClick builds for that type.
     */
    private fun showNotification(remoteMessage: JSONObject, bitmap: Bitmap?) {
        val type = remoteMessage.getString("type")
        var icon: Bitmap = BitmapFactory.decodeResource(this.resources, R.drawable.icon_small)

        val title = remoteMessage.getString("title")
        val data = remoteMessage.getString("body")
        // The current millis truncated to Int gives a different id per message, so a new
        // notification does not replace an earlier one.
        val nid = System.currentTimeMillis().toInt()
        val CHANNEL_ID = "eVital_chemist_4"

        var newIntent = routeNotificationClick(this, remoteMessage, type)
        // The millis request code keeps each message's PendingIntent separate, and FLAG_ONE_SHOT
        // lets it fire only once.
        val pendingIntent = PendingIntent.getActivity(
            this, System.currentTimeMillis().toInt(), newIntent,
            PendingIntent.FLAG_ONE_SHOT
        )

        val builder = NotificationCompat.Builder(this@MyFirebaseMessagingService, CHANNEL_ID)
        val bigText = NotificationCompat.BigTextStyle()
        bigText.setBigContentTitle(title)
        bigText.setSummaryText("eVital")
        bigText.bigText(data)

        builder.setContentTitle(title)
        builder.setContentText(data)
        builder.setSmallIcon(R.drawable.icon_small)
        builder.setSubText("Information")
        builder.setLargeIcon(icon)
        builder.setContentIntent(pendingIntent)
        builder.setChannelId(CHANNEL_ID)

        // With no picture, the big-text style shows the whole body; otherwise the bitmap is shown
        // expanded.
        if (bitmap == null) {
            builder.setStyle(bigText)
        } else {
            val bigPicture = NotificationCompat.BigPictureStyle().bigPicture(bitmap)
            bigPicture.setSummaryText("eVital")
            builder.setStyle(bigPicture)
        }
        builder.setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)

        builder.setAutoCancel(true)

        val notification: Notification = builder.build()
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from API 26; creating one that already exists keeps its
        // importance as first set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                CHANNEL_ID, "eVital_1",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }
        notificationManager.notify(nid, notification)
    }

    fun setUpNotification(jsonObject: JSONObject) {
        var power = false

        // Below API 23, overlay permission is granted at install, so it counts as held; a failed
        // check also counts as held.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                power =  Settings.canDrawOverlays(this)
            }catch (e: java.lang.Exception){
                e.printStackTrace()
                power =  true
            }
        }else{
            power = true
        }

        val type = jsonObject.getString("type")

        // Without overlay permission, order messages fall through to a regular notification
        // instead of the full-screen alert.
        if (power && (type == "order" || type == "pickup_order")) {
            if (getSystemService(Context.POWER_SERVICE) != null) {
                val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
                // ACQUIRE_CAUSES_WAKEUP makes acquiring the lock turn the screen on.
                val wl = pm.newWakeLock(
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    "AppName:tag"
                )
                wl.acquire(10 * 60 * 1000L /*10 minutes*/)

                wl.release()
            }
           
            // "id" must be present; otherwise the JSONException aborts the alert.
            val orderId = jsonObject.getString("id")
            val mIntent = Intent(this, OrderAlertScreenActivity::class.java)
            mIntent.putExtra("id", orderId)
            mIntent.putExtra("type", type)
            // A service has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(mIntent)
        } else {
            // audiofy notifications
            if (type == "customer_payment") {
                val audioManager = applicationContext.getSystemService(AUDIO_SERVICE) as AudioManager
                // This sets the volume to 90% of the maximum, rounded down: a maximum of 15 gives
                // 13.5, so 13. Flags 0 shows no volume UI.
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.9).toInt(),
                    0
                )


                val intentService = Intent(this, MyForegroundService::class.java)
                val title = jsonObject.getString("title")
                val msg = jsonObject.getString("body")
                intentService.putExtra("title", title)
                intentService.putExtra("msg", msg)

                // From API 26, a background service has to be started this way, and it must then
                // call startForeground, which MyForegroundService does in onStartCommand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intentService)
                } else {
                    startService(intentService)
                }
            }

            try {
                // A missing image leaves the model null, so the load fails and onLoadFailed posts
                // a text-only notification.
                val image = if (jsonObject.has("image")) {
                    jsonObject.getString("image")
                } else null

                // submit() loads on Glide's own threads with no view target; after 6 seconds the
                // load gives up and falls back to the text-only path.
                Glide.with(this)
                    .asBitmap()
                    .load(image)
                    .timeout(6000)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(object : RequestListener<Bitmap?> {
                        override fun onLoadFailed(
                            e: GlideException?, model: Any?, target: Target<Bitmap?>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            Log.e("sdf", "asdfsda--${e?.printStackTrace()}")
                            try {
                                showNotification(jsonObject, null)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            // Returning false lets Glide finish the request normally; the
                            // notification has already been posted.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap?,
                            model: Any,
                            target: Target<Bitmap?>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            try {
                                showNotification(jsonObject, resource)
                            } catch (e: JSONException) {
                                e.printStackTrace()

                            }
                            return false
                        }
                    }).submit()
            } catch (e: Exception) {
                // If the Glide request itself throws, the notification is still posted without a
                // picture.
                e.printStackTrace()
                showNotification(jsonObject, null)
            }
        }
    }

    companion object
}
