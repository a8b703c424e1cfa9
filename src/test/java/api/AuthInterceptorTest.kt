/*
 * Checks that AuthInterceptor adds a bearer Authorization header when PreferenceStore holds a
 * token, and no header when it does not. Each call runs through a client whose last interceptor
 * captures the request and answers with a canned 200, so nothing reaches a socket.
 */
package api

import app.util3.PreferenceStore
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The lower layer alone: a plain Application instead of the manifest's MyApp.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthInterceptorTest {

    /**
     * The same preferences object backs both the token write and the interceptor's store, so a
     * token saved in a test is what the interceptor reads.
     */
    private val preferences = RuntimeEnvironment.getApplication()
        .getSharedPreferences("app_preferences_wallet_sync_expense_tracker", 0)

    /** Sends one call through the client's interceptor chain and returns the request that reached the network end. */
    private fun sentRequest(): Request {
        var sent: Request? = null
        // Added after AuthInterceptor, so it sees the request as that interceptor changed it. It
        // ends the chain without calling proceed, so the unreachable local address is never
        // contacted.
        val network = Interceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody()).build()
        }
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(PreferenceStore(preferences)))
            .addInterceptor(network).build()
        // close() releases the canned response body.
        client.newCall(Request.Builder().url("http://127.0.0.1:1/api/account").build()).execute().close()
        return sent!!
    }

    @Test
    fun tokenSavedAtSignInIsSentAsBearer() {
        PreferenceStore(preferences).saveAuthToken("tok-123")
        assertEquals("Bearer tok-123", sentRequest().header("Authorization"))
    }

    @Test
    fun noTokenSendsNoAuthorization() {
        // Robolectric gives each test a fresh application, so no token saved by the other test is
        // left in the preferences.
        assertNull(sentRequest().header("Authorization"))
    }
}
