package com.welritor.chemist

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start, as the host does it: the stand-in back end runs, the manifest's launcher activity starts on a
 * fresh install, and each screen it leads to (splash, onboarding, sign-in) is followed and saved as
 * target/screens/<n>-<Activity>.png. Run: mvn -B test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Test
    fun start() {
        println("stand-in back end at ${TestServer.server.host}")
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var n = 0
        while (intent != null && n < 5) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().visible().get()
            settle()
            save(activity, "${++n}-${type.simpleName}")
            looper.idleFor(4, TimeUnit.SECONDS) // past the splash delay
            intent = shadowOf(activity).nextStartedActivity
            // Onboarding: tap Continue through its pages, as a user does, until it moves on.
            val next = activity.findViewById<android.view.View>(R.id.tvContinue)
            var taps = 0
            while (intent == null && next != null && next.isShown && taps++ < 10) {
                next.performClick()
                settle()
                intent = shadowOf(activity).nextStartedActivity
            }
        }
    }

    /** Runs the main looper while background loads (Lottie, the init call) come back. */
    private fun settle() {
        repeat(15) {
            Thread.sleep(50)
            looper.idleFor(100, TimeUnit.MILLISECONDS)
        }
    }

    private fun save(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: $file")
    }
}
