/*
 * Drives the account flows end to end under Robolectric: registering with an OTP, referral links,
 * login, the demo account, password reset and change, and logout, mostly by typing into the real
 * views and clicking. Most tests follow one pattern: act on a screen, call answer to wait until it
 * starts an activity or shows a new toast, then check the started intent, the toast text, the
 * stored preferences and the server state. logIn writes the session preferences directly, so a
 * test can start at Home without the sign-in screens. account creates users on the server first,
 * and tests mostly use mobile numbers of their own.
 */
package com.welritor.chemist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.welritor.chemist.activity.BottomBarActivity
import com.welritor.chemist.activity.ChangePasswordActivity
import com.welritor.chemist.activity.ForgotPasswordActivity
import com.welritor.chemist.activity.SignInActivity
import com.welritor.chemist.activity.TryDemoAccountActivity
import com.welritor.chemist.api.response.UserDetailResponse
import com.welritor.chemist.fragment.LoginFragment
import com.welritor.chemist.fragment.RegisterFragment
import com.welritor.chemist.utils.SharedPref
import com.welritor.stubserver.Account
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The account jobs against the stand-in back end, through the app's screens. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Accounts, OTPs and tokens are created in and read back from this server state.
     */
    private val state = TestServer.server.state
    /**
     * A getter, so each use reads the application Robolectric set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun pref(key: String) = SharedPref.getPrefString(app, key)

    private fun await(done: () -> Boolean) { awaitAnswer(done) }

    /** Waits for [a] to start an activity or show a message; returns the started intent, if any. */
    private fun answer(a: Activity): Intent? {
        // The toast count is taken before waiting, so only a toast shown after this call ends the
        // wait.
        val toasts = ShadowToast.shownToastCount()
        await { shadowOf(a).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts }
        // peek leaves the intent in place while waiting; nextStartedActivity then takes it, and is
        // null when the screen only showed a toast.
        return shadowOf(a).nextStartedActivity
    }

    /**
     * Reads the text from the app's toast layout by tvMessage; a toast without that view gives
     * null.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tvMessage)?.text?.toString()

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun View.click(id: Int) = findViewById<View>(id).performClick()
    private fun View.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * The decor view lets findViewById reach every view of the activity, fragments included.
     */
    private val Activity.root: View get() = window.decorView

    /**
     * setup takes the activity to resumed; idling the main looper runs posted work so the tabs'
     * fragments have views before tab() reads them.
     */
    private fun signIn(intent: Intent? = null) = Robolectric.buildActivity(SignInActivity::class.java, intent).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * first throws when no fragment of type F is attached, and requireView throws when its view is
     * not created.
     */
    private inline fun <reified F : Fragment> SignInActivity.tab(): View =
        supportFragmentManager.fragments.first { it is F }.requireView()

    /**
     * The pharmacy name follows the mobile, as in "Shop 7000000021".
     */
    private fun account(mobile: String, password: String): Account =
        state.createAccount(JsonObject().apply { addProperty("mobile", mobile); addProperty("pharmacy_name", "Shop $mobile") }, password)

    /** Stores the session the way LoginFragment does, with a token the server issued. */
    private fun logIn(a: Account) {
        SharedPref.setPrefString(app, "id", a.id)
        // chemist_id is given the account id too, the same value as id.
        SharedPref.setPrefString(app, "chemist_id", a.id)
        // A token issued by the server, so Home's authenticated calls are accepted until the test
        // clears it.
        SharedPref.setPrefString(app, "access_token", state.issueToken(a))
        SharedPref.setPrefCustomObject(app, "json_chemist_response", Gson().fromJson(a.data, UserDetailResponse.Data::class.java))
        SharedPref.setPrefString(app, "isLogin", "1")
    }

    private fun home() = Robolectric.buildActivity(BottomBarActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    /** Opens More on Home and taps [row]. */
    private fun more(row: Int): BottomBarActivity = home().also {
        // Idling after the tab click lets the "more" fragment be committed before it is looked up
        // by tag; the !! fails the test if it is missing.
        it.root.click(R.id.llMore)
        shadowOf(Looper.getMainLooper()).idle()
        it.supportFragmentManager.findFragmentByTag("more")!!.requireView().click(row)
    }

    /** Fills the Register tab's first step with valid values and a given mobile. */
    private fun View.fillRegister(mobile: String) {
        // These values pass every Register check that registerRefusesBadFields tries, so only the
        // mobile changes between tests.
        type(R.id.etPharmacyName, "New Care Pharmacy"); type(R.id.etMobile, mobile)
        type(R.id.etEmail, "new@pharmacy.example"); type(R.id.etPincode, "411002")
    }

    /** Signs in on the Login tab; returns what the screen started (null when it stayed). */
    private fun loginWith(mobile: String, password: String): Intent? {
        val a = signIn()
        a.tab<LoginFragment>().apply { type(R.id.etMobile, mobile); type(R.id.etPassword, password); click(R.id.ivLogin) }
        // Null when the screen answered only with a toast, as after a wrong password.
        return answer(a)
    }

    /**
     * A null intent gives a null class name, so the assertion fails rather than passing silently.
     */
    private fun Intent?.opens(cls: Class<*>) = assertEquals(cls.name, this?.component?.className)

    @Test
    fun registerWithOtp() {
        val a = signIn()
        val v = a.tab<RegisterFragment>()
        v.fillRegister("7000000011")
        // The first tap sends the OTP and shows llOtp; the second, with OTP and password filled,
        // creates the account.
        v.click(R.id.ivRegister)
        await { v.findViewById<View>(R.id.llOtp).isShown }
        v.type(R.id.etOtp, state.lastOtp("7000000011")!!)
        v.type(R.id.etPassword, "secret1")
        v.click(R.id.ivRegister)
        answer(a).opens(TryDemoAccountActivity::class.java)
        val created = state.accountByMobile("7000000011")!!
        assertEquals("secret1", created.password)
        assertEquals("New Care Pharmacy", created.data["pharmacy_name"].asString)
        assertEquals(created.id, pref("id"))
        // The stored token must be one the server issued to the new account.
        assertTrue(pref("access_token") in created.tokens)
    }

    @Test
    fun registerRefusesBadFields() {
        val a = signIn()
        val v = a.tab<RegisterFragment>()
        fun bad(field: Int, value: String, layout: Int, message: String) {
            // Refilling every field before each case breaks just one field, so only that field's
            // error is expected.
            v.fillRegister("7000000012"); v.type(field, value); v.click(R.id.ivRegister)
            assertEquals(message, v.error(layout))
        }
        bad(R.id.etPharmacyName, "", R.id.tlPharmacyName, "Please enter pharmacy name")
        bad(R.id.etMobile, "", R.id.tlMobile, "Please enter mobile number")
        bad(R.id.etMobile, "98765", R.id.tlMobile, "Please enter valid mobile number")
        bad(R.id.etEmail, "new@", R.id.tlEmail, "Please enter valid email")
        bad(R.id.etPincode, "4110", R.id.tlPincode, "Please enter valid pincode")
        assertFalse(v.findViewById<View>(R.id.llOtp).isShown)
        // A registered number is refused by the server; the form stays on its first step.
        v.fillRegister("9876543210"); v.click(R.id.ivRegister)
        assertNull(answer(a))
        assertEquals("This mobile number is already registered. Please login.", toast())
        assertFalse(v.findViewById<View>(R.id.llOtp).isShown)
        v.fillRegister("7000000012"); v.click(R.id.ivRegister)
        await { v.findViewById<View>(R.id.llOtp).isShown }
        fun badOtpStep(otp: String, password: String, layout: Int, message: String) {
            v.type(R.id.etOtp, otp); v.type(R.id.etPassword, password); v.click(R.id.ivRegister)
            assertEquals(message, v.error(layout))
        }
        badOtpStep("12", "secret1", R.id.tlOtp, "Please enter valid OTP")
        badOtpStep("1234", "", R.id.tlPassword, "Please enter password")
        badOtpStep("1234", "abc", R.id.tlPassword, "Password requires minimum 6 characters")
        val otp = state.lastOtp("7000000012")!!
        // Picks an OTP that differs from the one issued: if the server sent "1111", "2222" is
        // typed, otherwise "1111".
        v.type(R.id.etOtp, if (otp == "1111") "2222" else "1111"); v.type(R.id.etPassword, "secret1"); v.click(R.id.ivRegister)
        assertNull(answer(a))
        assertEquals("Invalid OTP", toast())
        // The refused OTP must leave no account behind.
        assertNull(state.accountByMobile("7000000012"))
    }

    @Test
    fun referralLinkFillsAndLocksCode() {
        val intent = Intent(app, SignInActivity::class.java)
        val cmp = Bundle().apply { putString("source", "whatsapp"); putString("medium", "share"); putString("campaign", "refer") }
        // A dynamic link whose deep link ends in WEL1001, with campaign values under
        // scionData/_cmp, is put into the intent under the extra key the Firebase library reads.
        val link = DynamicLinkData(null, "https://chemist-app.example/referrals/WEL1001", 0, 0L, Bundle().apply { putBundle("scionData", Bundle().apply { putBundle("_cmp", cmp) }) }, null)
        SafeParcelableSerializer.serializeToIntentExtra(link, intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")
        val a = signIn(intent)
        val v = a.tab<RegisterFragment>()
        assertEquals("WEL1001", v.text(R.id.etReferralCode))
        // The code from the link is shown in the field and also kept under REFERRER_DATA.
        assertEquals("WEL1001", pref("REFERRER_DATA"))
        v.fillRegister("7000000013")
        v.click(R.id.ivRegister)
        await { v.findViewById<View>(R.id.llOtp).isShown }
        assertEquals("WELRITOR CARE PHARMACY", v.text(R.id.etReferralCode)) // the field capitalises (InputFilter.AllCaps)
        // Once the OTP step opens, the referral field is locked.
        assertFalse(v.findViewById<View>(R.id.etReferralCode).isEnabled)
        v.type(R.id.etOtp, state.lastOtp("7000000013")!!); v.type(R.id.etPassword, "secret1"); v.click(R.id.ivRegister)
        answer(a).opens(TryDemoAccountActivity::class.java)
        val created = state.accountByMobile("7000000013")!!
        // referredBy holds 1001, the same id the 9876543210 account gets in loginGoesHome, and the
        // link's source is kept as utm_source.
        assertEquals("1001", created.referredBy)
        assertEquals("whatsapp", created.data["utm_source"].asString)
    }

    @Test
    fun loginGoesHome() {
        val next = loginWith("9876543210", "pharma123")
        next.opens(BottomBarActivity::class.java)
        assertEquals("1", pref("isLogin"))
        assertEquals("1001", pref("id"))
        assertTrue(pref("access_token") in state.accountByMobile("9876543210")!!.tokens)
        // The init answer is stored as the config, so its JSON holds term_and_condition_url.
        assertTrue(pref("config_response").contains("term_and_condition_url"))
        // Home is started with the intent the login screen sent, then awaited until payment_method
        // is stored.
        val home = Robolectric.buildActivity(BottomBarActivity::class.java, next).setup().get()
        await { pref("payment_method").isNotEmpty() }
        // Home staying open shows the stored token was accepted; staleTokenForcesLogout shows the
        // opposite case.
        assertFalse(home.isFinishing)
        assertTrue(home.supportFragmentManager.findFragmentByTag("dashboard")!!.isVisible)
    }

    @Test
    fun loginRefusesBadFieldsAndWrongPassword() {
        val v = signIn().tab<LoginFragment>()
        fun bad(mobile: String, password: String, layout: Int, message: String) {
            v.type(R.id.etMobile, mobile); v.type(R.id.etPassword, password); v.click(R.id.ivLogin)
            assertEquals(message, v.error(layout))
        }
        bad("", "pharma123", R.id.tlMobile, "Please enter mobile number")
        bad("98765", "pharma123", R.id.tlMobile, "Please enter valid mobile number")
        bad("9876543210", "", R.id.tlPsw, "Please enter password")
        bad("9876543210", "abc", R.id.tlPsw, "Password requires minimum 6 characters")
        // A well-formed but wrong password reaches the server, which answers with a toast and no
        // started screen.
        assertNull(loginWith("9876543210", "wrongpass"))
        assertEquals("Invalid mobile number or password", toast())
        // A refused login leaves isLogin empty.
        assertEquals("", pref("isLogin"))
    }

    @Test
    fun tryDemoAccount() {
        val a = Robolectric.buildActivity(TryDemoAccountActivity::class.java).setup().get()
        a.root.click(R.id.btTryNow)
        answer(a).opens(BottomBarActivity::class.java)
        // The demo button logs in as the 9999999999 account and marks the session as a try-now
        // account.
        assertTrue(SharedPref.getPrefBoolean(app, "is_try_now_account"))
        assertEquals(state.accountByMobile("9999999999")!!.id, pref("id"))
        assertEquals("1", pref("isLogin"))
    }

    @Test
    fun continueWithOwnAccount() {
        logIn(account("7000000021", "secret1"))
        // The session stays stored but isLogin is cleared, as after registering, so the
        // own-account button must mark it logged in again.
        SharedPref.setPrefString(app, "isLogin", "")
        val a = Robolectric.buildActivity(TryDemoAccountActivity::class.java).setup().get()
        a.root.click(R.id.btOwnAccount)
        answer(a).opens(BottomBarActivity::class.java)
        // Choosing the own account leaves is_try_now_account false and loads the config.
        assertFalse(SharedPref.getPrefBoolean(app, "is_try_now_account"))
        assertEquals("1", pref("isLogin"))
        assertTrue(pref("config_response").contains("term_and_condition_url"))
    }

    @Test
    fun resetForgottenPassword() {
        val acc = account("7000000031", "oldpass1")
        val s = signIn()
        s.tab<LoginFragment>().click(R.id.tvForgotPassword)
        // apply checks the target and keeps the intent, which then starts ForgotPasswordActivity.
        val link = shadowOf(s).nextStartedActivity.apply { opens(ForgotPasswordActivity::class.java) }
        val fp = Robolectric.buildActivity(ForgotPasswordActivity::class.java, link).setup().get()
        fp.root.type(R.id.etfpMobile, acc.mobile); fp.root.click(R.id.ivfpForgotPassword)
        await { fp.findViewById<View>(R.id.etfpOtp).isShown }
        fp.root.type(R.id.etfpOtp, state.lastOtp(acc.mobile)!!); fp.root.type(R.id.etfpNewPassword, "newpass1")
        fp.root.click(R.id.ivfpForgotPassword)
        // The activity finishes itself once the reset is accepted.
        await { fp.isFinishing }
        assertTrue(fp.isFinishing)
        // After the reset the old password is refused and the new one opens Home.
        assertNull(loginWith(acc.mobile, "oldpass1"))
        assertEquals("Invalid mobile number or password", toast())
        loginWith(acc.mobile, "newpass1").opens(BottomBarActivity::class.java)
    }

    @Test
    fun forgotPasswordRefusals() {
        val fp = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        val v = fp.root
        v.click(R.id.ivfpForgotPassword)
        assertEquals("Please enter mobile number", v.error(R.id.tlMobile))
        v.type(R.id.etfpMobile, "98765"); v.click(R.id.ivfpForgotPassword)
        assertEquals("Please enter valid mobile number", v.error(R.id.tlMobile))
        // 7000000039 is never created, so the server refuses it and the OTP field stays hidden.
        v.type(R.id.etfpMobile, "7000000039"); v.click(R.id.ivfpForgotPassword)
        assertNull(answer(fp))
        assertEquals("This mobile number is not registered", toast())
        assertFalse(v.findViewById<View>(R.id.etfpOtp).isShown)
        account("7000000032", "oldpass1")
        v.type(R.id.etfpMobile, "7000000032"); v.click(R.id.ivfpForgotPassword)
        await { v.findViewById<View>(R.id.etfpOtp).isShown }
        v.click(R.id.ivfpForgotPassword)
        assertEquals("Please enter OTP", v.error(R.id.tlOtp))
        // "0" passes the empty-OTP check, so the next check reached is the new password; the
        // server then refuses "0" as an OTP.
        v.type(R.id.etfpOtp, "0"); v.click(R.id.ivfpForgotPassword)
        assertEquals("Please enter new password", v.error(R.id.tlNewPassword))
        v.type(R.id.etfpNewPassword, "abc"); v.click(R.id.ivfpForgotPassword)
        assertEquals("Password requires minimum 6 characters", v.error(R.id.tlNewPassword))
        v.type(R.id.etfpNewPassword, "newpass1"); v.click(R.id.ivfpForgotPassword)
        assertNull(answer(fp))
        assertEquals("Invalid OTP", toast())
        assertFalse(fp.isFinishing)
        // The refused OTP leaves the stored password unchanged.
        assertEquals("oldpass1", state.accountByMobile("7000000032")!!.password)
    }

    @Test
    fun changePasswordFromMore() {
        val acc = account("7000000041", "oldpass1")
        logIn(acc)
        val old = pref("access_token")
        val home = more(R.id.rlChangePassword)
        val next = shadowOf(home).nextStartedActivity.apply { opens(ChangePasswordActivity::class.java) }
        val cp = Robolectric.buildActivity(ChangePasswordActivity::class.java, next).setup().get()
        cp.root.type(R.id.etcpOldPassword, "oldpass1"); cp.root.type(R.id.etcpNewPassword, "newpass1")
        cp.root.click(R.id.rlBtnChangePassword)
        await { cp.isFinishing }
        assertTrue(cp.isFinishing)
        assertEquals("newpass1", acc.password)
        // Changing the password gives a new token that the server knows, and the old one is no
        // longer in acc.tokens.
        assertTrue(pref("access_token") in acc.tokens)
        assertFalse(old in acc.tokens)
    }

    @Test
    fun changePasswordRefusals() {
        val acc = account("7000000042", "oldpass1")
        logIn(acc)
        val cp = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        val v = cp.root
        fun bad(old: String, new: String, layout: Int, message: String) {
            v.type(R.id.etcpOldPassword, old); v.type(R.id.etcpNewPassword, new); v.click(R.id.rlBtnChangePassword)
            assertEquals(message, v.error(layout))
        }
        bad("", "newpass1", R.id.tlOldPassword, "Please enter old password")
        // "abc" is refused by length before any request, the same rule the new password follows.
        bad("abc", "newpass1", R.id.tlOldPassword, "Password requires minimum 6 characters")
        bad("oldpass1", "", R.id.tlNewPassword, "Please enter new password")
        bad("oldpass1", "abc", R.id.tlNewPassword, "Password requires minimum 6 characters")
        // A well-formed but wrong old password is refused by the server, so the screen stays open
        // and the password is kept.
        v.type(R.id.etcpOldPassword, "wrongpass"); v.type(R.id.etcpNewPassword, "newpass1"); v.click(R.id.rlBtnChangePassword)
        assertNull(answer(cp))
        assertEquals("Old password is incorrect", toast())
        assertFalse(cp.isFinishing)
        assertEquals("oldpass1", acc.password)
    }

    @Test
    fun logoutFromMore() {
        val acc = account("7000000051", "secret1")
        logIn(acc)
        // device_id is set beforehand to check that logout keeps it.
        SharedPref.setPrefString(app, "device_id", "device-1")
        val token = pref("access_token")
        val home = more(R.id.rlLogout)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Are you sure you want to logout?", dialog.findViewById<TextView>(R.id.tvMsg).text.toString())
        // Confirming the dialog logs out, returns to SignInActivity and finishes Home.
        dialog.findViewById<View>(R.id.tvPositive).performClick()
        answer(home).opens(SignInActivity::class.java)
        assertTrue(home.isFinishing)
        assertEquals("0", pref("isLogin"))
        // isLogin and access_token are reset to "0", json_chemist_response is emptied, device_id
        // is kept, and the server drops the old token.
        assertEquals("0", pref("access_token"))
        assertEquals("device-1", pref("device_id"))
        assertEquals("", pref("json_chemist_response"))
        assertFalse(token in acc.tokens)
    }

    @Test
    fun staleTokenForcesLogout() {
        val acc = account("7000000061", "secret1")
        logIn(acc)
        // Clearing the server's tokens makes the stored one stale before Home starts.
        acc.tokens.clear()
        val home = home()
        // Home's first call with the stale token ends the session and sends the user to sign-in.
        answer(home).opens(SignInActivity::class.java)
        assertTrue(home.isFinishing)
        assertEquals("0", pref("isLogin"))
        assertEquals("0", pref("access_token"))
    }
}
