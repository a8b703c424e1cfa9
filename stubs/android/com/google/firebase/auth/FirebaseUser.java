// Stand-in for Firebase Auth's FirebaseUser (firebase-auth is not served here): the user that the
// FirebaseAuth stand-in signed in. Its ID token is an unsigned JWT whose claims (sub/user_id, email, name,
// firebase.sign_in_provider) say who it is, which the backend stand-in reads.
package com.google.firebase.auth;

import android.net.Uri;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import org.json.JSONException;
import org.json.JSONObject;
import signin.JwtClaims;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid, displayName, email, providerId;

    FirebaseUser(FirebaseAuth auth, String uid, String displayName, String email, String providerId) {
        this.auth = auth;
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.providerId = providerId;
    }

    public String getUid() {
        return uid;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    /** A Google account here has no profile photo. */
    @Nullable
    public Uri getPhotoUrl() {
        return null;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        String token;
        try {
            token = JwtClaims.token(new JSONObject().put("sub", uid).put("user_id", uid).put("email", email)
                    .put("name", displayName).put("firebase", new JSONObject().put("sign_in_provider", providerId)));
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(new GetTokenResult() {
            @Override
            public String getToken() {
                return token;
            }
        });
    }

    /** Deletes this user from the project (a later sign-in of the same account makes a new user) and signs it out. */
    public Task<Void> delete() {
        auth.delete(this);
        return Tasks.forResult(null);
    }
}
