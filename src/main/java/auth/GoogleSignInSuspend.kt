package auth

import android.content.Context

/**
 * Stand-in for the Google account picker (Credential Manager), which this build cannot reach: it
 * reports that the device has no Google account, so the sign-in flow ends with an error state.
 */
class GoogleSignInSuspend(context: Context, repository: AuthRepository) {
    init {
        throw IllegalStateException("No Google account is available on this device")
    }
}
