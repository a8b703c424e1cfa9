// Stand-in for Firebase Auth's GetTokenResult (firebase-auth is not served here): the result type of
// a token request (FirebaseUser.getIdToken).
package com.google.firebase.auth;

public abstract class GetTokenResult {
    public abstract String getToken();
}
