// Stand-in for Firebase Auth's FirebaseAuth (com.google.firebase:firebase-auth, which no registry here
// serves). Sign-in is an outside service that is not rebuilt: a Google credential (GoogleAuthProvider)
// signs in the account its ID token names; the user stays signed in for the life of the process until
// signOut() or its delete(). Its ID token (FirebaseUser.getIdToken) is unsigned and says who it is.
package com.google.firebase.auth;

import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;
import signin.JwtClaims;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /** The project's users: a Google account's subject to its Firebase uid. */
    private final Map<String, String> uids = new HashMap<>();
    private FirebaseUser currentUser;

    protected FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs in (or creates) the user of the Google account whose ID token the credential carries. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        JSONObject claims;
        try {
            claims = JwtClaims.of(credential.idToken);
        } catch (JSONException | RuntimeException e) {
            return Tasks.forException(new FirebaseException("The supplied auth credential is malformed"));
        }
        String sub = claims.optString("sub");
        String uid = uids.computeIfAbsent(sub, s -> UUID.randomUUID().toString().replace("-", "").substring(0, 28));
        FirebaseUser user = new FirebaseUser(this, uid, claims.optString("name", null), claims.optString("email", null),
                credential.getProvider());
        currentUser = user;
        AuthResult result = () -> user;
        return Tasks.forResult(result);
    }

    public void signOut() {
        currentUser = null;
    }

    void delete(FirebaseUser user) {
        uids.values().remove(user.getUid());
        if (user == currentUser) currentUser = null;
    }
}
