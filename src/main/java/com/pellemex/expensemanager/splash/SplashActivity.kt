/*
 * Routes the app at launch: it installs the system splash screen and logs a launch event. It then
 * opens the PIN screen if a PIN is stored, otherwise the dashboard when logged in, or else the
 * login start screen, and finishes itself.
 */
package com.pellemex.expensemanager.splash

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.pellemex.expensemanager.dashboard.ui.DashboardActivity
import com.pellemex.expensemanager.login.ui.ActivityLogInStart
import com.pellemex.expensemanager.settings.ui.ActivityPassword
import kotlin.LazyThreadSafetyMode
import p7.PreDrawListener
import org.koin.android.ext.android.get
import app.analytics2.AnalyticsHolder
import app.util3.PreferenceStore

class SplashActivity : AppCompatActivity() {
    /**
     * Captured when the activity object is constructed, before onCreate runs, on a clock that does
     * not count deep sleep.
     */
    val startUptime = SystemClock.uptimeMillis()
    /**
     * Resolved from Koin on first use, which is the PIN check in onCreate.
     */
    private val session: PreferenceStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<PreferenceStore>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splashscreen library requires this call before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        AnalyticsHolder.getAnalytics().logEvent("onSplashActAndroid", Bundle())
        /*
             programmatically way of removing splash
        */
        val content: View = findViewById(android.R.id.content)
        content.viewTreeObserver.addOnPreDrawListener(PreDrawListener(this, content))

        // An empty stored PIN means no PIN is set, so the PIN screen is skipped.
        if (session.getPinPassword().isEmpty()) {
            if (session.isLogIn) {
                val intent = Intent(this, DashboardActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(this, ActivityLogInStart::class.java)
                startActivity(intent)
            }
        } else {
            startActivity(
                Intent(
                    this@SplashActivity,
                    ActivityPassword::class.java
                ).putExtra("isShowChangePin", true)
            )
        }
        // Removes the splash from the back stack once the next screen has been started.
        finish()
    }
}
