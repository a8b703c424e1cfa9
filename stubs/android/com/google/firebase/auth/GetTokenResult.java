// Stand-in for Firebase Auth's GetTokenResult (firebase-auth is not served here): the result type of
// a token request. The FirebaseAuth stand-in has no user, so its token requests fail and none is made.
package com.google.firebase.auth;

public abstract class GetTokenResult {
    public abstract String getToken();
}
