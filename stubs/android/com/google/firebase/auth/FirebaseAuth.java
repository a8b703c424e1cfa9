// Stand-in for Firebase Auth's FirebaseAuth (com.google.firebase:firebase-auth, which no registry here
// serves). Sign-in is an outside service that is not rebuilt: this instance never has a signed-in user,
// so getCurrentUser() is null and a token request fails through the Task failure path.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    protected FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Every app gets the same signed-out instance. */
    public static FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }

    public Task<GetTokenResult> getAccessToken(boolean forceRefresh) {
        return Tasks.forException(new FirebaseException("No user is signed in"));
    }

    /** Nobody is signed in, so there is nothing to sign out. */
    public void signOut() {
    }
}
