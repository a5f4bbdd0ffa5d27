/*
 * Checks where SplashActivity routes on launch, and walks the onboarding pages, under Robolectric
 * with the test server touched before each test. launch() builds the splash, runs the main looper
 * for four seconds of app time with short real sleeps in between, and returns the intent the
 * splash started. In these tests, routing is steered through SharedPref. With no onboarding flag,
 * the splash goes to onboarding; with the flag alone, to sign-in; with a stored session, to the
 * main screen.
 */
package com.welritor.chemist

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.welritor.chemist.activity.BottomBarActivity
import com.welritor.chemist.activity.EnquiryDetailsActivity
import com.welritor.chemist.activity.OnBoardingActivity
import com.welritor.chemist.activity.SignInActivity
import com.welritor.chemist.activity.SplashActivity
import com.welritor.chemist.api.response.InitResp
import com.welritor.chemist.api.response.UserDetailResponse
import com.welritor.chemist.utils.SharedPref
import com.welritor.stubserver.gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    /**
     * The Robolectric application is the context for every SharedPref read and write here.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun server() {
        // Only reads TestServer.server, so whatever creating it does happens before each test
        // starts a screen.
        TestServer.server
    }

    /** Runs the main looper for [seconds] of app time while answers from the server come back. */
    private fun run(seconds: Int) = repeat(seconds * 5) {
        // Each of the seconds × 5 rounds sleeps 30 ms of real time, then moves the main looper on
        // by 200 ms. So run(4) advances app time by four seconds.
        Thread.sleep(30)
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
    }

    /** Starts the splash and returns the activity it routes to after its delay. */
    private fun launch(intent: Intent? = null): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // The splash must have finished within those four seconds.
        run(4)
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun firstRunGoesToOnboardingAndCachesInitData() {
        assertEquals(OnBoardingActivity::class.java.name, launch().component?.className)
        // The init answer is cached in SharedPref under config_response, and the one-time flag is
        // set.
        val config = SharedPref.getPrefCustomObject(app, "config_response", InitResp.DataBean::class.java) as InitResp.DataBean
        assertEquals("Cash Sale", config.cashSaleData.patientName)
        // The terms link is built from the test server's host.
        assertEquals(TestServer.server.host + "/pages/terms_and_conditions", config.termAndConditionUrl)
        assertTrue(SharedPref.getPrefBoolean(app, "config_one_time_flag"))
    }

    @Test
    fun afterOnboardingRoutesBySignIn() {
        SharedPref.setPrefBoolean(app, "isOnboardingShow", true)
        assertEquals(SignInActivity::class.java.name, launch().component?.className)

        val state = TestServer.server.state
        val account = state.accountByMobile("9876543210")!!
        // A session is built from the seeded account for 9876543210, with a freshly issued token.
        // The preferences written below are what the splash reads as signed in.
        val user = gson.fromJson(account.data, UserDetailResponse.Data::class.java).apply { accesstoken = state.issueToken(account) }
        SharedPref.setPrefString(app, "id", user.id)
        SharedPref.setPrefString(app, "chemist_id", user.chemistId)
        SharedPref.setPrefString(app, "access_token", user.accesstoken)
        SharedPref.setPrefCustomObject(app, "json_chemist_response", user)
        SharedPref.setPrefString(app, "isLogin", "1")
        assertEquals(BottomBarActivity::class.java.name, launch().component?.className)
        assertEquals(76, SharedPref.getPrefInt(app, "currentAppVersion", 0))
    }

    @Test
    fun notificationTapOpensItsScreen() {
        // A notification of type order for id 55 sends the splash straight to that order's detail,
        // marked as coming from a notification.
        val tap = Intent(app, SplashActivity::class.java).putExtra("type", "order").putExtra("id", "55").putExtra("url", "")
        val next = launch(tap)
        assertEquals(EnquiryDetailsActivity::class.java.name, next.component?.className)
        assertEquals("55", next.getStringExtra("tagData"))
        assertEquals("notification", next.getStringExtra("from"))
    }

    @Test
    fun onboardingPagesThenSignIn() {
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        val next = onboarding.findViewById<TextView>(R.id.tvContinue)
        val title = onboarding.findViewById<TextView>(R.id.tvInfoText)
        val animation = onboarding.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.animationView)
        // One second of looper time lets the first animation load.
        run(1)
        assertNotNull(animation.composition) // one.json from the assets
        assertEquals("Next", next.text.toString())
        // Five taps move from the first page to the sixth, the last one.
        repeat(5) { next.performClick(); run(1) }
        assertEquals(6, onboarding.count)
        assertEquals("All for less than cost\nof Chai everyday", title.text.toString())
        assertEquals("Continue", next.text.toString()) // set as tea.json starts playing
        // On the last page no screen has started yet and the onboarding flag is still unset; only
        // the next tap sets it.
        assertNull(shadowOf(onboarding).nextStartedActivity)
        assertFalse(SharedPref.getPrefBoolean(app, "isOnboardingShow"))

        next.performClick()
        assertEquals(SignInActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component?.className)
        assertTrue(SharedPref.getPrefBoolean(app, "isOnboardingShow"))
        assertTrue(onboarding.isFinishing)
    }
}
