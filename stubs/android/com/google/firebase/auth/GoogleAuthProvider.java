// Stand-in for Firebase Auth's GoogleAuthProvider (firebase-auth is not served here): makes the
// credential that signs a Google account in to the FirebaseAuth stand-in.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(PROVIDER_ID, idToken);
    }
}
