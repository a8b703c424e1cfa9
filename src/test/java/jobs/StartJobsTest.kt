/*
 * Drives the app's cold start under Robolectric: each test launches the entry activity and follows
 * the activities it starts, checking which screen a stored session or PIN leads to.
 */
package jobs

import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.ui.DashboardActivity
import com.pellemex.expensemanager.login.ui.ActivityLogIn
import com.pellemex.expensemanager.login.ui.ActivityLogInStart
import com.pellemex.expensemanager.settings.ui.ActivityPassword
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class StartJobsTest : JobTest() {
    @Test
    fun signInFromTheStartLeadsToTheDashboardAndIsKept() {
        registeredUser()
        val start = launch()
        assertTrue(start is ActivityLogInStart)
        start.click(R.id.email_login_button)
        val login = follow(start)
        assertTrue(login is ActivityLogIn)
        login.type(R.id.edtEmailAddress, "ann@example.com")
        login.type(R.id.edtPassword, "secret1")
        login.click(R.id.primaryButton)
        // The dashboard is started only after the sign-in request answers, so the test waits for a
        // started activity before following it.
        waitFor("the dashboard") { shadowOf(login).peekNextStartedActivity() }
        assertTrue(follow(login) is DashboardActivity)
        // The next cold start goes straight to the dashboard.
        assertTrue(launch() is DashboardActivity)
    }

    @Test
    fun aStoredPinOpensThePasswordScreenWhateverTheLogin() {
        // commit() writes synchronously, so the PIN and the login flag are in place before
        // launch() reads them.
        app.getSharedPreferences("app_preferences_wallet_sync_expense_tracker", 0).edit()
            .putString("pinPassword", "1234").putBoolean("isLogIn", true).commit()
        val screen = launch()
        assertTrue(screen is ActivityPassword)
        assertTrue(screen.intent.getBooleanExtra("isShowChangePin", false))
    }
}
