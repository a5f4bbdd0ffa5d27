/*
 * Checks how the app reacts to pushes and alerts. This covers a new FCM token, data-only messages
 * handed to MyFirebaseMessagingService, and routing a tapped notification. It also covers the
 * ringing alert screen, the service that reads payments aloud, the overlay permission screen and
 * the install referrer broadcast. Robolectric shadows replace device behaviour. ShadowSettings
 * decides whether full-screen alerts may draw, and ShadowMediaPlayer and ShadowTextToSpeech give
 * playback and speech without hardware. shadowOf(app) queues the activities and services the app
 * starts. App.lastPauseActivity is put back in a finally block.
 */
package com.welritor.chemist

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.net.Uri
import android.provider.Settings
import android.speech.tts.TextToSpeech
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.preference.PreferenceManager
import com.google.firebase.messaging.RemoteMessage
import com.welritor.chemist.activity.BottomBarActivity
import com.welritor.chemist.activity.EnquiryDetailsActivity
import com.welritor.chemist.activity.GreetingsListActivity
import com.welritor.chemist.activity.NewReferralActivity
import com.welritor.chemist.activity.NotificationActivity
import com.welritor.chemist.activity.OffersListActivity
import com.welritor.chemist.activity.OrderAlertScreenActivity
import com.welritor.chemist.activity.PickupEnquiryDetailsActivity
import com.welritor.chemist.activity.ReviewActivity
import com.welritor.chemist.activity.SignInActivity
import com.welritor.chemist.activity.SystemOverlayPermissionActivity
import com.welritor.chemist.activity.WalletActivity
import com.welritor.chemist.service.MyFirebaseMessagingService
import com.welritor.chemist.service.MyForegroundService
import com.welritor.chemist.utils.SharedPref
import com.welritor.chemist.utils.routeNotificationClick
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowTextToSpeech

/** Pushes and alerts: a RemoteMessage handed to the service as the device would. */
@RunWith(RobolectricTestRunner::class)
class OrderPushTest : OrderTest() {
    /**
     * Gives every media source a 3000 ms duration and no preparation delay, so the alert screen's
     * MediaPlayer can prepare and play without real audio.
     */
    @Before
    fun media() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }

    /**
     * Builds a data-only message: the pairs become the data map and no notification payload is
     * set.
     */
    private fun push(vararg data: Pair<String, String>) = RemoteMessage.Builder("chemist@fcm.googleapis.com").setData(mapOf(*data)).build()

    @Test
    fun receivePush() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onNewToken("token-42")
        // The new token is kept in shared preferences under fcmToken.
        assertEquals("token-42", SharedPref.getPrefString(app, "fcmToken"))
        // A new order with full-screen alerts allowed rings on the alert screen.
        ShadowSettings.setCanDrawOverlays(true)
        service.onMessageReceived(push("type" to "order", "id" to "5002", "title" to "New order", "body" to "A new home delivery order"))
        val alert = shadowOf(app).nextStartedActivity
        // The alert screen receives the push's id and type as extras.
        assertEquals(listOf(OrderAlertScreenActivity::class.java.name, "5002", "order"),
            listOf(alert.component!!.className, alert.getStringExtra("id"), alert.getStringExtra("type")))
        // A payment is read aloud and shown; other pushes are shown as notifications that open their screen.
        ShadowSettings.setCanDrawOverlays(false)
        service.onMessageReceived(push("type" to "customer_payment", "title" to "Payment received", "body" to "Rs 250 from Kavya Menon"))
        val speak = shadowOf(app).nextStartedService
        // The payment starts MyForegroundService, passing the push title and body as the title and
        // msg extras.
        assertEquals(listOf(MyForegroundService::class.java.name, "Payment received", "Rs 250 from Kavya Menon"),
            listOf(speak.component!!.className, speak.getStringExtra("title"), speak.getStringExtra("msg")))
        assertNull(shadowOf(app).nextStartedService)
        service.onMessageReceived(push("type" to "review", "title" to "New review", "body" to "Kavya rated you 5 stars"))
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // At least two notifications are expected: the payment's and the review's.
        assertTrue(await { manager.allNotifications.size >= 2 })
        val review = manager.allNotifications.first { it.extras.getString("android.title") == "New review" }
        assertEquals("eVital_chemist_4", review.channelId)
        assertEquals(ReviewActivity::class.java.name, shadowOf(review.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun notificationClickOpensItsScreen() {
        // Wraps the given pairs in a JSONObject as the notification data and returns the intent
        // built by routeNotificationClick.
        fun route(type: String, vararg data: Pair<String, String>) = routeNotificationClick(app, JSONObject(mapOf(*data)), type)
        // pickup_order and an unknown type both lead to BottomBarActivity.
        val screens = mapOf("review" to ReviewActivity::class.java, "promotion" to OffersListActivity::class.java, "wallet" to WalletActivity::class.java,
            "order" to EnquiryDetailsActivity::class.java, "refer_earn" to NewReferralActivity::class.java, "customer_payment" to NotificationActivity::class.java,
            "greetings" to GreetingsListActivity::class.java, "pickup_order" to BottomBarActivity::class.java, "anything" to BottomBarActivity::class.java)
        // The type is used as the assertion message, so a failure names the type that routed
        // wrong.
        for ((type, screen) in screens) assertEquals(type, screen.name, route(type, "id" to "5001").component!!.className)
        // An order's id is passed as the tagData extra.
        assertEquals("5001", route("order", "id" to "5001").getStringExtra("tagData"))
        val link = route("external_static_links", "url" to "offers.example/winter")
        assertEquals(listOf(Intent.ACTION_VIEW, "http://offers.example/winter"), listOf(link.action, link.dataString))
        SharedPref.setPrefString(app, "isLogin", "0")
        // Once isLogin is "0", even a payment notification leads to sign-in.
        assertEquals(SignInActivity::class.java.name, route("customer_payment").component!!.className)
    }

    @Test
    fun alertRingsUntilHomeThenOpensTheOrder() {
        val a = open<OrderAlertScreenActivity>("id" to "5007", "type" to "pickup_order")
        assertEquals("New Pickup order for you.", a.text(R.id.tvTitle))
        // mMediaPlayer is private, so the test reads it by reflection.
        val player = a.javaClass.getDeclaredField("mMediaPlayer").apply { isAccessible = true }.get(a) as MediaPlayer
        assertTrue(player.isPlaying && player.isLooping)
        // The home key arrives as the close-system-dialogs broadcast with reason homekey, and this
        // must stop the ringing.
        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
        await { !player.isPlaying }
        assertFalse(player.isPlaying)
        a.click(R.id.llMain)
        val next = shadowOf(a).nextStartedActivity
        assertEquals(listOf(PickupEnquiryDetailsActivity::class.java.name, "5007", "notification"),
            listOf(next.component!!.className, next.getStringExtra("tagData"), next.getStringExtra("from")))
        // With a bill being made behind it, the alert asks first.
        App.lastPauseActivity = "CreateSaleActivity"
        try {
            val b = open<OrderAlertScreenActivity>("id" to "5002", "type" to "order")
            b.click(R.id.llMain)
            assertTrue(dialog(R.id.tvMsg).findViewById<android.widget.TextView>(R.id.tvMsg).text.contains("Your data will be lost"))
        } finally {
            App.lastPauseActivity = ""
        }
    }

    @Test
    fun paymentIsReadAloud() {
        // Makes US English available so the speech engine can start.
        ShadowTextToSpeech.addLanguageAvailability(java.util.Locale.US)
        val intent = Intent(app, MyForegroundService::class.java).putExtra("title", "Payment received").putExtra("msg", "Rs 250 from Kavya Menon")
        // Creates the service and delivers the intent as start id 1.
        val controller = Robolectric.buildService(MyForegroundService::class.java, intent).create().startCommand(0, 1)
        val service = shadowOf(controller.get())
        // Starting puts the service in the foreground with its own notification and channel.
        assertEquals("Audify payment", service.lastForegroundNotification.extras.getString("android.title"))
        assertEquals("eVital_chemist_audify_notification", service.lastForegroundNotification.channelId)
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // Speech starts only after the engine reports a successful init, which the test triggers
        // by hand.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        // The spoken text is the title, a full stop, the message and a trailing space.
        assertEquals("Payment received. Rs 250 from Kavya Menon ", tts.lastSpokenText)
        // a second payment while the first is read is read after it, and only its end stops the service
        controller.get().onStartCommand(Intent(intent).putExtra("msg", "Rs 90 from Anil Rao"), 0, 2)
        assertEquals("Payment received. Rs 90 from Anil Rao ", tts.lastSpokenText)
        tts.utteranceProgressListener.onDone("1")
        // Finishing utterance "1" neither stops the service nor halts speech.
        assertFalse(service.isStoppedBySelf || tts.isStopped)
        tts.utteranceProgressListener.onDone("2")
        assertTrue(service.isStoppedBySelf)
    }

    @Test
    fun allowFullScreenAlerts() {
        ShadowSettings.setCanDrawOverlays(false)
        val a = open<SystemOverlayPermissionActivity>()
        a.click(R.id.button)
        // The button opens the overlay settings screen for a result, aimed at this app's package.
        val asked = shadowOf(a).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.action)
        assertEquals(Uri.parse("package:" + app.packageName), asked.intent.data)
        ShadowSettings.setCanDrawOverlays(true)
        // The result code is 0 and no data comes back, so the granted message follows from the
        // overlay setting enabled just before.
        assertEquals("FullScreen order notification permission Granted", message { shadowOf(a).receiveResult(asked.intent, 0, null) })
        assertTrue(a.isFinishing)
    }

    @Test
    fun installReferrerIsKept() {
        // Counts ACTION_UPDATE_DATA local broadcasts, one for each handled referrer.
        var updates = 0
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { updates++ }
        }, IntentFilter("ACTION_UPDATE_DATA"))
        // Sends the install referrer broadcast to this app only and waits until the count rises,
        // so each send is handled before the next one.
        fun send(referrer: String) {
            val before = updates
            app.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName).putExtra("referrer", referrer))
            await { updates > before }
        }
        // Values are URL-decoded, so winter%20sale is stored as winter sale, and the referrer
        // parameter goes to REFERRER_DATA.
        send("utm_source=google&utm_medium=cpc&utm_campaign=winter%20sale&utm_content=banner&utm_term=pharmacy&referrer=WEL1001")
        send("utm_source=other&referrer=X")
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        assertEquals(listOf("WEL1001", "google", "cpc", "winter sale", "banner", "pharmacy"),
            listOf("REFERRER_DATA", "utm_source", "utm_medium", "utm_campaign", "utm_content", "utm_term").map { prefs.getString(it, null) })
        // Each broadcast still sends one update, including the one whose values were not kept.
        assertEquals(2, updates)
    }
}
