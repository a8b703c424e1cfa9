/*
 * Adds a bearer token to each outgoing OkHttp request when a non-empty token is stored under
 * isGoogleResponseToken, and otherwise sends the request unchanged.
 */
package api

import app.util3.PreferenceStore
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor( private val sharedPreferencesHelper: PreferenceStore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The token is read again on every request, so a newly saved token applies to the next
        // call; a null result becomes an empty string.
        val authToken = sharedPreferencesHelper.preferences.getString("isGoogleResponseToken", "")?:""
        val originalRequest = chain.request()
        val newRequest = if (authToken.isNotEmpty()) {
            // Example: a stored token abc adds the header Authorization: Bearer abc.
            originalRequest.newBuilder()
                .addHeader("Authorization", "Bearer $authToken")
                .build()
        } else {
            originalRequest
        }
        return chain.proceed(newRequest)
    }

}
