package auth

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.GoogleAuthProvider
import com.pellemex.expensemanager.R
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.tasks.await

/**
 * The block of the Google sign-in flow: asks Credential Manager for a Google ID token of one of the
 * device's accounts, signs in to Firebase Auth with it and sends the AuthResult to the flow. A
 * missing account or a failed sign-in throws, and the flow's collector reports it.
 */
class GoogleSignInSuspend(private val context: Context, private val repository: AuthRepository) :
    suspend (ProducerScope<Any?>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Any?>) {
        val googleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(context.getString(R.string.default_web_client_id))
            .build()
        val request = GetCredentialRequest.Builder().addCredentialOption(googleIdOption).build()
        val credential = CredentialManager.create(context).getCredential(context, request).credential
        val idToken = GoogleIdTokenCredential.createFrom(credential.data).idToken
        val result = repository.firebaseAuth
            .signInWithCredential(GoogleAuthProvider.getCredential(idToken, null))
            .await()
        scope.send(result)
    }
}
