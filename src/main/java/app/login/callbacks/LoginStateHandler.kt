/*
 * Turns login results into UI steps, saved preferences and screen changes, and the constructor's
 * branch picks which of four result shapes invoke expects. A Firebase sign-in result arrives in
 * branch 0, which stores the user's name, email and photo and asks for a fresh ID token. A new
 * handler on the default branch then receives that token and calls the repository's tokenLogin
 * with the saved device id. Branches 1 and 2 handle server login responses the same way: they
 * store the returned account data, open the dashboard or onboarding screen and close this
 * activity, or else show the error. Each state branch clears its repository state after handling a
 * non-null value.
 */
package app.login.callbacks

import android.content.Intent
import app.util.OnSuccessAdapter
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.GetTokenResult
import app.util3.SettingsDefaults
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.ui.DashboardActivity
import com.pellemex.expensemanager.login.model.LoginResponse
import com.pellemex.expensemanager.login.ui.ActivityLogInStart
import com.pellemex.expensemanager.onboarding.ui.ActivityOnBoardingStart
import com.pellemex.expensemanager.settings.model.UiState

/**
 * Callback for the login screen. branch decides how value is read: 0 takes a
 * UiState<AuthResult>, 1 and 2 take a UiState<LoginResponse>, and any other number takes a
 * GetTokenResult.
 */
class LoginStateHandler(
    private val activity: ActivityLogInStart,
    private val branch: Int,
) : (Any?) -> Unit {
    /**
     * Implementing the function type lets an instance be passed wherever an (Any?) -> Unit
     * callback is expected. The UiState casts check only the outer type, so a UiState holding the
     * wrong data type fails later, when its data is read.
     */
    override fun invoke(value: Any?) {
        val a = activity
        when (branch) {
            0 -> {
                // A null value skips all handling, including the state reset at the end of the
                // branch.
                val state = value as UiState<AuthResult>?
                if (state != null) {
                    when (state) {
                        is UiState.Loading -> a.showDialog()
                        is UiState.Success -> {
                            // user can be null; then nothing is stored and no token is requested,
                            // but the dialog is still dismissed.
                            val authData = state.data.user
                            if (authData != null) {
                                val prefs = a.getPrefs()
                                prefs.saveUserName(authData.displayName)
                                prefs.saveUserEmail(authData.email)
                                // With no profile photo the text "null" is saved.
                                prefs.saveUserProfile(authData.photoUrl.toString())
                                // getIdToken(true) makes Firebase refresh the token rather than
                                // return a cached one, and the result arrives asynchronously.
                                val task = authData.getIdToken(true)
                                // On success, the default branch performs the token login
                                task.addOnSuccessListener(OnSuccessAdapter(LoginStateHandler(a, 3), 19))
                            }
                            // The dialog closes right after the token request is attached, before
                            // the token or the token login result arrives.
                            a.dismissDialog()
                        }

                        is UiState.Error -> a.dismissDialog()
                    }
                    // Runs after Loading, Success and Error alike; this handler ignores null, so a
                    // null delivered to it does nothing.
                    a.getRepository().dataLoadState.postValue(null)
                }
            }

            1 -> {
                val state = value as UiState<LoginResponse>?
                if (state != null) {
                    when (state) {
                        is UiState.Loading -> a.showDialog()
                        is UiState.Success -> {
                            a.dismissDialog()
                            val response = state.data
                            // A response with success false, or no response at all, goes to the
                            // message branch below instead of logging in.
                            if (response != null && response.success) {
                                val data = response.data
                                // A missing data object or currency list counts as no currencies.
                                // Each currency marked isBase is saved in order, so with two base
                                // entries the second overwrites the first.
                                val currencies = data?.currencies ?: emptyList()
                                for (currency in currencies) {
                                    if (currency.isBase) {
                                        // This handler only ever sets showTips to true and never
                                        // clears it, so a true value left from before this call
                                        // also routes to the dashboard.
                                        SettingsDefaults.showTips = true
                                        a.getPrefs().saveBaseCurrencyItem(
                                            currencyItem = currency.currency
                                        )
                                    }
                                }
                                // Each save gets the field from data, or null when data is null.
                                // These run after the currency loop whether or not a base currency
                                // was found.
                                a.getPrefs().saveAuthProvider(data?.authProvider)
                                a.getPrefs().saveAuthToken(data?.token)
                                a.getPrefs().saveUserId(data?._id)
                                a.getPrefs().saveUserName(data?.username)
                                a.getPrefs().saveUserEmail(data?.email)
                                a.getPrefs().saveUserProfile(data?.avatar)
                                a.getPrefs().saveRole(data?.role)
                                a.logEvent("onLoginStartActSocialLogInSuccessAndroid")
                                // With showTips true the user is marked logged in and goes to the
                                // dashboard; otherwise onboarding opens and the logged-in flag is
                                // left unchanged here.
                                if (SettingsDefaults.showTips) {
                                    a.getPrefs().setLoggedIn(true)
                                    a.startActivity(
                                        Intent(
                                            a,
                                            DashboardActivity::class.java
                                        )
                                    )
                                } else {
                                    a.startActivity(
                                        Intent(
                                            a,
                                            ActivityOnBoardingStart::class.java
                                        )
                                    )
                                }
                                // Closes the login screen after the next screen is started, on
                                // either route.
                                a.finish()
                            } else {
                                // A null response or a null message becomes the literal text
                                // "null" through toString, and that text is shown.
                                val message = response?.message.toString()
                                a.showMessageOnce(message = message)
                            }
                        }

                        is UiState.Error -> {
                            a.dismissDialog()
                            // The confirm-profile case needs an exact match with the localized
                            // string, while the unsupported-platform case only needs the message
                            // to contain its string. The first match wins, and only the remaining
                            // errors are logged as failures.
                            if (state.message == a.getString(
                                    R.string.please_confirm_your_profile_text
                                )
                            ) {
                                a.showConfirmDialog()
                            } else if (state.message.contains(a.getString(R.string.login_platform_not_supported))) {
                                a.showMessageOnce(message = a.getString(R.string.apple_login_not_supported_text))
                            } else {
                                a.logErrorEvent(
                                    "onLoginStartActSocialLogInFailedAndroid",
                                    state.message
                                )
                                a.showMessageOnce(message = state.message)
                            }
                        }
                    }
                    // Resets tokenLoginState after any non-null state, whatever its outcome.
                    a.getRepository().tokenLoginState.postValue(null)
                }
            }

            // Same flow as branch 1, with different analytics event names and a different
            // repository state to reset.
            2 -> {
                val state = value as UiState<LoginResponse>?
                if (state != null) {
                    when (state) {
                        is UiState.Loading -> a.showDialog()
                        is UiState.Success -> {
                            a.dismissDialog()
                            val response = state.data
                            if (response != null && response.success) {
                                val data = response.data
                                val currencies = data?.currencies ?: emptyList()
                                for (currency in currencies) {
                                    if (currency.isBase) {
                                        SettingsDefaults.showTips = true
                                        a.getPrefs().saveBaseCurrencyItem(
                                            currencyItem = currency.currency
                                        )
                                    }
                                }
                                a.getPrefs().saveAuthProvider(data?.authProvider)
                                a.getPrefs().saveAuthToken(data?.token)
                                a.getPrefs().saveUserId(data?._id)
                                a.getPrefs().saveUserName(data?.username)
                                a.getPrefs().saveUserEmail(data?.email)
                                a.getPrefs().saveRole(data?.role)
                                a.logEvent("onLoginStartActGuestLogInSuccessAndroid")
                                // The same routing rule as branch 1: the dashboard and the
                                // logged-in flag only when showTips is true.
                                if (SettingsDefaults.showTips) {
                                    a.getPrefs().setLoggedIn(true)
                                    a.startActivity(Intent(a, DashboardActivity::class.java))
                                } else {
                                    a.startActivity(Intent(a, ActivityOnBoardingStart::class.java))
                                }
                                a.finish()
                            } else {
                                val message = response?.message.toString()
                                a.showMessageOnce(message = message)
                            }
                        }

                        is UiState.Error -> {
                            a.dismissDialog()
                            if (state.message == a.getString(
                                    R.string.please_confirm_your_profile_text
                                )
                            ) {
                                a.showConfirmDialog()
                            } else if (state.message.contains(a.getString(R.string.login_platform_not_supported))) {
                                a.showMessageOnce(message = a.getString(R.string.apple_login_not_supported_text))
                            } else {
                                a.logErrorEvent(
                                    "onLoginStartActGuestLogInFailedAndroid",
                                    state.message
                                )
                                a.showMessageOnce(message = state.message)
                            }
                        }
                    }
                    // Resets deviceLoginState after any non-null state.
                    a.getRepository().deviceLoginState.postValue(null)
                }
            }

            else -> {
                // This cast is to a non-null type, so a null value or any other type throws here.
                // This branch must only receive the token result.
                val request = value as GetTokenResult
                // The device id is taken as stored in preferences, not read from the system again.
                // The token may be null and is passed on unchanged.
                val deviceId = a.getPrefs().getAndroidDeviceId()
                a.getRepository().tokenLogin(
                    token = request.token,
                    deviceId = deviceId
                )
            }
        }
    }
}
