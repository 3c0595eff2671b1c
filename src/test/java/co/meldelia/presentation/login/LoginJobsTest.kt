/*
 * Covers the login flows from a freshly built MainActivity against the shared stub backend. These
 * are email and password login, phone login with an SMS code, and the password reset request. The
 * code arrives either through a simulated SMS Retriever broadcast or by typing it in. Compose
 * fields are filled by test tag, or through the first node's SetText action, with a settle after
 * each step. The phone screen's country picker and number field are classic views found by id.
 * Assertions read the backend's records (SMS codes, password resets) and the app's shared
 * preferences as well as the screen.
 */
package co.meldelia.presentation.login

import android.view.View
import co.meldelia.SharedAppBackend
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import co.meldelia.screenWindows
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import co.meldelia.awaitShown
import co.meldelia.click
import co.meldelia.driver.DriverApp
import co.meldelia.driversapp.R
import com.hbb20.CountryCodePicker
import kotlinx.coroutines.runBlocking
import co.meldelia.presentation.login.ui.MainActivity
import co.meldelia.screenTexts
import co.meldelia.settle
import co.meldelia.screenNodes
import co.meldelia.typeInto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Logging in by email and by phone with the SMS code, and asking for a password reset, from the program's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginJobsTest : SharedAppBackend() {

    /**
     * launch settles for 1500 ms after setup, so the first screen is composed before a test acts
     * on it.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle(1500) }

    private fun logIn(activity: Activity, email: String, password: String) {
        typeInto(activity, "login_email_input", email)
        typeInto(activity, "login_password_input", password)
        click(activity, "login_button")
    }

    /**
     * typePin sets the whole text at once on the first node that has a SetText action. It is
     * therefore used only on screens with a single text field, including the reset screen's email
     * field.
     */
    private fun typePin(activity: Activity, code: String) {
        screenNodes(activity).first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(code))
        settle(1000)
    }

    @Test
    fun emailLoginLandsOnPhoneVerificationAndRemembersEmail() {
        val activity = launch()
        logIn(activity, "ana.driver@example.com", "ana-pass-1")
        awaitShown(activity, "Verify phone number")
        // The "driver" preferences file keeps the last email under "last_used_email". After
        // logout(true), a relaunched login screen shows it pre-filled.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("driver", Context.MODE_PRIVATE)
        assertEquals("ana.driver@example.com", prefs.getString("last_used_email", null))
        // runBlocking lets the logout finish before the second activity is built.
        runBlocking { (RuntimeEnvironment.getApplication() as DriverApp).userRepository.logout(true) }
        val again = launch()
        awaitShown(again, "login_email_input")
        assertTrue(screenTexts(again).contains("ana.driver@example.com"))
    }

    @Test
    fun emailLoginErrors() {
        val activity = launch()
        // A malformed email and an empty password are both reported from one attempt.
        logIn(activity, "not-an-email", "")
        awaitShown(activity, "Invalid email")
        awaitShown(activity, "This field is required")
        for ((email, title) in listOf(
            "ana.driver@example.com" to "Invalid credentials",
            "busy.driver@example.com" to "Account in use",
            "idle.driver@example.com" to "No upcoming jobs",
        )) {
            logIn(activity, email, if (email.startsWith("ana")) "wrong" else email.substringBefore('.') + "-pass")
            awaitShown(activity, title)
            // Only the invalid-credentials dialog closes through "Try again"; the other two close
            // through "OK".
            click(activity, if (title == "Invalid credentials") "Try again" else "OK")
        }
        logIn(activity, "bus12@example.com", "bus12-pass")
        awaitShown(activity, "Upcoming jobs")
    }

    @Test
    fun phoneLoginWithSmsCode() {
        // The controller is kept so that a later intent can be delivered to this same running
        // activity.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get().also { settle(1500) }
        click(activity, "login_not_have_account_button")
        click(activity, "Got it")
        activity.findViewById<CountryCodePicker>(R.id.countryCodePicker)!!.setCountryForNameCode("ES")
        activity.findViewById<EditText>(R.id.inputTextPhoneNumber)!!.setText("600111222")
        click(activity, activity.getString(R.string.button_lable_continue))
        awaitShown(activity, "Verify phone number")
        settle(1000)
        // The broadcast mimics the SMS Retriever's: it is sent to the app's own package with a
        // success status and a message containing the code the backend issued for country code 34
        // and that number.
        val sms = Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(activity.packageName)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your Meldelia code: ${backend.smsCode(34, "600111222")}")
        activity.sendBroadcast(sms)
        awaitShown(activity, "Upcoming jobs")
        // After a first login the updates dialog shows its OK a finger wide, and a tap on it closes the dialog.
        awaitShown(activity, "OK")
        val ok = screenWindows(activity).firstNotNullOf { it.findViewById<View>(R.id.btnGetStarted) }
        // The OK button must be at least 48 dp wide. At density 2.0, for example, that means 96 px
        // or more.
        assertTrue(ok.width >= 48 * ok.resources.displayMetrics.density)
        click(activity, "OK")
        assertFalse("OK" in screenTexts(activity))
        // A login link with an eleven-digit UK phone number, delivered to the running activity, opens the upcoming jobs.
        click(activity, "qa_navigation_profile_button")
        awaitShown(activity, "Log out")
        assertFalse("Upcoming jobs" in screenTexts(activity))
        // newIntent hands the login link to the activity that is already running, while the
        // profile screen is showing.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("meldelia://login?p=07700900000&n=Ana")))
        awaitShown(activity, "Upcoming jobs")
    }

    @Test
    fun phoneLoginErrors() {
        val activity = launch()
        click(activity, "login_not_have_account_button")
        click(activity, "Got it")
        // Pressing continue with no number entered shows the enter-number error before any code is
        // requested.
        click(activity, activity.getString(R.string.button_lable_continue))
        awaitShown(activity, activity.getString(R.string.login_error_enter_phone_number))
        activity.findViewById<CountryCodePicker>(R.id.countryCodePicker)!!.setCountryForNameCode("ES")
        // The number is entered with a leading 0. The test still expects the code the backend
        // issued for "600111222" to verify it.
        activity.findViewById<EditText>(R.id.inputTextPhoneNumber)!!.setText("0600111222")
        click(activity, activity.getString(R.string.button_lable_continue))
        awaitShown(activity, "Verify phone number")
        val first = backend.smsCode(34, "600111222")!!
        // The typed code is chosen to always differ from the real one. If the issued code is
        // "000000", "111111" is typed; otherwise "000000" is.
        typePin(activity, if (first == "000000") "111111" else "000000")
        awaitShown(activity, "Invalid code")
        click(activity, "OK")
        // Continuing issued the first code and these two resends issue the second and third, so
        // the resend after them is the fourth request.
        click(activity, "Resend code")
        click(activity, "Resend code")
        // The backend allows three codes in its window: the fourth request is blocked.
        click(activity, "Resend code")
        assertTrue(screenTexts(activity).any { it.startsWith("Too many attempts") })
        click(activity, "OK")
        // The backend's latest code, issued after the resends, is the one that logs in.
        typePin(activity, backend.smsCode(34, "600111222")!!)
        awaitShown(activity, "Upcoming jobs")
    }

    @Test
    fun passwordResetEmailAndInvalidEmail() {
        val activity = launch()
        click(activity, "login_forgot_password_button")
        awaitShown(activity, "Forgot your password?")
        typePin(activity, "not-an-email")
        // "Send email" must have exactly one node with that text, or single throws. The button
        // counts as disabled if that node or any ancestor carries Disabled.
        assertTrue(screenNodes(activity).single { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Send email" }
            .let { generateSequence(it) { n -> n.parent } }.any { SemanticsProperties.Disabled in it.config })
        typePin(activity, "ana.driver@example.com")
        click(activity, "Send email")
        awaitShown(activity, "Check your email")
        // The backend records reset requests in order; exactly one request, for this email, is
        // expected.
        assertEquals(listOf("ana.driver@example.com"), backend.passwordResets)
        // On a device with no email app, the open-mail button leaves the dialog in place.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        click(activity, "OPEN MAIL")
        awaitShown(activity, "Check your email")
    }
}
