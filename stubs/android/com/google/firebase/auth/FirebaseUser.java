// Stand-in for Firebase Auth's FirebaseUser (firebase-auth is not served here). The FirebaseAuth
// stand-in never signs anybody in, so no instance of this type is ever made; it only gives the
// callers the members they use on a signed-in user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract Task<GetTokenResult> getIdToken(boolean forceRefresh);

    public abstract Task<Void> delete();
}
