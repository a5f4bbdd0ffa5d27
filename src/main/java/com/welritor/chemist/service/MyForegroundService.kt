/*
 * onCreate starts the TextToSpeech engine, which initializes asynchronously, while onStartCommand
 * stores each start's title, message and startId and posts the foreground notification. The fields
 * notiTitle, notiMsg, lastStartId and ttsReady connect the two paths. Text that arrives before the
 * engine is ready is spoken from the init callback. Text that arrives after is queued directly in
 * onStartCommand. Each utterance is tagged with its startId, so the progress listener can tell
 * which utterance is the last.
 */
package com.welritor.chemist.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import com.welritor.chemist.R
import com.welritor.chemist.activity.NotificationActivity

import java.util.Locale

/**
 * Reads a payment title and message aloud while running in the foreground, then stops itself when
 * the last start's utterance ends or fails.
 */
class MyForegroundService : Service() {

    private lateinit var tts : TextToSpeech
    private lateinit var notiTitle: String
    private lateinit var notiMsg: String
    /**
     * Holds the startId of the latest start; it serves as the utterance id that ends the service.
     */
    private var lastStartId = 0
    /**
     * Stays false until the language is accepted, and until then onStartCommand leaves speaking to
     * the init callback.
     */
    private var ttsReady = false

    override fun onCreate() {
        super.onCreate()

        // The listener runs later, once the engine has bound, so onStartCommand has usually stored
        // the text by then.
        tts = TextToSpeech(this, TextToSpeech.OnInitListener {
            if (it == TextToSpeech.SUCCESS) {
                val result = tts!!.setLanguage(Locale.US)

                tts!!.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                    override fun onStart(utteranceId: String?) {
                        Log.e("onStart", "onStart onStart")
                    }

                    override fun onDone(utteranceId: String?) {
                        // A later start's text is still queued: only the last one ends the service.
                        if (utteranceId != "$lastStartId") return

                       tts.stop()
                       tts.shutdown()
                       stopForeground(true)
                        stopSelf()
                        Log.e("stoopp", "after done")
                    }

                    // Only an error on the latest utterance stops the service, the same as in
                    // onDone.
                    override fun onError(utteranceId: String?) {
                        if (utteranceId != "$lastStartId") return

                        tts.stop()
                        tts.shutdown()
                        stopForeground(true)
                        stopSelf()

                        Log.e("stoopp", "after error")
                    }

                })

                // Without usable US English, the service stops without speaking.
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "Not supported")
                    stopForeground(true)
                    stopSelf()
                } else {
                    ttsReady = true
                    val params = Bundle()
                    params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "")

                    // A pitch of 0.9 and a rate of 0.7 read the text slightly lower and slower
                    // than the defaults.
                    tts.setPitch(0.9f)
                    tts.setSpeechRate(0.7f)
                    tts.speak(
                        "$notiTitle. $notiMsg ",
                        TextToSpeech.QUEUE_ADD,
                        params,
                        "$lastStartId"
                    )
                }
            } else {
                // If the engine cannot start, the service stops without speaking.
                Log.e("TTS", " Fail to init")
                stopForeground(true)
                stopSelf()
            }
        })
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }



    /**
     * With starts 1 and 2, utterances "1" and "2" are queued; onDone for "1" returns early and
     * onDone for "2" stops the service.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        notiTitle = intent?.getStringExtra("title") ?: ""
        notiMsg = intent?.getStringExtra("msg") ?: ""
        lastStartId = startId
        // Started again while reading: the new text is queued after the one being read.
        if (ttsReady) tts.speak("$notiTitle. $notiMsg ", TextToSpeech.QUEUE_ADD, null, "$startId")

        val notificationIntent = Intent(this, NotificationActivity::class.java)
        notificationIntent.putExtra("from", "notification")
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // A per-call request code keeps each PendingIntent distinct; FLAG_ONE_SHOT lets it be used
        // once.
        val pendingIntent = PendingIntent.getActivity(
            this,
            System.currentTimeMillis().toInt(),
            notificationIntent, PendingIntent.FLAG_ONE_SHOT
        )

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Below API 26 NotificationCompat ignores the channel, so an empty id is enough.
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        } else {
            ""
        }

        val notification = NotificationCompat.Builder(this, channelId)
            .setContentTitle("Audify payment")
            .setContentText("Reading your notification content")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentIntent(pendingIntent)
            .setCategory(Notification.CATEGORY_SERVICE)
            .build()

        // Notification ID cannot be 0.
        startForeground(101, notification)

        // START_STICKY lets the system restart the service after it is killed; a restart with a
        // null intent leaves both texts empty.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        tts.shutdown()
        stopForeground(true)
    }

    /**
     * VISIBILITY_PRIVATE hides the notification's content on a secure lock screen.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(): String {
        val channelId = "eVital_chemist_audify_notification"
        val channelName = "eVital_tts"
        val channel = NotificationChannel(
            channelId,
            channelName, NotificationManager.IMPORTANCE_HIGH
        ).apply {
            lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        }
        val service = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(channel)
        return channelId
    }

    companion object
}
