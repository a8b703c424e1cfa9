/*
 * Holds a user id as an immutable value. Equality and hash code depend on the id alone, and EMPTY,
 * whose id is null, stands for no signed-in user.
 */
package auth2;

import app.util2.ValueUtils;

public final class AuthUser {
    /**
     * AuthViewModel.getUser returns this shared instance whenever it finds no uid.
     */
    public static final AuthUser EMPTY = new AuthUser(null);
    public final String uid;

    public AuthUser(String uid) {
        this.uid = uid;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || AuthUser.class != o.getClass()) return false;
        AuthUser other = (AuthUser) o;
        if (uid != null) {
            String otherUid = other.uid;
            return uid.equals(otherUid);
        } else {
            return other.uid == null;
        }
    }

    @Override
    public final int hashCode() {
        String uid = this.uid;
        int hash;
        if (uid != null) {
            hash = uid.hashCode();
        } else {
            // A null uid hashes to 0, which agrees with equals treating two null ids as equal.
            hash = 0;
        }
        return hash;
    }

    @Override
    public final String toString() {
        return ValueUtils.Companion.appendAll(new StringBuilder("User(uid:"), uid, ")");
    }
}
