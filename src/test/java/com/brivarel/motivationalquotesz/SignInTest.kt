/*
 * Drives sign-in end to end from LoginActivity: Google sign-in through the Play services account
 * chooser, phone sign-in through OTPActivity, and the privacy and terms pages. The chooser is
 * built from the intent the login screen started and filled in. Its result code and intent are
 * then fed back by hand with receiveResult. For phone sign-in, the code is read from the PhoneAuth
 * log. Success is judged by three things: the next started screen, the user record the stub
 * backend holds under the stored id, and the tokens SPHelper keeps.
 */
package com.brivarel.motivationalquotesz

import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.brivarel.motivationalquotesz.Activities.HtmlActivity
import com.brivarel.motivationalquotesz.Activities.LoginActivity
import com.brivarel.motivationalquotesz.Activities.MainActivity
import com.brivarel.motivationalquotesz.Activities.OTPActivity
import com.cydatec.usanikah.Networking.ServerEP
import com.cydatec.usanikah.Utils.SPHelper
import com.google.android.gms.auth.api.signin.AccountChooserActivity
import com.google.firebase.auth.FirebaseAuth
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** Google sign-in, phone sign-in and the HTML pages. */
class SignInTest : AppTest() {

    private fun login() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun storedId() = SPHelper.getValue(app, "id")

    /**
     * Waits until some screen has been started, then consumes that intent and returns its class
     * name, so each start is seen by only one call.
     */
    private fun waitForStart(activity: android.app.Activity): String {
        waitFor("a started screen") { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity.component!!.className
    }

    /** Taps Google, then in the chooser types the email and taps Continue (or backs out when null); hands its result back. */
    private fun chooseGoogleAccount(login: LoginActivity, email: String?) {
        login.binding.btnGoogle.performClick()
        val request = shadowOf(login).nextStartedActivity
        assertEquals(AccountChooserActivity::class.java.name, request.component!!.className)
        val chooser = Robolectric.buildActivity(AccountChooserActivity::class.java, request).setup().get()
        if (email == null) {
            chooser.onBackPressed()
        } else {
            // The chooser's form is the first child of the content view. Its first EditText takes
            // the email, and the button labelled Continue submits it.
            val form = chooser.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
            val views = (0 until form.childCount).map { form.getChildAt(it) }
            views.filterIsInstance<EditText>().first().setText(email)
            views.filterIsInstance<Button>().first { it.text == "Continue" }.performClick()
        }
        assertTrue(chooser.isFinishing)
        // Activities built separately by Robolectric do not pass results to each other, so the
        // chooser's result is delivered to the login screen here.
        shadowOf(login).receiveResult(request, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
    }

    @Test
    fun googleSignInStoresTheNewUserGoesOnlineAndOpensMain() {
        val login = login()
        // Waiting for the device token first lets the backend record it with the new user, which
        // the check below compares.
        waitFor("the device token") { !SPHelper.getValue(app, "device_token").isNullOrEmpty() }
        chooseGoogleAccount(login, "new.person@example.com")
        assertEquals(MainActivity::class.java.name, waitForStart(login))

        val user = backend.user(storedId()!!)!!
        assertEquals(FirebaseAuth.getInstance().currentUser!!.uid, user.fbId)
        assertEquals("new.person@example.com", user.email)
        assertEquals("New Person", JSONObject(SPHelper.getValue(app, "user")!!).getString("name"))
        assertEquals(SPHelper.getValue(app, "device_token"), user.deviceToken)
        assertTrue(SPHelper.getValue(app, "access_token")!!.isNotEmpty())
        // The Online status is polled, not read once, because it arrives after the main screen has
        // started.
        waitFor("the Online status") { user.online == "Online" }
    }

    @Test
    fun cancelledGoogleSignInToastsAndABannedAccountGetsTheBanDialog() {
        val first = login()
        // Backing out of the chooser toasts and starts no screen.
        chooseGoogleAccount(first, null)
        assertEquals("Google sign-in canceled. Please try again.", latestToast())
        assertNull(shadowOf(first).nextStartedActivity)

        chooseGoogleAccount(first, "kim@example.com")
        assertEquals(MainActivity::class.java.name, waitForStart(first))
        // Setting active to "0" bans the account on the backend. Deleting the preferences makes
        // the next login screen start without a stored session.
        backend.user(storedId()!!)!!.active = "0"
        SPHelper.deletePreferences(app)

        val again = login()
        chooseGoogleAccount(again, "kim@example.com")
        waitFor("the ban dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Account Banned", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        assertEquals("", storedId())
        // Besides offering Contact Us, the ban leaves Firebase with no current user, as the last
        // check expects.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick() // Contact Us
        idle()
        val page = shadowOf(again).nextStartedActivity
        assertEquals(HtmlActivity::class.java.name, page.component!!.className)
        assertEquals("contact_us", page.getStringExtra("type"))
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    /**
     * Types the number, builds OTPActivity from the intent the login screen started, and returns
     * it once the code-sent toast appears.
     */
    private fun openOtp(login: LoginActivity, phone: String): OTPActivity {
        login.binding.edtPhone.setText(phone)
        login.binding.btnLogin.performClick()
        val otp = Robolectric.buildActivity(OTPActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        waitFor("the code sent") { latestToast() == "Code sent to your phone number" }
        return otp
    }

    /**
     * Takes the six digits at the end of the latest PhoneAuth log message.
     */
    private fun smsCode() = Regex("\\d{6}$").find(ShadowLog.getLogsForTag("PhoneAuth").last().msg)!!.value

    private fun enterCode(otp: OTPActivity, code: String) {
        otp.binding!!.etOtp.setText(code)
        otp.binding!!.btnContinue.performClick()
    }

    @Test
    fun phoneSignInWithTheSentCodeOpensMain() {
        val otp = openOtp(login(), "+15550199")
        waitFor("the device token") { !SPHelper.getValue(app, "device_token").isNullOrEmpty() }
        enterCode(otp, smsCode())
        assertEquals(MainActivity::class.java.name, waitForStart(otp))
        val user = backend.user(storedId()!!)!!
        assertEquals(SPHelper.getValue(app, "device_token"), user.deviceToken)
        assertEquals(FirebaseAuth.getInstance().currentUser!!.uid, user.fbId)
        assertTrue(SPHelper.getValue(app, "access_token")!!.isNotEmpty())
    }

    @Test
    fun shortNumberAndWrongCodeAreRefused() {
        val login = login()
        // Five digits are refused on the login screen itself with no screen started, while the
        // six-digit number below passes through to OTPActivity.
        login.binding.edtPhone.setText("12345")
        login.binding.btnLogin.performClick()
        assertEquals("Please enter a valid number", latestToast())
        assertNull(shadowOf(login).nextStartedActivity)

        val otp = openOtp(login, "123456")
        // Raises each digit of the real code by one modulo 10, so 123459 becomes 234560 and the
        // result differs from the code in every position.
        val wrong = smsCode().map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        enterCode(otp, wrong)
        waitFor("the invalid code toast") { latestToast() == "Invalid OTP" }
        assertNull(shadowOf(otp).nextStartedActivity)
        assertEquals("", storedId())
    }

    @Test
    fun aRefusedNumberOrLoginClosesTheLoaderAndSaysSo() {
        val login = login()
        // Text that is no phone number passes the login screen but is refused inside OTPActivity,
        // whose loading dialog must then be hidden.
        login.binding.edtPhone.setText("call me now")
        login.binding.btnLogin.performClick()
        val refused = Robolectric.buildActivity(OTPActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        waitFor("the refused number") { latestToast() == "Please enter a valid number" }
        assertFalse(refused.dialog!!.isShowing)

        // ServerEP.firebaseLogin is mutable shared state. It is pointed at an unknown path for
        // this block and restored in finally, so later tests reach the usual endpoint even if an
        // assertion fails.
        val saved = ServerEP.firebaseLogin
        ServerEP.firebaseLogin = backend.apiBaseUrl + "unknown" // answers success false
        try {
            val otp = openOtp(login, "+15550199")
            enterCode(otp, smsCode())
            waitFor("the refused login") { latestToast() == "Something went wrong" }
            assertFalse(otp.dialog!!.isShowing)
            assertNull(shadowOf(otp).nextStartedActivity)
        } finally {
            ServerEP.firebaseLogin = saved
        }
    }

    @Test
    fun htmlPagesShowTheConfigurationFetchingItWhenAbsent() {
        val login = login()
        login.binding.tvPrivacy.performClick()
        val privacy = Robolectric.buildActivity(HtmlActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        assertEquals("Privacy Policy", privacy.binding.tvTitle.text)
        // The privacy text is fetched from the backend, so the check polls until it contains the
        // expected sentence.
        waitFor("the fetched privacy page") { privacy.binding.tvHtml.text.contains("We keep your name") }

        // Stored now, so the terms page shows it at once, without the backend's newer text.
        backend.configuration.addProperty("term", "<p>Changed</p>")
        login.binding.tvTerms.performClick()
        val terms = Robolectric.buildActivity(HtmlActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        assertEquals("Terms And Conditions", terms.binding.tvTitle.text)
        // The terms page must show the stored "Be kind" text, not the changed text now on the
        // backend.
        assertTrue(terms.binding.tvHtml.text.contains("Be kind"))
    }
}
