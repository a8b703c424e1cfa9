// Stand-in for Firebase Auth's AuthResult (firebase-auth is not served here): the signed-in user of a
// FirebaseAuth stand-in sign-in.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
