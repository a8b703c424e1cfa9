/*
 * These Robolectric tests drive the app's sign-in screens from the launch screen onward, against a
 * backend that the test also queries directly through api(). Each test clicks and types through
 * real activities, follows each started intent to the next screen, and uses waitFor to poll until
 * asynchronous work has landed. It then checks two things: what the user sees (next activity,
 * toast, dialog text or field hint) and what was persisted, both in the app's preference file and
 * on the server. Several pieces of state outlive a single test and are set or reset explicitly:
 * the static tips flag, the Firebase session, the google.account system property and Gallery's
 * companion fields. The private helpers at the end walk recurring routes such as forgot-password
 * and the PIN pad, and read mailed codes out of BackendServer by reflection.
 */
package jobs

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.util.Base64
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.login.ui.ForgotPasswordFragment
import app.login.ui.OtpVerifyFragment
import app.util3.SettingsDefaults
import backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.ui.DashboardActivity
import com.pellemex.expensemanager.login.ui.ActivityEmailVerification
import com.pellemex.expensemanager.login.ui.ActivityForgotPassword
import com.pellemex.expensemanager.login.ui.ActivityLogIn
import com.pellemex.expensemanager.login.ui.ActivityLogInStart
import com.pellemex.expensemanager.login.ui.ActivityRegister
import com.pellemex.expensemanager.login.ui.ActivityResetPassword
import com.pellemex.expensemanager.onboarding.ui.ActivityCurrencyAccount
import com.pellemex.expensemanager.profile.ActivityProfile
import com.pellemex.expensemanager.settings.ui.ActivityNewPin
import com.pellemex.expensemanager.settings.ui.ActivityPassword
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Issue 15: choosing how to sign in, guest and Google sign-in, register, password and PIN recovery, log-out and profile. */
class SignInJobsTest : JobTest() {
    /**
     * A getter, so each use re-reads the preferences from the current app instance. The file name
     * must be the one the app writes, or every lookup returns the default passed in. Mode 0 is
     * MODE_PRIVATE.
     */
    private val prefs get() = app.getSharedPreferences("app_preferences_wallet_sync_expense_tracker", 0)

    // A new install starts with the static sign-in flag unset and nobody signed in to Firebase (Robolectric keeps
    // statics between tests); the device has the Google account that a test names.
    @Before fun freshProcess() { SettingsDefaults.showTips = false; FirebaseAuth.getInstance().signOut() }
    /**
     * System properties last for the whole JVM, so clearing this one lets a test that never sets
     * it run with no Google account on the device.
     */
    @After fun noGoogleAccount() { System.clearProperty("google.account") }

    // ---- jobs ----

    @Test
    fun guestLoginSavesTheDeviceAndOpensOnboarding() {
        val start = launch()
        // Builds the id the app is expected to save: the ANDROID_ID string's bytes, Base64-encoded
        // with NO_WRAP so that no trailing newline breaks the string comparison.
        val deviceId = Base64.encodeToString(
            Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID).toByteArray(), Base64.NO_WRAP)
        // The id must be stored before any button is pressed; waitFor keeps polling the predicate
        // until it returns true.
        waitFor("the saved device id") { prefs.getString("walletSyncAndroidBase64DeviceId", null) == deviceId }
        start.click(R.id.skip_button)
        // peekNextStartedActivity leaves the intent queued. The check accepts any class whose name
        // has an ".onboarding." package segment.
        assertTrue(waitFor("onboarding") { shadowOf(start).peekNextStartedActivity() }.component!!.className.contains(".onboarding."))
        // Guest sign-in alone leaves isLogIn false. The last job test shows that the flag turns
        // true only once onboarding saves a base currency.
        assertFalse(prefs.getBoolean("isLogIn", false))
        // The backend's guest for this device is the one the app signed in as.
        val guest = api("POST", "user/guest-login", JSONObject(mapOf("deviceId" to deviceId))).getJSONObject("data")
        assertEquals(guest.getString("_id"), prefs.getString("isUserId", null))
        assertEquals("guest", prefs.getString("isLoginType", null))
    }

    @Test
    fun googleSignInOfANewUserOpensOnboarding() {
        // Read by the Google sign-in path; the @After method clears it again.
        System.setProperty("google.account", "gina@example.com")
        val start = launch()
        start.click(R.id.google_login_button)
        assertTrue(waitFor("onboarding") { shadowOf(start).peekNextStartedActivity() }.component!!.className.contains(".onboarding."))
        // The backend made the user from the account's token; the app keeps its session as a Google login.
        val user = api("GET", "user/${userId()}", token = prefs.getString("isGoogleResponseToken", null)).getJSONObject("data")
        assertEquals("gina@example.com", user.getString("email"))
        // The login type distinguishes sessions: "google.com" here, "guest" for the skip button.
        assertEquals("google.com", prefs.getString("isLoginType", null))
        assertEquals("gina@example.com", prefs.getString("isUserEmailAddress", null))
    }

    @Test
    fun googleSignInWithoutAnAccountStaysOnTheStartScreen() {
        val start = launch()
        start.click(R.id.google_login_button)
        // No activity is started on this path, so waiting for one would time out. A null load
        // state on the repository marks the attempt as finished instead.
        waitFor("the sign-in attempt to end") { (start as ActivityLogInStart).repository.dataLoadState.value == null }
        // nextStartedActivity consumes the queue, unlike peek; null means nothing at all was
        // started.
        assertNull(shadowOf(start).nextStartedActivity)
        assertFalse(prefs.getBoolean("isLogIn", false))
        assertNull(prefs.getString("isGoogleResponseToken", null))
    }

    @Test
    fun registerChecksPasswordStrengthThenCreatesTheUser() {
        val start = launch()
        // The button with id facebook_login_button leads to ActivityRegister.
        start.click(R.id.facebook_login_button)
        val register = follow(start) as ActivityRegister
        register.type(R.id.edt_full_name, "Bea")
        register.type(R.id.edt_email_address, "bea@example.com")
        // "secret12" has no uppercase letter, so the app rejects it in a dialog, and the server
        // check below confirms that no user was created.
        register.type(R.id.edt_password, "secret12")
        register.type(R.id.edt_conform_password, "secret12")
        register.click(R.id.register_button)
        assertTrue(dialogTexts().any { it.startsWith("Password must contain at least one uppercase letter") })
        // Dismissing the dialog so the form can be submitted again.
        ShadowDialog.getLatestDialog().dismiss()
        assertFalse(canLogIn("bea@example.com", "secret12"))

        // "Secret#12" adds an uppercase letter and a '#', which passes the strength rule.
        register.type(R.id.edt_password, "Secret#12")
        register.type(R.id.edt_conform_password, "Secret#12")
        register.click(R.id.register_button)
        // The toast is checked only once the next screen has been started, because both come from
        // the same server answer.
        waitFor("the sign-in screen") { shadowOf(register).peekNextStartedActivity() }
        assertEquals("Registered successfully. Please log in.", ShadowToast.getTextOfLatestToast())
        assertTrue(follow(register) is ActivityLogIn)
        assertTrue(canLogIn("bea@example.com", "Secret#12"))
    }

    @Test
    fun forgotPasswordMailsACodeThatResetsThePassword() {
        registeredUser()
        // requestCode walks start, sign-in, forgot-password and submit, and returns the code-entry
        // screen.
        val verification = requestCode("ann@example.com")
        assertEquals("OTP sent to your email", ShadowToast.getTextOfLatestToast())
        // Right after sending, resend is disabled and its label is resend_code_in followed by a
        // space and the remaining countdown.
        verification.view<com.google.android.material.button.MaterialButton>(R.id.resend_button).let {
            assertFalse(it.isEnabled)
            assertTrue(it.text.toString().startsWith(verification.getString(R.string.resend_code_in) + " "))
        }
        // otpOf returns the backend's entry for the address; element 0 is the code as a String.
        verification.binding.otpInput.setOTP(otpOf("ann@example.com")[0] as String)
        verification.click(R.id.confirm_button)
        waitFor("the reset screen") { shadowOf(verification).peekNextStartedActivity() }
        val reset = follow(verification) as ActivityResetPassword
        reset.type(R.id.edtEnterNewPassword, "Fresh#2024")
        reset.type(R.id.edtReEnterNewPassword, "Fresh#2024")
        reset.click(R.id.submitButton)
        waitFor("the sign-in screen") { shadowOf(reset).peekNextStartedActivity() }
        assertTrue(follow(reset) is ActivityLogIn)
        assertTrue(canLogIn("ann@example.com", "Fresh#2024"))
        // The registered user's old password no longer works, so the reset replaced it rather than
        // adding a login.
        assertFalse(canLogIn("ann@example.com", "secret1"))
    }

    @Test
    fun resendWaitsForTheCountdownThenMailsANewCode() {
        registeredUser()
        val verification = requestCode("ann@example.com")
        val first = otpOf("ann@example.com")
        // A tap during the countdown must not mail anything. assertSame compares identity, so any
        // new sending (which stores a fresh array) fails the check even if the digits happen to
        // repeat.
        verification.click(R.id.resend_button)
        assertSame(first, otpOf("ann@example.com"))
        // Advances the main looper's clock by 121 seconds so the countdown posted on it has run
        // out. The button must then be enabled and read resend_code.
        ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS)
        val resend = verification.view<TextView>(R.id.resend_button)
        assertTrue(resend.isEnabled)
        assertEquals(verification.getString(R.string.resend_code), resend.text.toString())
        verification.click(R.id.resend_button)
        // Identity again: a new array in the backend's map means a new mailing.
        waitFor("a new code") { otpOf("ann@example.com") !== first }
        // The second send restarts the countdown and disables the button.
        assertFalse(resend.isEnabled)
    }

    @Test
    fun logOutFromTheProfileEndsTheSession() {
        registeredUser()
        val profile = openProfile()
        // Captured before logging out, so the server check afterwards uses the session that was
        // just ended.
        val (token, id) = prefs.getString("isGoogleResponseToken", null) to userId()
        profile.click(R.id.iconLeft)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the start screen") { shadowOf(profile).peekNextStartedActivity() }
        assertTrue(follow(profile) is ActivityLogInStart)
        assertFalse(prefs.getBoolean("isLogIn", false))
        // The server refuses the old token with "Login again", which shows the log-out reached the
        // backend and not only the local preferences.
        assertEquals("Login again", api("GET", "user/$id", token = token).getString("message"))
        // The next cold start lands on the start screen because isLogIn is false.
        assertTrue(launch() is ActivityLogInStart)
    }

    @Test
    fun anExpiredSessionLogsOutWhenTheProfileIsSaved() {
        registeredUser()
        val profile = openProfile()
        // Ends the session on the server while the app still holds the token. The later profile
        // save is then refused, and the app has to sign out by itself.
        api("DELETE", "user/logout", token = prefs.getString("isGoogleResponseToken", null))
        profile.type(R.id.nameField, "Ann B")
        profile.click(R.id.saveButton)
        // as? yields null until an AlertDialog exists, and waitFor keeps polling until the result
        // is true.
        waitFor("the confirm dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Drains the main looper so the sign-out navigation has been queued before follow reads
        // it.
        idle()
        assertTrue(follow(profile) is ActivityLogInStart)
        assertFalse(prefs.getBoolean("isLogIn", false))
    }

    @Test
    fun theProfileShowsTheUserAndSavesANewName() {
        // registeredUser returns the user's session token, used for the direct API reads below.
        val token = registeredUser()
        val profile = openProfile()
        assertEquals("Ann", profile.view<TextView>(R.id.nameField).text.toString())
        assertEquals("ann@example.com", profile.view<TextView>(R.id.txtUserEmail).text.toString())
        profile.type(R.id.nameField, "Ann B")
        profile.click(R.id.saveButton)
        // The name reaches the preferences only after the save has been processed, so waiting on
        // it also orders the toast check after it.
        waitFor("the saved name") { prefs.getString("isUserName", null) == "Ann B" }
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast())
        assertEquals("Ann B", api("GET", "user/${userId()}", token = token).getJSONObject("data").getString("username"))
    }

    /** The device's gallery: one picture, as the media store answers for the picker's uri. */
    class Gallery : android.content.ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores projection, selection and sort, and returns one row whose DATA column holds
         * shown.path. Whatever file a test points shown at is therefore the path the picker
         * resolves to.
         */
        override fun query(uri: android.net.Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            android.database.MatrixCursor(arrayOf(android.provider.MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(shown.path)) }
        override fun getType(uri: android.net.Uri) = "image/png"
        override fun insert(uri: android.net.Uri, v: android.content.ContentValues?) = null
        override fun delete(uri: android.net.Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: android.net.Uri, v: android.content.ContentValues?, s: String?, a: Array<out String>?) = 0
        companion object {
            /**
             * A temporary .png with four bytes, created once when the companion is initialised and
             * shared by every test in the process.
             */
            val picture: java.io.File = java.io.File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71)) }
            /**
             * Mutable and process-wide, so each photo test sets it before picking rather than
             * trusting an earlier test's value.
             */
            var shown = picture
        }
    }

    /** Taps the photo badge and answers the photo picker with the gallery's picture. */
    private fun pickPhoto(profile: ActivityProfile) {
        // The badge with id iconRight starts the image picker for a result.
        profile.click(R.id.iconRight)
        org.robolectric.Robolectric.setupContentProvider(Gallery::class.java, "media.me")
        // Consumes the pending picker request so its intent can be answered.
        val request = shadowOf(profile).nextStartedActivityForResult
        assertEquals(android.provider.MediaStore.ACTION_PICK_IMAGES, request.intent.action)
        // Delivers RESULT_OK with the gallery uri, as the system picker would.
        shadowOf(profile).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.parse("content://media.me/images/1")))
        // The activity turns the uri into a file path through the provider's DATA column; matching
        // shown.path proves that lookup ran.
        waitFor("the picked path") { profile.selectedImagePath == Gallery.shown.path }
    }

    @Test
    fun theProfilePhotoIsUploadedAndSaved() {
        val token = registeredUser()
        val profile = openProfile()
        // Resets shown in case an earlier test left it pointing at another file.
        Gallery.shown = Gallery.picture
        pickPhoto(profile)
        profile.click(R.id.saveButton)
        // The stored address ends with the uploaded file's name, which is how the test recognises
        // this upload.
        waitFor("the saved photo") { prefs.getString("isUserProfile", "")!!.endsWith(Gallery.picture.name) }
        val avatar = api("GET", "user/${userId()}", token = token).getJSONObject("data").getString("avatar")
        assertEquals(prefs.getString("isUserProfile", null), avatar)
        // The stand-in holds the picture's bytes under the stored address.
        val stored = java.net.URL(avatar.let { if (it.startsWith("http")) it else BackendServer.baseUrl() + it }).readBytes()
        assertTrue(stored.contentEquals(Gallery.picture.readBytes()))
    }

    @Test
    fun aPhotoTheServerRejectsLeavesTheProfileAsItWas() {
        val token = registeredUser()
        val profile = openProfile()
        // opt returns null rather than throwing when the user has no avatar yet, so "no photo"
        // compares equal to "no photo".
        fun avatar() = api("GET", "user/${userId()}", token = token).getJSONObject("data").opt("avatar")
        val (stored, saved) = avatar() to prefs.getString("isUserProfile", null)
        // createTempFile creates a file of zero bytes.
        Gallery.shown = java.io.File.createTempFile("empty", ".png")
        pickPhoto(profile)
        profile.click(R.id.saveButton)
        // The stand-in refuses an empty file; its message is shown and the photo stays as it was.
        waitFor("the server's message") { ShadowToast.getTextOfLatestToast() == "File is required" }
        assertEquals(stored, avatar())
        assertEquals(saved, prefs.getString("isUserProfile", null))
        // The failed upload keeps the profile screen open.
        assertFalse(profile.isFinishing)
    }

    @Test @Config(qualifiers = "h2000dp") // a screen that holds all of More's rows
    fun aGoogleUserChangesThePasswordFromMore() {
        // signedInWithGoogle leaves the dashboard open for a Google user who already has a base
        // currency.
        val dashboard = signedInWithGoogle()
        openMore(dashboard)
        dashboard.clickText("Change Password")
        // The first field gets an arbitrary value, and the other two get the new password twice.
        // The test passes only if the server then accepts the new password.
        dashboard.type(R.id.titleInput, "anything")
        dashboard.type(R.id.amountInput, "Newer#2024")
        dashboard.type(R.id.noteInput, "Newer#2024")
        dashboard.click(R.id.submitButton)
        waitFor("the new password") { canLogIn("gina@example.com", "Newer#2024") }
    }

    @Test @Config(qualifiers = "h2000dp")
    fun aGoogleUsersFullResetDeletesItsFirebaseUser() {
        val dashboard = signedInWithGoogle()
        openMore(dashboard)
        dashboard.clickText("Reset Data")
        // Ticking cb_full_wipe_out selects the full wipe, which includes the account.
        dashboard.click(R.id.cb_full_wipe_out)
        dashboard.click(R.id.reset_button)
        // The confirm dialog's "Yes" is found by its text inside the dialog's decor view.
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "Yes")
        waitFor("the sign-in screen") { shadowOf(dashboard).peekNextStartedActivity() }
        // A full reset leaves no Firebase user signed in.
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun theRightPinUnlocksTheApp() {
        registeredUser()
        emailSignIn()
        // With a PIN stored for a signed-in user, the next launch opens ActivityPassword instead
        // of the dashboard.
        prefs.edit().putString("pinPassword", "1234").commit()
        val lock = launch() as ActivityPassword
        // "1235" differs from the stored PIN only in its last digit.
        enterPin(lock, "1235")
        assertEquals("Incorrect Password, Try Again", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(lock).peekNextStartedActivity())
        enterPin(lock, "1234")
        assertTrue(follow(lock) is DashboardActivity)
    }

    @Test
    fun aForgottenPinIsReplacedAfterTheMailedCode() {
        registeredUser()
        emailSignIn()
        prefs.edit().putString("pinPassword", "1234").commit()
        val lock = launch() as ActivityPassword
        // The label opens the forgot-PIN bottom sheet; idle() lets the fragment transaction commit
        // before it is looked up by tag.
        lock.binding.messageLabel.performClick()
        idle()
        val sheet = lock.supportFragmentManager.findFragmentByTag("BottomSheetForgotPin") as ForgotPasswordFragment
        sheet.binding.emailInput.setText("ann@example.com")
        sheet.binding.submitButton.performClick()
        // The nullable cast yields null until the sheet is added, so waitFor returns the fragment
        // once it exists.
        val otp = waitFor("the code sheet") { lock.supportFragmentManager.findFragmentByTag("BottomSheetEmailVerification") as OtpVerifyFragment? }
        idle()
        otp.binding.otpInput.setOTP(otpOf("ann@example.com")[0] as String)
        otp.binding.verifyButton.performClick()
        waitFor("the new-PIN screen") { shadowOf(lock).peekNextStartedActivity() }
        val newPin = follow(lock)
        assertTrue(newPin is ActivityNewPin)
        // Entered twice: once to choose the PIN and once to confirm it.
        enterPin(newPin, "5678")
        enterPin(newPin, "5678")
        assertEquals("5678", prefs.getString("pinPassword", null))
        assertTrue(follow(newPin) is DashboardActivity)
    }

    @Test
    fun aUserWhoFinishedOnboardingIsStillLoggedInAtTheNextStart() {
        // Creates the user straight through the API, with no base currency yet.
        api("POST", "user/register", JSONObject(mapOf("username" to "Cy", "email" to "cy@example.com", "password" to "secret1")))
        // For such a user, email sign-in leads to onboarding and does not yet mark the app as
        // logged in.
        assertTrue(emailSignInIntent("cy@example.com").component!!.className.contains(".onboarding."))
        assertFalse(prefs.getBoolean("isLogIn", false))
        // The onboarding's currency page: the locale's currency (USD) is preselected.
        val currency = start(Intent(app, ActivityCurrencyAccount::class.java))
        currency.click(R.id.continue_button)
        // Continuing saves the preselected currency, and that is the step that sets isLogIn.
        waitFor("the saved base currency") { prefs.getBoolean("isLogIn", false) }
        // With isLogIn true, the next start goes straight to the dashboard.
        assertTrue(launch() is DashboardActivity)
    }

    // ---- rules and error paths ----

    @Test
    fun signInChecksTheFieldsAndShowsTheServersError() {
        registeredUser()
        val start = launch()
        start.click(R.id.email_login_button)
        val login = follow(start)
        login.click(R.id.primaryButton)
        // Validation messages appear as the hint of the offending field, so the test reads hint
        // and not error.
        assertEquals(login.getString(R.string.field_can_not_b_empty), login.view<TextView>(R.id.edtEmailAddress).hint)
        // "ann@example" has no dot in its domain, which the email check rejects.
        login.type(R.id.edtEmailAddress, "ann@example")
        login.click(R.id.primaryButton)
        assertEquals(login.getString(R.string.please_enter_valid_email), login.view<TextView>(R.id.edtEmailAddress).hint)
        login.type(R.id.edtEmailAddress, "ann@example.com")
        login.click(R.id.primaryButton)
        assertEquals(login.getString(R.string.field_can_not_b_empty), login.view<TextView>(R.id.edtPassword).hint)
        login.type(R.id.edtPassword, "wrong1")
        login.click(R.id.primaryButton)
        // Waits for any toast text, then checks that it is the server's message.
        waitFor("the server's answer") { ShadowToast.getTextOfLatestToast() }
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(login).peekNextStartedActivity())
    }

    @Test
    fun registerRejectsAMismatchAndAnAddressInUse() {
        registeredUser()
        val start = launch()
        start.click(R.id.facebook_login_button)
        val register = follow(start)
        register.type(R.id.edt_full_name, "Ann")
        register.type(R.id.edt_email_address, "ann@example.com")
        register.type(R.id.edt_password, "Secret#12")
        // The mismatch is caught on the device, before any request is made.
        register.type(R.id.edt_conform_password, "Secret#13")
        register.click(R.id.register_button)
        assertEquals(register.getString(R.string.please_password_not_matching), register.view<TextView>(R.id.edt_conform_password).hint)
        register.type(R.id.edt_conform_password, "Secret#12")
        register.click(R.id.register_button)
        waitFor("the server's answer") { ShadowToast.getTextOfLatestToast() }
        // Only once the passwords match does the request reach the server, which refuses the
        // address that registeredUser already took.
        assertEquals("User already exists with this email", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(register).peekNextStartedActivity())
    }

    @Test
    fun passwordRecoveryShowsTheServersErrors() {
        registeredUser()
        val start = launch()
        start.click(R.id.email_login_button)
        val login = follow(start)
        // The view with id errorText opens ActivityForgotPassword.
        login.click(R.id.errorText)
        val forgot = follow(login) as ActivityForgotPassword
        forgot.type(R.id.email_input, "nobody@example.com")
        forgot.click(R.id.submit_button)
        waitFor("the server's answer") { ShadowToast.getTextOfLatestToast() }
        assertEquals("User not found with this email", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(forgot).peekNextStartedActivity())

        val verification = requestCode("ann@example.com")
        val code = otpOf("ann@example.com")[0] as String
        // Picks a six-digit code that cannot be the mailed one: "111111" if the mailed code is
        // "000000", otherwise "000000".
        verification.binding.otpInput.setOTP(if (code == "000000") "111111" else "000000")
        verification.click(R.id.confirm_button)
        waitFor("the server's answer") { ShadowToast.getTextOfLatestToast() == "Invalid OTP" }
        assertNull(shadowOf(verification).peekNextStartedActivity())
    }

    @Test @Config(qualifiers = "h2000dp")
    fun changePasswordIsOfferedToGoogleUsersOnly() {
        registeredUser()
        val dashboard = emailSignIn()
        openMore(dashboard)
        // The More list for an email user still shows its other rows.
        assertTrue(dashboard.texts().containsAll(listOf("Profile", "Rate Us")))
        assertFalse(dashboard.texts().contains("Change Password"))
    }

    @Test
    fun aForgottenPinIsOnlyResetForTheAccountsAddress() {
        registeredUser()
        emailSignIn()
        prefs.edit().putString("pinPassword", "1234").commit()
        val lock = launch() as ActivityPassword
        lock.binding.messageLabel.performClick()
        idle()
        val sheet = lock.supportFragmentManager.findFragmentByTag("BottomSheetForgotPin") as ForgotPasswordFragment
        sheet.binding.emailInput.setText("other@example.com")
        sheet.binding.submitButton.performClick()
        idle()
        assertTrue(dialogTexts().contains(lock.getString(R.string.email_not_associated_with_account)))
        // The address check fails before any mailing, so no code exists for the account.
        assertNull(otpOrNull("ann@example.com"))
    }

    // ---- helpers ----

    private fun openProfile(): ActivityProfile {
        val dashboard = emailSignIn()
        dashboard.click(2131362568) // the dashboard's avatar
        return follow(dashboard) as ActivityProfile
    }

    /** Signs in with the device's Google account twice: the new user gets a base currency, then the dashboard opens. */
    private fun signedInWithGoogle(): Activity {
        System.setProperty("google.account", "gina@example.com")
        val first = launch()
        first.click(R.id.google_login_button)
        // Consumes the onboarding intent so it is not mistaken for the dashboard intent later.
        waitFor("onboarding") { shadowOf(first).nextStartedActivity }
        // Gives the new Google user a base currency through the API, so the second sign-in skips
        // onboarding.
        api("PUT", "user/basecurrency", JSONObject(mapOf("currency" to "USD")), prefs.getString("isGoogleResponseToken", null))
        val start = launch()
        start.click(R.id.google_login_button)
        return follow(start)
    }

    private fun openMore(dashboard: Activity) {
        // Setting selectedItemId runs the navigation listener, as a tap would; idle() lets the
        // resulting screen settle.
        dashboard.view<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.bottom_more
        idle()
    }

    private fun userId() = prefs.getString("isUserId", null)

    /** From the start screen through sign-in's "forgot password" to the code screen. */
    private fun requestCode(email: String): ActivityEmailVerification {
        val start = launch()
        start.click(R.id.email_login_button)
        val login = follow(start)
        login.click(R.id.errorText)
        val forgot = follow(login)
        forgot.type(R.id.email_input, email)
        forgot.click(R.id.submit_button)
        waitFor("the code screen") { shadowOf(forgot).peekNextStartedActivity() }
        return follow(forgot) as ActivityEmailVerification
    }

    /**
     * optBoolean yields false when "success" is missing, so a refused login answers false rather
     * than throwing.
     */
    private fun canLogIn(email: String, password: String) =
        api("POST", "user/login", JSONObject(mapOf("email" to email, "password" to password))).optBoolean("success")

    private fun otpOrNull(email: String): Array<*>? {
        // BackendServer's static field "backend" is read with get(null), then its instance field
        // "otps" is read from that object.
        val backend = BackendServer::class.java.getDeclaredField("backend").apply { isAccessible = true }.get(null)
        val otps = backend.javaClass.getDeclaredField("otps").apply { isAccessible = true }.get(backend) as Map<*, *>
        return otps[email.lowercase()] as Array<*>?
    }

    /** The stand-in's mailed code for [email] (code, expiry). */
    private fun otpOf(email: String): Array<*> = otpOrNull(email)!!

    /**
     * Presses each digit key of pinLockView in order; idle() after each press lets the pad handle
     * it before the next. The keys are found by their text among the pad's direct children, and
     * first throws if no child shows the digit.
     */
    private fun enterPin(screen: Activity, pin: String) {
        val pad = screen.view<ViewGroup>(R.id.pinLockView)
        for (digit in pin) {
            (0 until pad.childCount).map { pad.getChildAt(it) }.first { (it as? TextView)?.text == digit.toString() }.performClick()
            idle()
        }
    }
}
