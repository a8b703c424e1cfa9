/*
 * Turns UiState results into reactions on the profile screen: mode 0 handles the photo upload,
 * mode 1 the profile update and any other mode the logout. Loading shows a progress dialog, and
 * Error or Success dismisses it. A successful upload feeds its image into the profile update, so
 * when a new photo is saved modes 0 and 1 run in that order. After each non-null state the
 * observer posts null back into the source LiveData so the same result is not handled twice, and
 * state?.let skips the null that then arrives.
 */
package app.profile

import android.content.Intent
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.login.model.LogOutResponse
import com.pellemex.expensemanager.login.model.UpdateUserProfileResponse
import com.pellemex.expensemanager.login.ui.ActivityLogInStart
import com.pellemex.expensemanager.profile.ActivityProfile
import com.pellemex.expensemanager.settings.model.UiState

// Observes photo upload (0), profile update (1) and logout (other) results.
class ProfileStateObserver(
    val profile: ActivityProfile,
    val mode: Int
) : Function1<UiState<*>?, kotlin.Unit> {
    override fun invoke(state: UiState<*>?) {
        when (mode) {
            0 -> {
                state?.let {
                    when (it) {
                        is UiState.Error -> {
                            profile.dismissDialog()
                            // Errors are sorted by text: exactly the token_expired string opens
                            // the confirm dialog, a message containing the R.string.not text
                            // (case-sensitive) shows login_first, and anything else is shown as
                            // is.
                            if (it.message == profile.getString(R.string.token_expired)) {
                                profile.showConfirmDialog()
                            } else if (it.message.contains(profile.getString(R.string.not), false)
                            ) {
                                val loginFirst = profile.getString(R.string.login_first)
                                profile.showMessageOnce(loginFirst)
                            } else {
                                profile.showMessageOnce(it.message)
                            }
                        }

                        is UiState.Loading -> profile.showDialog()

                        is UiState.Success -> {
                            profile.dismissDialog()
                            // The upload returns the image as a String, which becomes the avatar
                            // argument of updateProfileTask; a payload that is not a String would
                            // throw here.
                            val image = it.data as String
                            val userID = profile.getPrefs().getUserId()
                            val userName = profile.binding!!.nameField.text.toString()
                            profile.viewModel.updateProfileTask(userID, userName, image)
                        }
                    }
                    profile.viewModel.uploadProfilePhotoLiveData.postValue(null)
                }
            }

            1 -> {
                state?.let {
                    when (it) {
                        is UiState.Error -> {
                            profile.dismissDialog()
                            if (it.message == profile.getString(R.string.token_expired)) {
                                profile.showConfirmDialog()
                            } else if (it.message.contains(profile.getString(R.string.not), false)
                            ) {
                                val loginFirst = profile.getString(R.string.login_first)
                                profile.showMessageOnce(loginFirst)
                            } else {
                                profile.showMessageOnce(it.message)
                            }
                        }

                        is UiState.Loading -> profile.showDialog()
                        is UiState.Success -> {
                            profile.dismissDialog()
                            // A response that is null or whose success is not true only dismisses
                            // the dialog, with no message shown.
                            val response = it.data as UpdateUserProfileResponse?
                            if (response?.success == true) {
                                val mProfile = response.data
                                // Username, avatar, email and id are saved exactly as the server
                                // sent them, so a missing data object passes nulls to all four
                                // saves.
                                profile.getPrefs().saveUserName(mProfile?.username)
                                profile.getPrefs().saveUserProfile(mProfile?.avatar)
                                profile.getPrefs().saveUserEmail(mProfile?.email)
                                profile.getPrefs().saveUserId(mProfile?._id)

                                profile.showMessageOnce(response.message)
                                // After saving, the screen is left through the same back callback
                                // the back button uses.
                                profile.backCallback.handleOnBackPressed()
                            }
                        }
                    }
                    profile.viewModel.updateProfileLiveData.postValue(null)
                }
            }

            else -> {
                state?.let {
                    when (it) {
                        is UiState.Loading -> profile.showDialog()
                        is UiState.Success -> {
                            profile.dismissDialog()
                            val ds = it.data as LogOutResponse?
                            if (ds?.success == true) {
                                // Local repository data and all preferences are cleared before the
                                // login screen starts.
                                profile.getRepository().clearLocalData()
                                profile.getPrefs().clearAll()
                                profile.showMessageOnce(ds.message)
                                // CLEAR_TASK with NEW_TASK starts the login screen in a fresh task
                                // and clears every activity in the old one, and finish() also ends
                                // this screen.
                                profile.startActivity(
                                    Intent(
                                        profile,
                                        ActivityLogInStart::class.java
                                    )
                                        .setFlags(
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                    or Intent.FLAG_ACTIVITY_NEW_TASK
                                        )
                                )
                                profile.finish()
                            }
                        }

                        is UiState.Error -> {
                            // Unlike the other two modes, logout errors have no login-first
                            // branch: only token_expired gets the confirm dialog.
                            profile.dismissDialog()
                            if (it.message == profile.getString(R.string.token_expired)) {
                                profile.showConfirmDialog()
                            } else {
                                profile.showMessageOnce(it.message)
                            }
                        }
                    }
                    // The logout result lives on the repository rather than the view model, so it
                    // is reset there.
                    profile.getRepository().logoutLiveData.postValue(null)
                }
            }
        }
    }
}
