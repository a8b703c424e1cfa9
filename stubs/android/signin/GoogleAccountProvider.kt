// Stand-in for the device's Google account (Google Play services' credential provider, an outside service
// that is not rebuilt). androidx.credentials' CredentialManager finds it through the manifest's
// androidx.credentials.CREDENTIAL_PROVIDER_KEY meta-data (on a device without the framework's credential
// service). It answers a Google ID token request with the account that the system property google.account,
// else the env var GOOGLE_ACCOUNT, names (an e-mail address); with none set the device has no account.
// The ID token is an unsigned JWT whose claims (sub, email, name) say who the account is.
package signin

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.Executor

class GoogleAccountProvider(@Suppress("unused") context: Context) : CredentialProvider {
    override fun isAvailableOnDevice() = true

    override fun onGetCredential(
        context: Context, request: GetCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val email = System.getProperty("google.account") ?: System.getenv("GOOGLE_ACCOUNT")
        val option = request.credentialOptions.filterIsInstance<GetGoogleIdOption>().firstOrNull()
        if (email.isNullOrBlank() || option == null) {
            executor.execute { callback.onError(NoCredentialException("No Google account is available on this device")) }
            return
        }
        val name = email.substringBefore('@')
        val claims = JSONObject().put("iss", "https://accounts.google.com").put("aud", option.serverClientId)
            .put("sub", UUID.nameUUIDFromBytes(email.lowercase().toByteArray()).toString())
            .put("email", email).put("name", name)
        val credential = GoogleIdTokenCredential.Builder().setId(email).setDisplayName(name)
            .setIdToken(JwtClaims.token(claims)).build()
        executor.execute { callback.onResult(GetCredentialResponse(credential)) }
    }

    override fun onCreateCredential(
        context: Context, request: CreateCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) = executor.execute { callback.onError(CreateCredentialUnsupportedException("Not supported")) }

    override fun onClearCredential(
        request: ClearCredentialStateRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) = executor.execute { callback.onResult(null) }
}

/** The manifest's holder of the provider's meta-data; never started. */
class GoogleAccountService : Service() {
    override fun onBind(intent: Intent?) = null
}
