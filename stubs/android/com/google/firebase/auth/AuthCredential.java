// Stand-in for Firebase Auth's AuthCredential (firebase-auth is not served here): a provider's sign-in
// credential; the Google one carries the account's ID token.
package com.google.firebase.auth;

public class AuthCredential {
    final String provider, idToken;

    AuthCredential(String provider, String idToken) {
        this.provider = provider;
        this.idToken = idToken;
    }

    public String getProvider() {
        return provider;
    }
}
