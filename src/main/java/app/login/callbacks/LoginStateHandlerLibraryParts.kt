/*
 * Lines of LoginStateHandler branch 0 (Google sign-in success), moved here unchanged from
 * LoginStateHandler.kt. They read Firebase Auth's internal sign-in result (its obfuscated user-profile
 * holder, app name and FirebaseAuth.c = the internal getAccessToken); firebase-auth is not served and
 * its stand-in has none of these members, and the stand-in sign-in never succeeds. So this file is
 * kept out of the build (see README); branch 0 keeps its Loading/Success/Error handling.
 */
package app.login.callbacks

import android.net.Uri
import android.text.TextUtils
import app.auth.response.ApiResponse2
import app.util.OnSuccessAdapter
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.pellemex.expensemanager.login.ui.ActivityLogInStart
import com.pellemex.expensemanager.settings.model.UiState

object LoginStateHandlerLibraryParts {
    fun onSignedIn(a: ActivityLogInStart, state: UiState.Success<ApiResponse2>) {
                            val authData = state.data.authData
                            if (authData != null) {
                                val prefs = a.getPrefs()
                                val firebaseUser = authData.userProfile
                                prefs.saveUserName(firebaseUser.name)
                                prefs.saveUserEmail(firebaseUser.email)
                                val avatarUri = firebaseUser.avatarUrl
                                // A Uri is only built when avatarUrl is non-empty and avatarUri is
                                // still unset, so an existing avatarUri is kept as it is.
                                if (!TextUtils.isEmpty(avatarUri) && firebaseUser.avatarUri == null) {
                                    firebaseUser.avatarUri = Uri.parse(avatarUri)
                                }
                                prefs.saveUserProfile(firebaseUser.avatarUri.toString())
                                val task = FirebaseAuth.getInstance(FirebaseApp.getInstance(authData.appInfo))
                                    .c(authData, true)
                                // On success, the default branch performs the token login
                                task.addOnSuccessListener(OnSuccessAdapter(LoginStateHandler(a, 3), 19))
                            }
    }
}
